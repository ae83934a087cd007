/*
 * Posts a new ErrorMarker on the default event bus whenever the empty-list tip header is clicked,
 * so any subscribers can respond to it.
 */
package cn.welsadex.course.control.my.course;

import android.view.View;

import de.greenrobot.event.EventBus;
import cn.welsadex.course.control.event.ErrorMarker;

class PostEventClickListener implements View.OnClickListener {

    final CourseListFragment2 fragment;

    PostEventClickListener(final CourseListFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        EventBus.getDefault().post(new ErrorMarker());
    }
}
