/*
 * Formats past timestamps for display, either as a relative phrase built from string resources or
 * as a plain date. formatTime measures the minutes from now and finds today's midnight in the
 * default time zone. It then moves that midnight back a day at a time to test for yesterday and
 * for the day before.
 */
package cn.welsadex.course.utils;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import cn.welsadex.course.R;

public class TimeUtils {

    /**
     * A past time in milliseconds relative to now: "5分钟前" within the hour, "3小时前" earlier
     * today, "昨天 08:30", "前天 08:30", else "yyyy-MM-dd".
     */
    public static String formatTime(Context context, long millis) {
        long now = System.currentTimeMillis();
        // Integer division drops the remainder. A time in the future gives zero or a negative
        // count, which the minutes branch lifts to 1.
        long minutes = (now - millis) / 60000;
        Calendar startOfToday = Calendar.getInstance();
        startOfToday.set(Calendar.HOUR_OF_DAY, 0);
        startOfToday.set(Calendar.MINUTE, 0);
        startOfToday.set(Calendar.SECOND, 0);
        startOfToday.set(Calendar.MILLISECOND, 0);
        long today = startOfToday.getTimeInMillis();
        String clock = new SimpleDateFormat("HH:mm", Locale.US).format(new Date(millis));
        // This test comes before the midnight test, so at 00:30 a time from 23:50 yesterday reads
        // as 40 minutes, not as yesterday. A time 20 s ago gives 0, shown as 1.
        if (minutes < 60) {
            return Math.max(1, minutes) + context.getString(R.string.minute_unit);
        } else if (millis >= today) {
            // Here minutes is at least 60 and the time is after midnight. At 10:00, a time at
            // 07:15 gives 165 minutes, shown as 2 hours.
            return minutes / 60 + context.getString(R.string.hour_unit);
        }
        // The same Calendar is moved back one day, reusing the midnight already computed; the
        // second step below moves it back one more day.
        startOfToday.add(Calendar.DAY_OF_MONTH, -1);
        if (millis >= startOfToday.getTimeInMillis()) {
            return context.getString(R.string.yestoday) + " " + clock;
        }
        startOfToday.add(Calendar.DAY_OF_MONTH, -1);
        if (millis >= startOfToday.getTimeInMillis()) {
            return context.getString(R.string.beforeYestoday) + " " + clock;
        }
        // Anything before the start of the day before yesterday falls through to the date alone.
        return formatDate(millis);
    }

    /**
     * A time in milliseconds as "yyyy-MM-dd".
     */
    public static String formatDate(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(millis));
    }

    public static long toSeconds(long millis) {
        return millis / 1000;
    }

    public static long millisToSeconds(long millis) {
        return millis / 1000;
    }
}
