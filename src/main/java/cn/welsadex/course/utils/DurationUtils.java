package cn.welsadex.course.utils;

import android.content.Context;
import android.text.TextUtils;
import android.text.format.Formatter;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import cn.welsadex.course.R;
import cn.welsadex.course.common.validator.PhoneNumberValidator;

/**
 * String helpers for amounts, prices, lengths and sizes, and small list/text conversions.
 */
public class DurationUtils {

    /**
     * An amount in fen (balance, red envelope) as yuan with two decimals: 150 gives "1.50".
     */
    public static String format(int fen) {
        return String.format(Locale.US, "%.2f", fen / 100f);
    }

    /**
     * A price in yuan; the same as formatPrice.
     */
    public static String format(Float price) {
        return formatPrice(price);
    }

    /**
     * A price in yuan: 49 gives "¥49.00".
     */
    public static String formatPrice(float price) {
        return String.format(Locale.US, "\u00a5%.2f", price);
    }

    /**
     * A lecture length in seconds as "MM:SS" or "H:MM:SS".
     */
    public static String format(Context context, long seconds) {
        return android.text.format.DateUtils.formatElapsedTime(seconds);
    }

    /**
     * The course's data size in bytes (JSON "size", stored in Course.updateTime).
     */
    public static String formatDuration(Context context, long bytes) {
        return Formatter.formatFileSize(context, bytes);
    }

    public static String formatFileSize(Context context, long bytes) {
        return Formatter.formatFileSize(context, bytes);
    }

    public static String formatSize(Context context, long bytes) {
        return Formatter.formatFileSize(context, bytes);
    }

    /**
     * Input hint for a reply to the named user: "回复 name:".
     */
    public static String formatReplyHint(Context context, String name) {
        return context.getString(R.string.reply) + " " + name + ":";
    }

    /**
     * True for null or blank text.
     */
    public static boolean isEmpty(String text) {
        return text == null || text.trim().length() == 0;
    }

    public static boolean isPhoneNumber(String text) {
        return PhoneNumberValidator.getInstance().isValid(text);
    }

    public static String join(String separator, List<String> parts) {
        return TextUtils.join(separator, parts);
    }

    public static String toDisplayString(String text) {
        return String.valueOf(text);
    }

    /**
     * A JSON array of the strings; fromJson reads it back.
     */
    public static String toJson(List<String> list) {
        return new JSONArray(list).toString();
    }

    /**
     * The strings of a JSON array, or null when the text is not one.
     */
    public static List<String> fromJson(String json) {
        try {
            JSONArray array = new JSONArray(json);
            List<String> list = new ArrayList<String>(array.length());
            for (int i = 0; i < array.length(); i++) {
                list.add(array.getString(i));
            }
            return list;
        } catch (JSONException e) {
            Logger.error("DurationUtils", e.getMessage());
            return null;
        }
    }
}
