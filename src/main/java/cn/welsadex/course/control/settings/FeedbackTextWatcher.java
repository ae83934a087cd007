/*
 * Watches the feedback content field and updates the send button on each edit; only onTextChanged
 * does anything.
 */
package cn.welsadex.course.control.settings;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * The send button is enabled only while the content has more than blanks.
 */
class FeedbackTextWatcher implements TextWatcher {
    final SendFeedbackActivity activity;

    FeedbackTextWatcher(SendFeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Because of trim, "   " gives length 0 and disables the button, while " a " gives 1 and
        // enables it.
        activity.sendButton.setEnabled(s.toString().trim().length() > 0);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
