package cn.welsadex.course.control.settings;

import android.view.View;

import cn.welsadex.course.control.account.AccountManager;

/**
 * Sends the content and the contact through FeedbackApi, with the signed-in user's id when there
 * is one. The request's tag is kept in pendingData, so cancelling the progress can drop it.
 */
class SendClickListener implements View.OnClickListener {
    final SendFeedbackActivity activity;

    SendClickListener(SendFeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showProgress();
        activity.pendingData = new Object();
        activity.feedbackSender.submitFeedback(AccountManager.getInstance().getUserId(),
                activity.contentEdit.getText().toString().trim(),
                activity.contactEdit.getText().toString().trim(),
                new FeedbackCallback(activity), activity.pendingData);
    }
}
