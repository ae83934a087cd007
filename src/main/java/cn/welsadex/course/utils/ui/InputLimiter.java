package cn.welsadex.course.utils.ui;

import android.text.InputFilter;
import android.widget.EditText;

public class InputLimiter {

    public static void setMaxLength(EditText editText, int maxLength) {
        // This replaces any filters the EditText already had, so only the length limit remains.
        editText.setFilters(new InputFilter[] { new InputFilter.LengthFilter(maxLength) });
    }
}
