/*
 * Text watcher that, after every edit of a DeleteAbleEditText, asks that view to update its clear
 * button's visibility. The two earlier callbacks do nothing.
 */
package cn.welsadex.course.common.widget.TextView.EditText;

import android.text.Editable;
import android.text.TextWatcher;

class ClearButtonWatcher implements TextWatcher {

    final DeleteAbleEditText mView;

    ClearButtonWatcher(DeleteAbleEditText editText) {
        mView = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        mView.updateClearVisibility();
    }
}
