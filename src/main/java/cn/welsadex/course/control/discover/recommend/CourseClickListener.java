/*
 * Click handler bound to one grid cell. It opens the introduction screen for the course it was
 * created with, using the adapter's context.
 */
package cn.welsadex.course.control.discover.recommend;

import android.view.View;

import cn.welsadex.course.control.discover.introduce.CourseIntroduceActivity;
import cn.welsadex.course.domain.entity.course.Course;

class CourseClickListener implements View.OnClickListener {

    final CourseGridAdapter adapter;
    final Course course;

    CourseClickListener(CourseGridAdapter adapter, Course course) {
        this.adapter = adapter;
        this.course = course;
    }

    @Override
    public void onClick(View view) {
        CourseIntroduceActivity.start(adapter.context, course.getCourseId());
    }
}
