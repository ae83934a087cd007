/*
 * When a submission through the activity's dialog succeeds, hands the new entry to the pager
 * adapter and hides the submit button, since the user has now evaluated.
 */
package cn.welsadex.course.control.evaluate;

import android.view.View;

import cn.welsadex.course.domain.entity.lecture.LectureDetail;

class ActivityEvaluationCallback implements EvaluationCallback {
    final EvaluateActivity activity;

    ActivityEvaluationCallback(EvaluateActivity ctx) {
        activity = ctx;
    }

    @Override
    public void onEvaluated(LectureDetail detail) {
        activity.pagerAdapter.setEntity(detail);
        activity.submitButton.setVisibility(View.GONE);
    }
}
