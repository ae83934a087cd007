/*
 * Wraps an EditText and a clear button, both found by id among this FrameLayout's children.
 * Finding them is deferred until the first public call or attach, and every public method calls
 * ensureInitialized first. After that point editText and clearButton are non-null, and the clear
 * button's listener empties the text through the shared field. The button is shown only while the
 * field holds text.
 */
package cn.welsadex.course.common.widget.TextView.EditText;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.welsadex.course.utils.Logger;
import cn.branoren.learningcenter.R;

public class DeleteAbleEditText extends FrameLayout {

    /**
     * Package-private so ClearClickListener can reach it; null until initViews runs.
     */
    EditText editText;

    private View clearButton;

    /**
     * Makes initViews run once, so repeated public calls do not attach duplicate watchers and
     * click listeners.
     */
    private boolean initialized = false;

    public DeleteAbleEditText(Context context) {
        this(context, null, 0);
    }

    public DeleteAbleEditText(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Children are not looked up here; ensureInitialized does that later, once the children with
     * the required ids are present.
     */
    public DeleteAbleEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void ensureInitialized() {
        if (!initialized) {
            initViews();
            initialized = true;
        }
    }

    /**
     * INVISIBLE rather than GONE keeps the button's space, so the layout does not shift as text
     * appears; for example, empty text hides it and "a" shows it.
     */
    final void updateClearVisibility() {
        if (editText.getText().length() > 0) {
            clearButton.setVisibility(View.VISIBLE);
        } else {
            clearButton.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Needs children with ids delete_editext_button and edittext; findViewById returns null for a
     * missing id, and the following calls then throw.
     */
    private void initViews() {

        clearButton = findViewById(R.id.delete_editext_button);
        editText = (EditText) findViewById(R.id.edittext);
        editText.addTextChangedListener(new ClearButtonWatcher(this));
        // Syncs the button with any text already in the field before the watcher sees later
        // changes.
        updateClearVisibility();

        clearButton.setOnClickListener(new ClearClickListener(this));

    }

    public void addTextWatcher(TextWatcher textWatcher) {
        ensureInitialized();
        editText.addTextChangedListener(textWatcher);
    }

    public Editable getText() {
        ensureInitialized();
        return editText.getText();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        ensureInitialized();
    }

    /**
     * TextUtils.equals treats two nulls as equal, so a repeated identical error does nothing and
     * does not log again; setting null over an existing error still hides the button.
     */
    public void setError(CharSequence error) {
        ensureInitialized();
        if (!TextUtils.equals(error, editText.getError())) {
            clearButton.setVisibility(View.INVISIBLE);
            Logger.log("DeleteAllEditText", " set Error");
            editText.setError(error);
        }
    }

    public void setHint(int resid) {
        ensureInitialized();
        editText.setHint(resid);
    }

    public void setHint(String hint) {
        ensureInitialized();
        editText.setHint(hint);
    }

    public void setOnEditorActionListener(TextView.OnEditorActionListener listener) {
        ensureInitialized();
        editText.setOnEditorActionListener(listener);
    }

    public void setText(int resid) {
        ensureInitialized();
        editText.setText(resid);
    }

    public void setText(CharSequence text) {
        ensureInitialized();
        editText.setText(text);
    }

}
