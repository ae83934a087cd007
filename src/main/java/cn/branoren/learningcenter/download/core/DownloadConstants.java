/*
 * Answers status questions about rows in the download table shared by app packages and course
 * videos. The table address and the success, completed and paused checks come from DownloadState,
 * while the 4xx and 5xx range checks are done here.
 */
package cn.branoren.learningcenter.download.core;

import android.net.Uri;

import cn.welsadex.course.control.download.core.DownloadState;

/**
 * 下载表的地址和状态判断（与课程视频共用一张下载表）
 */
public final class DownloadConstants {

    public static final Uri CONTENT_URI = DownloadState.CONTENT_URI;

    private DownloadConstants() {
    }

    public static boolean isStatusSuccess(int status) {
        return DownloadState.isStatusSuccess(status);
    }

    public static boolean isStatusClientError(int status) {
        // Half-open range: 400 and 499 count and 500 does not, so no status is both a client and a
        // server error.
        return status >= 400 && status < 500;
    }

    public static boolean isStatusServerError(int status) {
        return status >= 500 && status < 600;
    }

    /**
     * isFinalStatus gives the same answer as this method, and isCompleted and isActive give the
     * same answer as isStatusSuccess, because each only passes the status on.
     */
    public static boolean isStatusCompleted(int status) {
        return DownloadState.isStatusCompleted(status);
    }

    /**
     * 下载成功
     */
    public static boolean isCompleted(int status) {
        return isStatusSuccess(status);
    }

    /**
     * 下载成功，可以安装
     */
    public static boolean isActive(int status) {
        return isStatusSuccess(status);
    }

    /**
     * 客户端错误（4xx）
     */
    public static boolean isSuccess(int status) {
        return isStatusClientError(status);
    }

    /**
     * 服务器错误（5xx）
     */
    public static boolean isError(int status) {
        return isStatusServerError(status);
    }

    /**
     * 暂停或在等网络
     */
    public static boolean isFailed(int status) {
        return DownloadState.isPaused(status);
    }

    /**
     * 已结束：成功或出错
     */
    public static boolean isFinalStatus(int status) {
        return isStatusCompleted(status);
    }
}
