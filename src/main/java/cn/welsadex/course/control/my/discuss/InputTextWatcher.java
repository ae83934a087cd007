/*
 * Copies the whole input text into DiscussAdapter.cacheKey after each edit, so it always holds the
 * latest text, an empty string once cleared.
 */
package cn.welsadex.course.control.my.discuss;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps the input's text as the adapter's draft (cacheKey), which saveDraft stores.
 */
class InputTextWatcher implements TextWatcher {
    final DiscussAdapter adapter;

    InputTextWatcher(DiscussAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    /**
     * Only the after-change hook is used, when the complete new text is available.
     */
    @Override
    public void afterTextChanged(Editable s) {
        adapter.cacheKey = s.toString();
    }
}
