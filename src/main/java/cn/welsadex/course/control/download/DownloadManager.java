/*
 * Singleton front for the download queue: requests are built and enqueued through a DownloadDao
 * wrapping the application's ContentResolver, and later pause, resume, cancel, remove and restart
 * calls pass id arrays to the same DAO, ignoring empty arrays. Each enqueued id is also recorded
 * as pending in DownloadTaskCache under the task's key, so that cache can report a task before the
 * registry knows it. Path lookups and deletions query the download provider at
 * DownloadState.CONTENT_URI directly.
 */
package cn.welsadex.course.control.download;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;

import cn.welsadex.course.control.download.core.DownloadDao;
import cn.welsadex.course.control.download.core.DownloadRequest;
import cn.welsadex.course.control.download.core.DownloadService2;
import cn.welsadex.course.control.download.core.DownloadState;
import cn.welsadex.course.utils.Logger;

/**
 * 下载管理器
 */
public class DownloadManager {

    private static volatile DownloadManager instance = null;
    String TAG = DownloadManager.class.getSimpleName();
    private DownloadDao dao;
    private Context appContext;
    
    /**
     * 数据库查询的表项，包括下载的id，状态，下载的地址
     */
    private static final String[] resolverProjection = new String[] {
        "_id", "status", "_data" };
    /**
     * Column indexes into resolverProjection (_id, status, _data); PATH_COLUMN_DATA indexes
     * pathProjection.
     */
    private final int COLUMN_ID = 0;
    private final int PATH_COLUMN_DATA = 0;
    private final int COLUMN_STATUS = 1;
    private final int COLUMN_DATA = 2;
    /**
     * 数据库查询的path路径
     */
    private static final String[] pathProjection = new String[] { "_data" };
    private final int MIN_ID_COUNT = 1;

    private DownloadManager() {
    }

    /**
     * 获取下载管理类的单例
     *
     * @param context
     */
    public static DownloadManager getInstance(Context context) {
        if (instance == null) {
            synchronized (DownloadManager.class) { // 双重判断，避免阻塞
                if (instance == null) {
                    // The manager is initialized before it is published to the volatile field, so
                    // a thread that skips the lock never sees an instance without its DAO.
                    DownloadManager manager = new DownloadManager();
                    manager.init(context);
                    instance = manager;
                }
            }
        }
        return instance;
    }

    /**
     * 初始化参数
     */
    private void init(Context context) {
        dao = new DownloadDao(context.getApplicationContext().getContentResolver());
        appContext = context.getApplicationContext();
    }

    /**
     * Returns the new request id, or -1 without enqueuing when type, cookie, fileName or key is
     * null; url is not checked. The key concatenated with the cookie is passed with the file name
     * as the destination.
     */
    public long addTask(String url, String fileName, String key, String cookie, String type) {
        long requestId = -1;
        if (type == null || cookie == null || fileName == null || key == null) {
            Logger.error(TAG, "some argugment is null ");
            return requestId;
        }
        String ulca = key + cookie;
        /**
         * 添加下载请求到下载队列，并返回下载任务的id
         */
        DownloadRequest request = new DownloadRequest();
        request.setDestination(fileName, ulca);
        request.setUrl(url);
        request.setNotificationVisibility(COLUMN_ID);
        request.setKey(key);
        request.setAllowedNetworkTypes(COLUMN_DATA);
        request.setCookie(cookie);
        request.setDownloadType(type);
        requestId = dao.enqueue(request);
        // 将addTask缓存起来
        DownloadTaskCache.getInstance().putPending(key, requestId);
        return requestId;
    }

    /**
     * Returns the stored _data path of the row with this id, or null when the row is missing or
     * marked deleted; the cursor is closed on every path.
     */
    public String queryFilePath(Context context, long id) {
        Uri uri = ContentUris.withAppendedId(DownloadState.CONTENT_URI, id);
        Cursor cursor = context.getContentResolver().query(uri, pathProjection,
                "deleted != '1'", null, null);
        try {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(COLUMN_ID);
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    /**
     * 根据下载类型，删除数据库中的数据
     */
    public void deleteByType(Context context, int id) {
        // Falls back to the application context when the caller passes null.
        Context contexts = context;
        if (contexts == null) {
            contexts = appContext;
        }
        contexts.getContentResolver().delete(DownloadState.CONTENT_URI,
                "download_type = ? ", new String[] { String.valueOf(id) });
        DownloadService2.getInstance().refresh();
    }
    /**
     * Matches rows whose _data ends with fileName (LIKE '%name'), so 'a.mp4' also matches
     * 'data.mp4'. More than one match throws IllegalArgumentException before anything is deleted;
     * no match does nothing.
     */
    public void deleteByFileName(Context context, String fileName) {
        String filePath = "_data like ?";
        Cursor cursor = context.getContentResolver().query(DownloadState.CONTENT_URI, resolverProjection,
                filePath, new String[] { "%" + fileName }, null);
        try {
            if (cursor != null && cursor.moveToFirst()) {
                if (cursor.getCount() > 1) {
                    throw new IllegalArgumentException(" the fileName is not unique, it will delete more " +
                            "than one file");
                }
                long id = cursor.getLong(COLUMN_ID);
                int statusColumn = cursor.getInt(COLUMN_STATUS);
                String filePaths = cursor.getString(COLUMN_DATA);
                // Unfinished downloads, rows without a path and files outside external storage are
                // deleted by id; a finished file on external storage is removed with its row.
                if (!DownloadState.isStatusSuccess(statusColumn) || filePaths == null
                        || !Uri.parse(filePaths).getPath().startsWith(Environment.getExternalStorageDirectory().getPath())) {
                    dao.deleteById(id);
                } else {
                    dao.remove(new long[] { id });
                }
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * 暂停文件
     *
     * @param ids
     */
    public void pauseTasks(long... ids) {
        if (ids.length >= MIN_ID_COUNT) {
            dao.pause(ids);
        }
    }

    /**
     * 恢复文件
     *
     * @param ids
     */
    public void resumeTasks(long... ids) {
        if (ids.length >= MIN_ID_COUNT) {
            dao.resume(ids);
        }
    }

    /**
     * 取消下载
     *
     * @param ids
     */
    public void cancelTasks(long... ids) {
        if (ids.length >= MIN_ID_COUNT) {
            dao.cancel(ids);
        }
    }

    public void removeTasks(long... ids) {
        if (ids.length >= MIN_ID_COUNT) {
            dao.remove(ids);
        }
    }

    /**
     * pause, resume and remove are aliases that forward to the matching *Tasks methods.
     */
    public void pause(long... ids) {
        pauseTasks(ids);
    }

    public void resume(long... ids) {
        resumeTasks(ids);
    }

    public void remove(long... ids) {
        removeTasks(ids);
    }

    /**
     * 出错的下载从头重新开始
     */
    public void restart(long... ids) {
        if (ids.length >= MIN_ID_COUNT) {
            dao.restart(ids);
        }
    }

    /**
     * Same as deleteByFileName, so the path is matched as a suffix of stored paths.
     */
    public void removeByPath(Context context, String path) {
        deleteByFileName(context, path);
    }
}
