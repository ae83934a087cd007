/*
 * Builds the request for one package download on top of the shared course DownloadRequest, filling
 * its inherited fields from the URL and the setters.
 */
package cn.branoren.learningcenter.download.core;

import android.net.Uri;
import android.os.Environment;

import java.io.File;

/**
 * 安装包下载请求；列在下载管理里
 */
public class DownloadRequest extends cn.welsadex.course.control.download.core.DownloadRequest {

    public DownloadRequest(Uri uri) {
        setUrl(uri.toString());
        visibleInDownloadsUi = true;
    }

    /**
     * 存到外部存储的公共目录 dirType 下的 subPath
     */
    public void setDestinationDir(String dirType, String subPath) {
        // Only a path is built here; no directory is created. With DIRECTORY_DOWNLOADS and subPath
        // "x.apk", the result is the public Downloads path ending in /x.apk.
        destDir = new File(Environment.getExternalStoragePublicDirectory(dirType), subPath).getPath();
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    /**
     * 描述，存应用包名
     */
    public void setDescription(String description) {
        this.description = description;
    }
}
