/*
 * Turns two byte counts into a 0 to 1 fraction.
 */
package cn.welsadex.course.control.download.util;

/**
 * 下载进度
 */
public class DownloadProgress {

    /**
     * 返回 0 到 1 之间的进度；总大小未知时为 0
     */
    public static float calculate(long currentBytes, long totalBytes) {
        if (totalBytes <= 0 || currentBytes <= 0) {
            return 0F;
        }
        // Clamped at 1 when current reaches or passes total; 50 of 200 gives 0.25.
        return currentBytes >= totalBytes ? 1F : (float) currentBytes / totalBytes;
    }
}
