/*
 * Sends every toast through the two show(Context, ..., duration) overloads, one for text and one
 * for a string resource id, and each builds the Toast and shows it at once. The other overloads
 * only fill in LENGTH_SHORT or take the Context from a View. A change in how toasts are shown
 * therefore belongs in those two methods.
 */
package cn.welsadex.course.utils;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

/**
 * Toasts are made and shown on the calling thread (the crash ToastThread prepares its own Looper
 * while the main thread is blocked), never posted to the main thread.
 */
public class ToastUtils {

    public static void show(Context context, String text) {
        show(context, text, Toast.LENGTH_SHORT);
    }

    public static void show(Context context, int resId) {
        show(context, resId, Toast.LENGTH_SHORT);
    }

    public static void show(Context context, String text, int duration) {
        // The duration is passed straight to Toast.makeText, so it should be LENGTH_SHORT or
        // LENGTH_LONG.
        Toast.makeText(context, text, duration).show();
    }

    public static void show(Context context, int resId, int duration) {
        Toast.makeText(context, resId, duration).show();
    }

    public static void show(View view, String text, int duration) {
        show(view.getContext(), text, duration);
    }

    public static void showToast(Context context, String text) {
        show(context, text, Toast.LENGTH_SHORT);
    }

    public static void showToast(Context context, int resId) {
        show(context, resId, Toast.LENGTH_SHORT);
    }

    public static void showToast(Context context, String text, int duration) {
        show(context, text, duration);
    }

    public static void showToast(Context context, int resId, int duration) {
        show(context, resId, duration);
    }

    public static void showWithDuration(Context context, String text, int duration) {
        show(context, text, duration);
    }
}
