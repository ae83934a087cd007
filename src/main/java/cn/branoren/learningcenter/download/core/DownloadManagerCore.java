/*
 * Wraps DownloadDao's cancel, remove, pause and resume calls under the names the app screens use,
 * each taking any number of download ids.
 */
package cn.branoren.learningcenter.download.core;

import android.content.ContentResolver;

import cn.welsadex.course.control.download.core.DownloadDao;

/**
 * 安装包的下载操作；下载完成时向 packageName 发完成广播
 */
public class DownloadManagerCore extends DownloadDao {

    public DownloadManagerCore(ContentResolver resolver, String packageName) {
        super(resolver);
        this.packageName = packageName;
    }

    /**
     * Has the same effect as removeDownload because both call cancel; only deleteWithFiles goes
     * through remove.
     */
    public void markDeleted(long... ids) {
        cancel(ids);
    }

    public void deleteWithFiles(long... ids) {
        remove(ids);
    }

    public void pauseDownload(long... ids) {
        pause(ids);
    }

    public void resumeDownload(long... ids) {
        resume(ids);
    }

    public void removeDownload(long... ids) {
        cancel(ids);
    }
}
