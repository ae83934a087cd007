// Adapter: Universal Image Loader 1.9.5's utils.L under the name the code spells.
package com.e.a.c;

import com.nostra13.universalimageloader.utils.L;

public class e {
    /** writeDebugLogs */
    public static void b(boolean writeDebugLogs) {
        L.writeDebugLogs(writeDebugLogs);
    }
}
