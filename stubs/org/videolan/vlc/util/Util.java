// Stand-in for VLC's util.Util: time formatting, the LibVLC instance, and the navigation bar check.
package org.videolan.vlc.util;

import android.content.Context;

import org.videolan.libvlc.LibVLC;
import org.videolan.libvlc.LibVlcException;

import java.util.Locale;

public class Util {
    /** "m:ss", or "h:mm:ss" from one hour on; negative times get a leading "-". */
    public static String millisToString(long millis) {
        String sign = millis < 0 ? "-" : "";
        long seconds = Math.abs(millis) / 1000;
        long hours = seconds / 3600;
        if (hours > 0) {
            return String.format(Locale.US, "%s%d:%02d:%02d", sign, hours, seconds / 60 % 60,
                    seconds % 60);
        }
        return String.format(Locale.US, "%s%d:%02d", sign, seconds / 60, seconds % 60);
    }

    public static LibVLC getLibVlcInstance(Context context) throws LibVlcException {
        return LibVLC.getInstance();
    }

    /** The host here shows no navigation bar. */
    public static boolean hasNavBar() {
        return false;
    }
}
