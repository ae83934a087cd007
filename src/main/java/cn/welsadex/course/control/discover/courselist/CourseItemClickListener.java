/*
 * Opens the course introduction, using the adapter's context and the id of the course captured
 * when the row was bound.
 */
package cn.welsadex.course.control.discover.courselist;

import android.view.View;

import cn.welsadex.course.control.discover.introduce.CourseIntroduceActivity;
import cn.welsadex.course.domain.entity.course.Course;

class CourseItemClickListener implements View.OnClickListener {

    final CourseGridAdapter adapter;
    final Course course;

    CourseItemClickListener(CourseGridAdapter adapter, Course course) {
        this.adapter = adapter;
        this.course = course;
    }

    @Override
    public void onClick(View view) {
        CourseIntroduceActivity.start(adapter.context, course.getCourseId());
    }
}
