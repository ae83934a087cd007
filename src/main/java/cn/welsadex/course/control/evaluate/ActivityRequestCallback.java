/*
 * Receives the answer to whether the current user has already evaluated the course and switches
 * the activity from its loading view to the result or retry view.
 */
package cn.welsadex.course.control.evaluate;

import android.view.View;

import cn.welsadex.course.control.api.RequestCallback;
import cn.welsadex.course.utils.Logger;

/**
 * 回调 是否已进行了点评
 */
class ActivityRequestCallback implements RequestCallback {
    final EvaluateActivity activity;

    ActivityRequestCallback(EvaluateActivity evaluateActivity) {
        activity = evaluateActivity;
    }

    /**
     * A null result counts as not evaluated, so the submit button stays visible; either way the
     * result view replaces the loading view.
     */
    public void handleEvaluation(Boolean aBoolean, Object extra) {
        Logger.log(EvaluateActivity.TAG, " is evaluated " + aBoolean);
        if(aBoolean != null && aBoolean){
            activity.submitButton.setVisibility(View.GONE);
        }else{
            activity.submitButton.setVisibility(View.VISIBLE);
        }
        activity.showResultState();
    }

    @Override
    public void onFailure(Exception e, Object extra) {
        e.printStackTrace();
        activity.showRetryState();
    }

    @Override
    public void onSuccess(Object result, Object extra) {
        handleEvaluation((Boolean) result, extra);
    }
}
