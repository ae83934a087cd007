package cn.welsadex.course.control.settings;

import android.content.DialogInterface;

import cn.welsadex.course.common.net.VolleyHelper;

/**
 * Cancelling the progress drops the request in flight (its tag is pendingData), so no answer
 * arrives for it.
 */
class ProgressCancelListener implements DialogInterface.OnCancelListener {
    final SendFeedbackActivity activity;

    ProgressCancelListener(SendFeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        VolleyHelper.cancelAll(activity.pendingData);
        activity.pendingData = null;
    }
}
