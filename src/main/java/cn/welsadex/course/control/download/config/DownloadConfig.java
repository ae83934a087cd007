/*
 * Static settings for the download subsystem held as public fields, plus one shared
 * DownloadStorage created when the class loads.
 */
package cn.welsadex.course.control.download.config;

import cn.welsadex.course.control.download.storage.DefaultDownloadStorage;
import cn.welsadex.course.control.download.storage.DownloadStorage;

public final class DownloadConfig {
    // closing the log output
    public static final boolean enableLog = false;

    public static final boolean enableTestMode = false;
    /**
     * The fields from here on are not final, so any code may change them at run time for all later
     * readers.
     */
    public static String tempFileSuffix = ".keysharetmp";
    public static int chunkSize = 1000;
    public static int maxRetries = 3;
    public static int maxConcurrent = 5;
    public static int connectTimeoutSec = 10;
    public static int readTimeoutSec = 30;
    /**
     * 24 * 60 * 60 seconds is one day.
     */
    public static int cacheExpirySec = 24 * 60 * 60;
    public static int maxSegments = 5;
    public static int idleTimeoutSec = 30;
    
    private static DownloadStorage storage = new DefaultDownloadStorage();

    public static DownloadStorage getStorage() {
        return storage;
    }
}
