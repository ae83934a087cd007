package cn.welsadex.course.control.settings;

import cn.welsadex.course.R;
import cn.welsadex.course.control.api.RequestCallback;
import cn.welsadex.course.utils.ToastUtils;

/**
 * Answer to a feedback: thanks and close, or say it failed and keep the text for another try.
 */
class FeedbackCallback implements RequestCallback {
    final SendFeedbackActivity activity;

    FeedbackCallback(SendFeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result, Object tag) {
        activity.hideProgress();
        ToastUtils.show(activity, R.string.feedback_sent);
        activity.finish();
    }

    @Override
    public void onFailure(Exception error, Object tag) {
        activity.hideProgress();
        ToastUtils.show(activity, R.string.feedback_failed);
    }
}
