package cn.welsadex.course.utils;

/**
 * check(expected) only logs when the expectation does not hold; it never throws, since
 * AccountManager.setUser calls it while a user is already set.
 */
public class DebugUtils {

    public static void check(boolean expected) {
        if (!expected) {
            Logger.warn("DebugUtils", "check failed at " + new Throwable().getStackTrace()[1]);
        }
    }
}
