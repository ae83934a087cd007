package com.net.request;

import android.util.Log;

import java.util.Locale;

public class VolleyLog {
    public static String TAG = "Volley";

    /**
     * This is evaluated once at class load. Only verbose() checks it; the other levels always log.
     */
    public static boolean loggingEnabled = Log.isLoggable(TAG, Log.VERBOSE);

    public static void verbose(String message, Object... args) {
        if (VolleyLog.loggingEnabled) {
            Log.v(TAG, buildMessage(message, args));
        }
    }

    public static void exception(Throwable throwable, String message, Object... args) {
        Log.e(TAG, buildMessage(message, args), throwable);
    }

    public static void debug(String msg, Object... args) {
        Log.d(TAG, buildMessage(msg, args));
    }

    public static void error(String message, Object... args) {
        Log.e(TAG, buildMessage(message, args));
    }

    public static void fatal(String message, Object... args) {
        Log.wtf(TAG, buildMessage(message, args));
    }

    /**
     * Builds the log message up from the arguments. This adds differentiators so that it's easier to tell which request this log message is associated with.
     */
    private static String buildMessage(String message, Object... args) {
        // A call with no args passes an empty array, not null, so the message is still formatted
        // and a stray '%' will throw.
        if (args != null) {
            message = String.format(Locale.US, message, args);
        }

        StackTraceElement[] trace = new Throwable().fillInStackTrace().getStackTrace();
        String caller = "<unknown>";

        // Walk up the stack looking for the first caller outside of VolleyLog. It will be at least two frames up, so start there.
        for (int i = 2; i < trace.length; i++) {
            if (trace[i].getClass().equals(VolleyLog.class)) {
                continue;
            }

            String callingClass = trace[i].getClassName();

            // Package and outer class are stripped: "com.a.B$Inner" becomes "Inner".
            callingClass = callingClass.substring(callingClass.lastIndexOf('.') + 1);
            callingClass = callingClass.substring(callingClass.lastIndexOf('$') + 1);

            caller = callingClass + "." + trace[i].getMethodName();

            break;
        }

        // For example, "[1] Inner.run: message", where the number is the current thread id.
        return String.format(Locale.US, "[%d] %s: %s", Thread.currentThread().getId(), caller, message);
    }
}
