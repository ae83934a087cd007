/*
 * Lets a tap on the error view retry loading, but only while the network is available; otherwise
 * the tap does nothing and the error view stays.
 */
package cn.welsadex.course.control.account.redenvelope;

import android.view.View;

import cn.welsadex.course.utils.NetworkUtils;

/**
 * 刷新界面监听
 *
 */
class RefreshClickListener implements View.OnClickListener {

    RefreshClickListener(final RedEnvelopeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View view) {
        if (NetworkUtils.isNetworkAvailable(activity)) {
            activity.showLoading();
            activity.loadRecords(RedEnvelopeActivity.MODE_REFRESH);
        }
    }

    final RedEnvelopeActivity activity;
}
