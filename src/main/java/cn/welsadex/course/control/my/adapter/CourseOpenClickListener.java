/*
 * Row click handler that opens the course study screen for the course at the row's position. The
 * course is read from the adapter's list at click time, not when the listener is made.
 */
package cn.welsadex.course.control.my.adapter;

import android.view.View;

import cn.welsadex.course.control.my.CourseStudyActivity;
import cn.welsadex.course.domain.entity.course.Course;

class CourseOpenClickListener implements View.OnClickListener {

    final CourseListAdapter adapter;

    final int position;

    CourseOpenClickListener(CourseListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        CourseStudyActivity.start(adapter.context, (Course)adapter.courses.get(position));
    }

}
