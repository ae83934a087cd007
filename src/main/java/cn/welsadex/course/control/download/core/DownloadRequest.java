/*
 * Holds the settings of one download as its setters fill them, then turns them into a row for the
 * download table through toContentValues.
 */
package cn.welsadex.course.control.download.core;

import android.content.ContentValues;

import java.io.File;

/**
 * 一个下载请求，由 DownloadDao.enqueue 写进下载表
 */
public class DownloadRequest {

    protected String url;

    protected String destDir;

    protected String fileName;

    protected String title;

    protected String description;

    protected String iconUrl;

    /**
     * 课程视频不列在应用下载管理里
     */
    protected boolean visibleInDownloadsUi = false;

    /**
     * Written as the visibility column; stays 0 when setNotificationVisibility is never called.
     */
    private int notificationVisibility;

    /**
     * Stored in the key column; rows with a key are the ones DownloadService2 reads as
     * course-video tasks.
     */
    private String key;

    /**
     * 1 移动网络，2 Wi-Fi；-1 不限
     */
    private int allowedNetworkTypes = -1;

    private String cookie;

    private String downloadType;

    public DownloadRequest() {
    }

    /**
     * A null dir makes _data the bare fileName; see toContentValues.
     */
    public void setDestination(String dir, String fileName) {
        this.destDir = dir;
        this.fileName = fileName;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setNotificationVisibility(int visibility) {
        this.notificationVisibility = visibility;
    }

    public void setKey(String key) {
        this.key = key;
    }

    /**
     * A bitmask as DownloadService.checkNetwork tests it: bit 1 allows mobile, bit 2 allows Wi-Fi,
     * and -1 sets every bit.
     */
    public void setAllowedNetworkTypes(int flags) {
        this.allowedNetworkTypes = flags;
    }

    public void setCookie(String cookie) {
        this.cookie = cookie;
    }

    public void setDownloadType(String downloadType) {
        this.downloadType = downloadType;
    }

    /**
     * Column names must match the ones DownloadService and DownloadService2 query. title,
     * description and iconUrl have no setter here, so they stay null unless code that can reach
     * the protected fields sets them.
     */
    ContentValues toContentValues() {
        ContentValues values = new ContentValues();
        values.put("uri", url);
        // Example: dir "/sdcard/v" and name "a.mp4" give "/sdcard/v/a.mp4"; DownloadService later
        // downloads to this path plus the temp suffix.
        values.put("_data", destDir == null ? fileName : new File(destDir, fileName).getPath());
        values.put("title", title);
        values.put("description", description);
        values.put("icon_url", iconUrl);
        values.put("visibility", notificationVisibility);
        // Stored as 1 or 0 rather than as a boolean.
        values.put("is_visible_in_downloads_ui", visibleInDownloadsUi ? 1 : 0);
        values.put("allowed_network_types", allowedNetworkTypes);
        values.put("key", key);
        values.put("cookie", cookie);
        values.put("download_type", downloadType);
        return values;
    }
}
