/*
 * Turns a tap on the header progress view into an ErrorMarker posted on the default EventBus; its
 * subscribers decide what follows, and the fragment is not called.
 */
package cn.welsadex.course.control.my.course;

import android.view.View;

import cn.welsadex.course.control.event.ErrorMarker;
import de.greenrobot.event.EventBus;

class RefreshClickListener implements View.OnClickListener {

    final CourseListFragment fragment;

    RefreshClickListener(CourseListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        EventBus.getDefault().post(new ErrorMarker());
    }

}
