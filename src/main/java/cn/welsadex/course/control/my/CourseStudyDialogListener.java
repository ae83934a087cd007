/*
 * Dialog button handler bound to one course study screen that calls refreshComments on that
 * screen's pager adapter. The dialog itself is neither read nor dismissed here.
 */
package cn.welsadex.course.control.my;

import android.app.Dialog;
import android.view.View;

import cn.welsadex.course.common.widget.dialog.DialogClickListener;

class CourseStudyDialogListener implements DialogClickListener {

    final CourseStudyActivity activity;

    CourseStudyDialogListener(CourseStudyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(Dialog dialog, View view) {
        // The confirm button triggers refreshComments; the clicked view is ignored.
        activity.pagerAdapter.refreshComments();
    }
    
}
