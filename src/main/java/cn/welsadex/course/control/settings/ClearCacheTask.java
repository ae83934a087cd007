package cn.welsadex.course.control.settings;

import android.content.Context;

import java.io.File;

import cn.welsadex.course.common.file.FileUtils;
import cn.welsadex.course.control.download.DownloadManager;
import cn.welsadex.course.control.job.CallbackJob;

/**
 * Job that removes downloads of the given type and deletes the cache path. It does nothing if
 * context or cache file is null. Errors are not shown to the user; success reaches the callback
 * set with setCallback.
 */
public class ClearCacheTask extends CallbackJob {
    private static final String TAG4 = ClearCacheTask.class.getSimpleName();
    private int downloadId;
    private File cacheFile;
    private Context context;

    public ClearCacheTask(Context context, int id, File cache) {
        // id is passed to deleteByType as the download type.
        downloadId = id;
        cacheFile = cache;
        this.context = context;
    }

    @Override
    public void onError(Exception ex) {
        // not tips user
    }

    @Override
    public void execute() {
        if (context != null && cacheFile != null) {
            DownloadManager.getInstance(context).deleteByType(context, downloadId);
            FileUtils.deletePath(cacheFile.getPath());
        }
    }
}
