/*
 * Retries the first load when the failed view is tapped: with a network it shows the loading view
 * and requests data in MODE_INIT, and without one the tap does nothing.
 */
package cn.welsadex.course.control.push.ui;

import android.view.View;

import cn.welsadex.course.utils.Logger;
import cn.welsadex.course.utils.NetworkUtils;

class LoadFailedClickListener implements View.OnClickListener {

    final MessageActivity activity;
    
    LoadFailedClickListener(MessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Logger.info(MessageActivity.TAG, "click on loadFailedView");
        if (NetworkUtils.isNetworkAvailable(activity)) {
            activity.showLoadingView();
            activity.loadData(MessageActivity.MODE_INIT);
        }
    }
}
