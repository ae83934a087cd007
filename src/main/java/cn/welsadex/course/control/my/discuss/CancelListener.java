package cn.welsadex.course.control.my.discuss;

import android.content.DialogInterface;

import cn.welsadex.course.common.net.VolleyHelper;

/**
 * Runs when the user cancels the progress dialog. It passes the pending post text to
 * VolleyHelper.logIfServerError.
 */
class CancelListener implements DialogInterface.OnCancelListener {
    final DiscussAdapter adapter;

    CancelListener(DiscussAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        VolleyHelper.logIfServerError(adapter.pendingContent);
    }
}
