/*
 * When the network is available, returns the activity to its loading view and repeats the check
 * whether the user already evaluated.
 */
package cn.welsadex.course.control.evaluate;

import android.view.View;

import cn.welsadex.course.utils.NetworkUtils;

class RetryClickListener implements View.OnClickListener {
    final EvaluateActivity activity;

    RetryClickListener(EvaluateActivity ctx) {
        activity = ctx;
    }

    @Override
    public void onClick(View v) {
        if (NetworkUtils.checkNetwork(activity)){
            activity.showLoadingState();
            activity.loadEvaluation();
        }
    }
}
