/*
 * Text watcher that, after every edit of an EyeEditText, asks that view to update its toggle's
 * visibility. The two earlier callbacks do nothing.
 */
package cn.welsadex.course.common.widget.TextView.EditText;

import android.text.Editable;
import android.text.TextWatcher;

class EyeButtonWatcher implements TextWatcher {

    final EyeEditText mView;

    EyeButtonWatcher(EyeEditText editText) {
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
        mView.updateToggleVisibility();
    }
}
