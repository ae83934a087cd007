/*
 * Reads screen sizes, orientation and size class from a Context, either from its resources or from
 * the default display. The raw-pixel getters read the resources' metrics. The dp getters fill a
 * fresh DisplayMetrics from the window manager in displayMetrics and divide by density. dpToPx
 * converts in the other direction and rounds to whole pixels.
 */
package cn.welsadex.course.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.WindowManager;

public class ScreenUtils {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * Size of the default display in dp (pixels / density), read from the window manager.
     */
    public static int getDisplayWidth(Context context) {
        DisplayMetrics metrics = displayMetrics(context);
        // The int cast truncates: 1080 px at density 2.75 is 392.7, reported as 392 dp.
        return (int) (metrics.widthPixels / metrics.density);
    }

    public static int getDisplayHeight(Context context) {
        DisplayMetrics metrics = displayMetrics(context);
        return (int) (metrics.heightPixels / metrics.density);
    }

    public static int dpToPx(Context context, float dp) {
        // Math.round is used rather than truncation. For example, 10 dp at density 1.5 is 15 px,
        // and 3 dp at 1.5 is 4.5, rounded up to 5.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics()));
    }

    public static boolean isPortrait(Context context) {
        // Any orientation other than landscape counts as portrait, including an undefined one.
        return context.getResources().getConfiguration().orientation
                != Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * Large or extra-large screen layout.
     */
    public static boolean isTablet(Context context) {
        // The mask keeps only the size bits of screenLayout. Because the size constants rise from
        // small to extra-large, one comparison with LARGE admits both the large and the
        // extra-large layouts.
        return (context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    public static boolean isLargeScreen(Context context) {
        return isTablet(context);
    }

    private static DisplayMetrics displayMetrics(Context context) {
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        manager.getDefaultDisplay().getMetrics(metrics);
        return metrics;
    }
}
