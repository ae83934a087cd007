package cn.welsadex.course.control.my.discuss;

import android.content.DialogInterface;

import cn.welsadex.course.common.net.VolleyHelper;

/**
 * Runs when the user cancels the progress dialog. It cancels the post, whose request tag is the
 * pending post text.
 */
class CancelListener implements DialogInterface.OnCancelListener {
    final DiscussAdapter adapter;

    CancelListener(DiscussAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        VolleyHelper.cancelAll(adapter.pendingContent);
    }
}
