/*
 * Keeps DownloadTaskRegistry in step with course-video rows, those with a non-null key. Its own
 * table observer calls refresh, which queues at most one load on a single thread. load reads every
 * such row into a new DownloadTask, hands the whole map to the registry, then reports each row
 * whose status differs from the last load; rows first seen after the first load count as changed
 * too. start and stop, called by DownloadService, set and clear the context that the other methods
 * check.
 */
package cn.welsadex.course.control.download.core;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;

import cn.welsadex.course.control.download.task.DownloadTaskRegistry;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 监视下载表中的课程视频（有 key 的行），把每次读到的任务交给 DownloadTaskRegistry，
 * 状态变了时通知它。由 DownloadService 启动。
 */
public class DownloadService2 {

    /**
     * load reads these by index, so the order must not change.
     */
    private static final String[] COLUMNS = new String[] { "_id", "uri", "key", "_data", "total_bytes",
            "current_bytes", "status", "deleted" };

    private static DownloadService2 instance;

    /**
     * One thread, so loads run in order and statuses, touched only by load, needs no lock.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    private final AtomicBoolean queued = new AtomicBoolean(false);

    /**
     * 任务 id 到上次读到的状态
     */
    private final Map<Long, Integer> statuses = new HashMap<Long, Integer>();

    /**
     * False until the first load, so the rows found by it are not reported as changed.
     */
    private boolean loaded;

    /**
     * Null when stopped; methods copy it into a local first, since stop may clear it meanwhile.
     */
    private volatile Context context;

    private final ContentObserver observer = new ContentObserver(null) {
        @Override
        public void onChange(boolean selfChange) {
            refresh();
        }
    };

    private DownloadService2() {
    }

    public static synchronized DownloadService2 getInstance() {
        if (instance == null) {
            instance = new DownloadService2();
        }
        return instance;
    }

    /**
     * Repeated calls while started do nothing.
     */
    synchronized void start(Context context) {
        if (this.context == null) {
            this.context = context.getApplicationContext();
            this.context.getContentResolver().registerContentObserver(DownloadState.CONTENT_URI, true, observer);
            refresh();
        }
    }

    synchronized void stop() {
        if (context != null) {
            context.getContentResolver().unregisterContentObserver(observer);
            context = null;
        }
    }

    /**
     * 重新读取下载表
     */
    public void refresh() {
        // Same coalescing as DownloadService.scan: queued is cleared before load, so a change
        // during a load queues one more.
        if (context != null && queued.compareAndSet(false, true)) {
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    queued.set(false);
                    load();
                }
            });
        }
    }

    /**
     * 等 Wi-Fi 的任务（196）允许用移动网络下载，之后由 resume 继续
     */
    public void prepareTask(long id) {
        Context context = this.context;
        if (context != null) {
            ContentValues values = new ContentValues();
            // -1 sets every network bit, so checkNetwork no longer holds the row for Wi-Fi; the
            // status itself is not changed here.
            values.put("allowed_network_types", -1);
            context.getContentResolver().update(ContentUris.withAppendedId(DownloadState.CONTENT_URI, id),
                    values, null, null);
        }
    }

    private void load() {
        Context context = this.context;
        if (context == null) {
            return;
        }
        Cursor cursor = context.getContentResolver().query(DownloadState.CONTENT_URI, COLUMNS,
                "key IS NOT NULL", null, null);
        if (cursor == null) {
            return;
        }
        Map<Long, DownloadTask> tasks = new HashMap<Long, DownloadTask>();
        List<DownloadTask> changed = new ArrayList<DownloadTask>();
        try {
            while (cursor.moveToNext()) {
                DownloadTask task = new DownloadTask();
                task.id = cursor.getLong(0);
                task.url = cursor.getString(1);
                task.key = cursor.getString(2);
                task.fileName = cursor.getString(3);
                task.totalBytes = cursor.getLong(4);
                task.currentBytes = cursor.getLong(5);
                task.status = cursor.getInt(6);
                // version equals the status, so it changes whenever the status does.
                task.version = task.status;
                task.deleted = cursor.getInt(7) == 1;
                tasks.put(task.id, task);
                Integer last = statuses.put(task.id, task.status);
                // A new id counts as changed only after the first load; a known id counts when its
                // status differs from the last one read.
                if (last == null ? loaded : last != task.status) {
                    changed.add(task);
                }
            }
        } finally {
            cursor.close();
        }
        // Forgets ids no longer in the table, so an id that shows up again counts as new.
        statuses.keySet().retainAll(tasks.keySet());
        loaded = true;
        DownloadTaskRegistry registry = DownloadTaskRegistry.getInstance();
        // The registry gets the full map before the per-task status calls.
        registry.update(tasks);
        for (DownloadTask task : changed) {
            registry.onStatusChanged(task, task.status);
        }
    }
}
