/*
 * Click handler that empties the inner EditText of a DeleteAbleEditText by writing through its
 * package-private editText field.
 */
package cn.welsadex.course.common.widget.TextView.EditText;

import android.view.View;

class ClearClickListener implements View.OnClickListener {

    final DeleteAbleEditText mView;

    ClearClickListener(DeleteAbleEditText editText) {
        mView = editText;
    }

    @Override
    public void onClick(View v) {
        mView.editText.setText(null);
    }
}
