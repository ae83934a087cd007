// Stand-in for VLC's util.AudioUtil: makes the cover-art cache folder.
package org.videolan.vlc.util;

import android.content.Context;

import java.io.File;

public class AudioUtil {
    public static void prepareCacheFolder(Context context) {
        new File(context.getCacheDir(), "art").mkdirs();
    }
}
