package cn.welsadex.course.utils;

/**
 * check(failed, msg) logs msg as an error when the condition holds; it never throws.
 */
public class ValidationUtils {

    public static void check(boolean failed, String msg) {
        if (failed) {
            Logger.error("ValidationUtils", msg);
        }
    }
}
