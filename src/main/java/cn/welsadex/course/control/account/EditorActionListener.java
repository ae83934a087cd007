/*
 * Starts a login attempt when the editor action id is the password id or 0, and returns true to
 * consume the event.
 */
package cn.welsadex.course.control.account;

import android.view.KeyEvent;
import android.widget.TextView;

import cn.welsadex.course.R;

class EditorActionListener implements TextView.OnEditorActionListener {
    final LoginActivity activity;

    EditorActionListener(LoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    @Override
    public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        // Any other action id returns false, so default handling still runs.
        if (i != R.id.password && i != 0) {
            return false;
        }
        this.activity.attemptLogin();
        return true;
    }
}
