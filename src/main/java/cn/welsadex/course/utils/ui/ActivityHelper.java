package cn.welsadex.course.utils.ui;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import cn.welsadex.course.R;

/**
 * Soft keyboard and screen transition helpers for activities.
 */
public class ActivityHelper {

    public static void hideKeyboard(Activity activity) {
        hideSoftInput(activity);
    }

    public static void hideKeyboard(Context context, EditText editText) {
        hideSoftInput(context, editText);
    }

    /**
     * Hides the keyboard of the activity's focused view, if any.
     */
    public static void hideSoftInput(Activity activity) {
        View focus = activity.getCurrentFocus();
        hideSoftInput(activity, focus != null ? focus : activity.getWindow().getDecorView());
    }

    public static void hideSoftInput(Context context, View view) {
        InputMethodManager manager = (InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void showKeyboard(Context context, EditText editText) {
        editText.requestFocus();
        InputMethodManager manager = (InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * Called right after Activity.finish(): the closing screen slides out to the right.
     */
    public static void onActivityFinish(Activity activity) {
        activity.overridePendingTransition(R.anim.base_stay_orig, R.anim.base_slide_right_out);
    }

    /**
     * The home button of a study screen; the caller finishes the activity itself.
     */
    public static void navigateUp(Activity activity) {
        hideSoftInput(activity);
    }

    /**
     * The drawer covers the screen, so the keyboard (search box) is closed.
     */
    public static void notifyDrawerOpened(Activity activity) {
        hideSoftInput(activity);
    }
}
