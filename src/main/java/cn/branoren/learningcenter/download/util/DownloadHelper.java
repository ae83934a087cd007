/*
 * Singleton front end to DownloadManagerCore and the download content provider. startDownload
 * enqueues plain-http requests whose description holds the package name, and records each new id
 * in DownloadStatusHub. installApk hands a finished apk to PackageCheckThread, whose result
 * returns through DownloadMessageHandler to the hub's downloading set. The delete methods either
 * remove a finished file on external storage together with its record, or only mark the record
 * deleted.
 */
package cn.branoren.learningcenter.download.util;

import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;

import cn.branoren.learningcenter.R;
import cn.welsadex.course.utils.Logger;
import cn.welsadex.course.utils.ToastUtils;
import cn.branoren.learningcenter.download.applicationstatus.DownloadStatusHub;
import cn.branoren.learningcenter.download.core.DownloadConstants;
import cn.branoren.learningcenter.download.core.DownloadManagerCore;
import cn.branoren.learningcenter.download.core.DownloadRequest;
import cn.branoren.learningcenter.download.ui.DownloadEntity;
import cn.branoren.learningcenter.util.PackageFilter;

import java.io.File;

public class DownloadHelper {
    /**
     * The code reads these by index: id at 0, status at 1, file path at 2.
     */
    private static final String[] DELETE_PROJECTION = new String[]{"_id", "status", "_data"};
    /**
     * Read by index; installApk uses the path at 2 and the description at 3.
     */
    private static final String[] INSTALL_PROJECTION = new String[]{"_id", "mimetype", "_data", "description"};
    private static volatile DownloadHelper instance = null;
    Handler handler;
    private Context context;
    private DownloadManagerCore downloadManager;
    private final int priorityDefault = 1;
    private final int priorityHigh = 3;
    private final int priorityLow = 1;
    private final int priorityMid = 2;
    private final int priorityNone = 0;

    private DownloadHelper() {
    }

    /**
     * init runs before the volatile field is published, so no thread sees a helper without its
     * manager and handler. The handler binds to the calling thread's Looper, so the first call
     * must come from a thread that has one.
     */
    public static DownloadHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (DownloadHelper.class) {
                if (instance == null) {
                    DownloadHelper helper = new DownloadHelper();
                    helper.init(context);
                    instance = helper;
                }
            }
        }
        return instance;
    }

    private void init(Context context) {
        this.downloadManager = new DownloadManagerCore(context.getApplicationContext().getContentResolver(), context.getApplicationContext().getPackageName());
        // Only the application context is kept, so the singleton does not hold on to the caller's
        // context.
        this.context = context.getApplicationContext();
        this.handler = new DownloadMessageHandler(this);
    }

    /**
     * Returns -1 for a failed query, an unknown id or a row marked deleted; the finally block
     * closes the cursor on both return paths.
     */
    public int getDownloadStatus(Context context, long id) {
        Cursor cursor = context.getContentResolver().query(ContentUris.withAppendedId(DownloadConstants.CONTENT_URI, id), new String[]{"status"}, "deleted != '1'", null, null);
        if (cursor == null) {
            return -1;
        }
        try {
            if (!cursor.moveToFirst()) {
                return -1;
            }
            return cursor.getInt(0);
        } finally {
            cursor.close();
        }
    }

    /**
     * Returns the new download id, or -1 when the entity is null or the scheme is not exactly
     * http, which also rejects https.
     */
    public long startDownload(DownloadEntity entity) {
        long id = -1;
        if (entity == null) {
           Logger.error("gzc", "下载的entity 为空");
        } else {
            Uri url = Uri.parse(entity.getUrl());
            if (url == null) {
               Logger.error("gzc", " 下载的url为空" + entity.getTitle());
            }
            String scheme = url.getScheme();
            if (scheme == null || !scheme.equals("http")) {
               Logger.error("gzc", "Can only download HTTP URIs: " + url + entity.getTitle());
                ToastUtils.show(this.context, this.context.getString(R.string.download_not_supported), 1);
            } else {
                DownloadRequest request = new DownloadRequest(url);
                request.setDestinationDir(Environment.DIRECTORY_DOWNLOADS, "/");
                String fileName = entity.getFileName();
                request.setFileName(fileName);
                request.setTitle(entity.getTitle());
                request.setIconUrl(entity.getIconUrl());
                // The package name goes into description, and deleteApksByDescription and
                // installApk read it back from that column.
                request.setDescription(entity.getPackageName());
                request.setAllowedNetworkTypes(2);
                id = this.downloadManager.enqueue(request);
                // Records the id under the entity url so getStatus can report the download before
                // the update thread first sees its row.
                DownloadStatusHub.getInstance().putPendingSize(entity.getUrl(), id);
            }
        }
        return id;
    }

    /**
     * Walks the rows whose description equals the given package name. A row that is unfinished,
     * has no file, or keeps its file outside external storage is only marked deleted. The first
     * finished row with a file on external storage is deleted along with its files, and that ends
     * the walk. Example: with r1 running, r2 finished on storage and r3 finished, r1 is marked
     * deleted, r2 is removed with its file, and r3 is left as it is.
     */
    public void deleteApksByDescription(Context context, String description) {
        cn.welsadex.course.utils.Logger.debug("DownloadUtil", " deleteApkAfterInstall " + description);
        String selection = "deleted != '1' AND description == ?";
        Cursor cursor = context.getContentResolver().query(DownloadConstants.CONTENT_URI, DELETE_PROJECTION, selection, new String[]{description}, null);
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            long id = cursor.getLong(0);
            int status = cursor.getInt(1);
            String fileName = cursor.getString(2);
            if (!DownloadConstants.isStatusCompleted(status) || fileName == null || !Uri.parse(fileName).getPath().startsWith(Environment.getExternalStorageDirectory().getPath())) {
                this.downloadManager.markDeleted(id);
                cursor.moveToNext();
            } else {
                this.downloadManager.deleteWithFiles(new long[]{id});
                cursor.close();
                return;
            }
        }
        cursor.close();
    }

    public void pauseDownloads(long... params) {
        this.downloadManager.pauseDownload(params);
    }

    /**
     * MediaPlayer.create returns an already prepared player or null, and stop followed by prepare
     * returns it to the prepared state before start. The completion listener releases the player
     * after playback, and each catch releases it at once.
     */
    public void playNotificationSound(Context c) {
        MediaPlayer mp = MediaPlayer.create(c, R.raw.system_download_notification_pure);
        if (mp != null) {
            mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer player) {
                    player.release();
                }
            });
            try {
                mp.stop();
                mp.prepare();
                mp.start();
            } catch (IllegalStateException e) {
                e.printStackTrace();
                mp.release();
            } catch (Exception e2) {
                e2.printStackTrace();
                mp.release();
            }
        }
    }

    /**
     * Applies the same rule as deleteApksByDescription to one id. A finished download stored on
     * external storage loses both its file and its record; anything else is only marked deleted. A
     * missing or already deleted row does nothing.
     */
    public void deleteDownload(Context context, long id) {
        cn.welsadex.course.utils.Logger.debug("DownloadUtil", " delete Download " + id);
        Cursor cursor = context.getContentResolver().query(ContentUris.withAppendedId(DownloadConstants.CONTENT_URI, id), DELETE_PROJECTION, "deleted != '1'", null, null);
        if (cursor.moveToFirst()) {
            int status = cursor.getInt(1);
            String fileName = cursor.getString(2);
            if (DownloadConstants.isStatusCompleted(status) && fileName != null && Uri.parse(fileName).getPath().startsWith(Environment.getExternalStorageDirectory().getPath())) {
                this.downloadManager.deleteWithFiles(new long[]{id});
            } else {
                this.downloadManager.markDeleted(id);
            }
        }
        cursor.close();
    }

    public void resumeDownloads(long... params) {
        this.downloadManager.resumeDownload(params);
    }

    /**
     * If the file is missing, the download record is removed. If it exists, the package is marked
     * downloading in the hub and installation starts on PackageCheckThread. A null path or missing
     * row does nothing.
     */
    public void installApk(Context context, long downloadId) {
        Cursor cursor = context.getContentResolver().query(ContentUris.withAppendedId(DownloadConstants.CONTENT_URI, downloadId), INSTALL_PROJECTION, "deleted != '1'", null, null);
        if (cursor.moveToFirst()) {
            String fileName = cursor.getString(2);
            if (fileName != null) {
                File f = new File(fileName);
                if (f.exists()) {
                    // The description column holds the package name.
                    String appId = cursor.getString(3);
                    if (!PackageFilter.isExcluded(appId)) {
                        new Intent("cn.branoren.learningcenter.ACTION_APP_INSTALL").putExtra("packagename", appId);
                    }
                    // Added before the thread starts, so listeners see the install in progress;
                    // the thread's result message removes it again.
                    DownloadStatusHub.getInstance().addDownloadingPackage(appId);
                    new PackageCheckThread(this, appId, fileName, context).start();
                } else {
                    removeDownloads(downloadId);
                }
            }
        }
        cursor.close();
    }

    public void removeDownloads(long... params) {
        this.downloadManager.removeDownload(params);
    }
}
