/*
 * Switches masking of the EyeEditText's field on toggle changes. Checked removes the
 * transformation so the text shows plainly; unchecked masks it again with a new
 * PasswordTransformationMethod.
 */
package cn.welsadex.course.common.widget.TextView.EditText;

import android.text.method.PasswordTransformationMethod;
import android.widget.CompoundButton;

class PasswordVisibilityListener implements CompoundButton.OnCheckedChangeListener {
    final EyeEditText mView;

    PasswordVisibilityListener(EyeEditText editText) {
        mView = editText;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Runs only on a change, so the field's masking at start comes from its own setup, not
        // from the toggle's initial state.
        if (isChecked) {
            mView.editText.setTransformationMethod(null);
        } else {
            mView.editText.setTransformationMethod(new PasswordTransformationMethod());
        }
    }
}
