package cn.welsadex.course.utils;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    /**
     * The course's total length in seconds (JSON "length", stored in Course.createTime) as
     * "MM:SS" or "H:MM:SS".
     */
    public static String formatDate(Context context, long seconds) {
        return android.text.format.DateUtils.formatElapsedTime(seconds);
    }

    /**
     * A time in milliseconds as "yyyy-MM-dd".
     */
    public static String format(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(millis));
    }
}
