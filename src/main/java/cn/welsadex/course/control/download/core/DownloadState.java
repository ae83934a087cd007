/*
 * Holds the content URI of the download table and its status codes, with helpers that sort a
 * status into pending, running, paused, succeeded or failed.
 */
package cn.welsadex.course.control.download.core;

import android.net.Uri;

/**
 * 下载表的地址和状态码。状态码同 Android 下载管理器，另加 189：请求已加入、下载表里还没有。
 */
public final class DownloadState {

    public static final String AUTHORITY = "cn.welsadex.course.downloads";

    public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/my_downloads");

    /**
     * Counted as pending by isPending, like 190.
     */
    public static final int STATUS_ENQUEUED = 189;
    public static final int STATUS_PENDING = 190;
    public static final int STATUS_RUNNING = 192;
    public static final int STATUS_PAUSED = 193;
    public static final int STATUS_WAITING_FOR_NETWORK = 195;
    public static final int STATUS_QUEUED_FOR_WIFI = 196;
    public static final int STATUS_SUCCESS = 200;
    public static final int STATUS_FILE_ERROR = 492;
    public static final int STATUS_UNHANDLED_HTTP_CODE = 494;
    public static final int STATUS_HTTP_DATA_ERROR = 495;

    private DownloadState() {
    }

    public static boolean isStatusSuccess(int status) {
        return status >= 200 && status < 300;
    }

    public static boolean isStatusError(int status) {
        // Covers the codes 492, 494 and 495 as well as the HTTP 4xx and 5xx codes that workers
        // store as a status.
        return status >= 400 && status < 600;
    }

    /**
     * 下载已结束：成功或出错
     */
    public static boolean isStatusCompleted(int status) {
        return isStatusSuccess(status) || isStatusError(status);
    }

    public static boolean isPending(int status) {
        return status == STATUS_ENQUEUED || status == STATUS_PENDING;
    }

    public static boolean isRunning(int status) {
        return status == STATUS_RUNNING;
    }

    /**
     * 用户暂停，或在等网络 / 等 Wi-Fi
     */
    public static boolean isPaused(int status) {
        // The range 193 to 196 inclusive, so 194 also counts though no constant names it.
        return status >= STATUS_PAUSED && status <= STATUS_QUEUED_FOR_WIFI;
    }

    public static boolean isCompleted(int status) {
        // Any 2xx counts, not only 200.
        return isStatusSuccess(status);
    }

    public static boolean isError(int status) {
        return isStatusError(status);
    }
}
