/*
 * Runs the downloads described by rows of the download table. A content observer on that table
 * calls scan, which queues at most one scanTable pass on a single thread. scanTable starts a
 * Worker on the fixed pool for each startable row, up to DownloadConfig.maxConcurrent, and stops
 * workers whose rows were paused, deleted or removed. Each Worker fetches over HTTP into a temp
 * file, resuming with a Range request, renames the file on success and writes progress and the
 * final status back to its row. The static fields are shared by every instance; a start count
 * makes only the first onCreate set them up and only the last onDestroy tear them down, with
 * DownloadService2 started and stopped alongside.
 */
package cn.welsadex.course.control.download.core;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;

import cn.welsadex.course.R;
import cn.welsadex.course.control.download.config.DownloadConfig;
import cn.welsadex.course.utils.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 下载服务：下载表一变就检查一遍，开始等待中的下载（HTTP GET，断点续传写临时文件，完成后改名），
 * 停下被暂停、删除的下载。课程视频和应用安装包的服务共用同一套下载线程。
 */
public class DownloadService extends Service {

    private static final String TAG = DownloadService.class.getSimpleName();

    /**
     * Sent to the row's notificationpackage when a download succeeds, with the row id in extra ID.
     */
    static final String ACTION_COMPLETED = "cn.branoren.learningcenter.download.completed";

    /**
     * Fired when the completion notification is tapped, also carrying the row id in extra ID.
     */
    static final String ACTION_NOTIFICATION_CLICK = "cn.branoren.learningcenter.download.notificationclick";

    private static final String CHANNEL_ID = "downloads";

    /**
     * scanTable reads these by index, 0 for _id through 8 for title, so the order must not change.
     */
    private static final String[] COLUMNS = new String[] { "_id", "status", "deleted", "uri", "_data",
            "current_bytes", "allowed_network_types", "notificationpackage", "title" };

    /**
     * Row id to running worker; a row with an entry is being downloaded, and the entry is removed
     * only after the worker has written its final state.
     */
    static final Map<Long, Worker> workers = new ConcurrentHashMap<Long, Worker>();

    /**
     * Set while a scan is queued but not yet started, so a burst of table changes collapses into
     * one pass.
     */
    private static final AtomicBoolean scanQueued = new AtomicBoolean(false);

    /**
     * Number of live service instances; read and changed only under the class lock.
     */
    private static int started;

    private static Context appContext;

    /**
     * A single thread, so scanTable passes never overlap.
     */
    private static ExecutorService scanner;

    private static ExecutorService pool;

    private static ContentObserver observer;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        synchronized (DownloadService.class) {
            // Only the first instance creates the shared executors and observer; later instances
            // reuse them.
            if (started++ == 0) {
                appContext = getApplicationContext();
                scanner = Executors.newSingleThreadExecutor();
                pool = Executors.newFixedThreadPool(DownloadConfig.maxConcurrent);
                // scan only queues work on the scanner thread, so onChange returns quickly.
                observer = new ContentObserver(null) {
                    @Override
                    public void onChange(boolean selfChange) {
                        scan();
                    }
                };
                // true also observes descendant URIs, such as the per-row ids built with
                // ContentUris.
                getContentResolver().registerContentObserver(DownloadState.CONTENT_URI, true, observer);
            }
        }
        // Called on every onCreate; DownloadService2.start ignores repeat calls while its context
        // is set.
        DownloadService2.getInstance().start(this);
        scan();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        scan();
        // START_STICKY asks the system to restart the service if it is killed, and onCreate then
        // scans again and picks up rows left in running state.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        synchronized (DownloadService.class) {
            // Last instance: every worker is flagged to stop at its next read, then the executors
            // are shut; from then on scan refuses new work.
            if (--started == 0) {
                getContentResolver().unregisterContentObserver(observer);
                for (Worker worker : workers.values()) {
                    worker.stop();
                }
                scanner.shutdown();
                pool.shutdown();
                DownloadService2.getInstance().stop();
            }
        }
        super.onDestroy();
    }

    /**
     * Returns at once; does nothing before onCreate, after shutdown, or when a pass is already
     * queued.
     */
    static void scan() {
        ExecutorService executor = scanner;
        if (executor != null && !executor.isShutdown() && scanQueued.compareAndSet(false, true)) {
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    // Cleared before scanning, so a change that arrives during this pass queues
                    // another pass instead of being lost.
                    scanQueued.set(false);
                    scanTable();
                }
            });
        }
    }

    /**
     * 按表中每行的状态开始或停止下载
     */
    static void scanTable() {
        ContentResolver resolver = appContext.getContentResolver();
        // Sorted by _id so older rows get the free slots first.
        Cursor cursor = resolver.query(DownloadState.CONTENT_URI, COLUMNS, null, null, "_id");
        if (cursor == null) {
            return;
        }
        Set<Long> live = new HashSet<Long>();
        List<Worker> waiting = new ArrayList<Worker>();
        try {
            while (cursor.moveToNext()) {
                long id = cursor.getLong(0);
                int status = cursor.getInt(1);
                Worker worker = workers.get(id);
                if (cursor.getInt(2) == 1) {
                    // 已标记删除：正在下载的先停下，由下载线程删除；否则现在删除
                    if (worker != null) {
                        worker.stop();
                    } else {
                        resolver.delete(ContentUris.withAppendedId(DownloadState.CONTENT_URI, id), null, null);
                    }
                    continue;
                }
                live.add(id);
                // A row in running state keeps its worker; any other status, such as paused, stops
                // it.
                if (worker != null) {
                    if (status != DownloadState.STATUS_RUNNING) {
                        worker.stop();
                    }
                } else if (status == DownloadState.STATUS_PENDING || status == DownloadState.STATUS_RUNNING
                        || status == DownloadState.STATUS_WAITING_FOR_NETWORK
                        || status == DownloadState.STATUS_QUEUED_FOR_WIFI) {
                    // Example: allowed types 2 (Wi-Fi only) on a mobile network gives 196, so the
                    // row is moved to queued-for-Wi-Fi, no worker is made, and it waits for a
                    // later scan.
                    int blocked = checkNetwork(cursor.getInt(6));
                    if (blocked != 0) {
                        // Skips the write when the row is already in the blocked state.
                        if (blocked != status) {
                            setStatus(id, status, blocked);
                        }
                    } else {
                        // current_bytes above 0 means part of the file was fetched, so the worker
                        // may resume from its temp file.
                        waiting.add(new Worker(id, status, cursor.getString(3), cursor.getString(4),
                                cursor.getLong(5) > 0, cursor.getString(7), cursor.getString(8)));
                    }
                }
            }
        } finally {
            cursor.close();
        }
        // Stops workers whose rows are no longer in the table at all.
        for (Map.Entry<Long, Worker> entry : workers.entrySet()) {
            if (!live.contains(entry.getKey())) {
                entry.getValue().stop();
            }
        }
        for (Worker worker : waiting) {
            // workers.size() counts only running downloads and grows as this loop adds to it.
            if (workers.size() >= DownloadConfig.maxConcurrent) {
                break;
            }
            // A compare-and-set from the status just read to running; if the row changed since the
            // query, for example paused or deleted, it returns false and the row is skipped.
            if (setStatus(worker.id, worker.status, DownloadState.STATUS_RUNNING)) {
                workers.put(worker.id, worker);
                try {
                    pool.execute(worker);
                } catch (RejectedExecutionException e) {
                    // 服务已停止：移出后仍是下载中，下次启动检查时会再开始
                    workers.remove(worker.id);
                    break;
                }
            }
        }
    }

    /**
     * 当前网络能否下载：0 能；196 只许 Wi-Fi 而现在是移动网络；195 没有网络或网络不允许
     */
    static int checkNetwork(int allowedNetworkTypes) {
        // Example: flags 1 on Wi-Fi returns 195, flags 2 on mobile returns 196, and -1 on either
        // returns 0. Network types other than mobile and Wi-Fi return 0.
        ConnectivityManager manager = (ConnectivityManager) appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return DownloadState.STATUS_WAITING_FOR_NETWORK;
        }
        if (info.getType() == ConnectivityManager.TYPE_MOBILE && (allowedNetworkTypes & 1) == 0) {
            return DownloadState.STATUS_QUEUED_FOR_WIFI;
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI && (allowedNetworkTypes & 2) == 0) {
            return DownloadState.STATUS_WAITING_FOR_NETWORK;
        }
        return 0;
    }

    /**
     * 状态仍是 from 时改为 to
     */
    private static boolean setStatus(long id, int from, int to) {
        // The where clause makes this conditional: the update counts only if the status is still
        // from and the row is not marked deleted, so a scan and a user action on the same row
        // cannot both win.
        ContentValues values = new ContentValues();
        values.put("status", to);
        return appContext.getContentResolver().update(ContentUris.withAppendedId(DownloadState.CONTENT_URI, id),
                values, "status = ? AND deleted != '1'", new String[] { String.valueOf(from) }) > 0;
    }

    /**
     * 下载完成后发完成广播，并通知栏提示，点击时发点击广播
     */
    private static void notifyCompleted(long id, String packageName, String title) {
        Intent completed = new Intent(ACTION_COMPLETED);
        // setPackage limits both broadcasts to the package recorded on the row.
        completed.setPackage(packageName);
        completed.putExtra("ID", id);
        appContext.sendBroadcast(completed);

        Intent click = new Intent(ACTION_NOTIFICATION_CLICK);
        click.setPackage(packageName);
        click.putExtra("ID", id);
        // The row id serves as both request code and notification id, so each download gets its
        // own PendingIntent and notification; the int cast keeps the low 32 bits.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(appContext, (int) id, click,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        NotificationManager manager = (NotificationManager) appContext.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder;
        // Notification channels exist from API 26; creating one that already exists only updates
        // its name.
        if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    appContext.getString(R.string.keyshare_download_download_title), NotificationManager.IMPORTANCE_LOW));
            builder = new Notification.Builder(appContext, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(appContext);
        }
        builder.setSmallIcon(android.R.drawable.stat_sys_download_done).setContentTitle(title)
                .setContentText(appContext.getString(R.string.keyshare_download_notification_download_complete))
                .setContentIntent(pendingIntent).setAutoCancel(true);
        manager.notify((int) id, builder.build());
    }

    /**
     * 一个下载
     */
    static final class Worker implements Runnable {

        /**
         * Row id, and the key of this worker in workers.
         */
        final long id;

        /**
         * Status the row had when scanned, used as the from value for the switch to running.
         */
        final int status;

        final String url;

        /**
         * Final file path from _data; data goes first to this path plus
         * DownloadConfig.tempFileSuffix.
         */
        final String path;

        final String packageName;

        final String title;

        /**
         * 已下载过一部分，临时文件可以续传
         */
        boolean resumable;

        /**
         * volatile so a stop set on the scanner thread is seen by the pool thread inside the read
         * loop.
         */
        volatile boolean stopped;

        Worker(long id, int status, String url, String path, boolean resumable, String packageName, String title) {
            this.id = id;
            this.status = status;
            this.url = url;
            this.path = path;
            this.resumable = resumable;
            this.packageName = packageName;
            this.title = title;
        }

        /**
         * 停下：读到下一块数据时结束
         */
        void stop() {
            stopped = true;
        }

        @Override
        public void run() {
            try {
                download();
            } finally {
                // 结束状态写好后才移出，免得检查时把它当成中断的下载再开一次
                workers.remove(id);
                // Rescans so a waiting row can take the freed slot.
                scan();
            }
        }

        private void download() {
            Uri row = ContentUris.withAppendedId(DownloadState.CONTENT_URI, id);
            File target = new File(path);
            File temp = new File(path + DownloadConfig.tempFileSuffix);
            int result = 0;
            // Retries while transfer throws; a stop also ends the loop, since transfer then
            // returns 0 with stopped set.
            for (int attempt = 1; result == 0 && !stopped; attempt++) {
                try {
                    result = transfer(row, target, temp);
                } catch (Exception e) {
                    Logger.warn(TAG, "download " + id + " failed: " + e);
                    // Gives up when out of attempts, or at once when there is no connection;
                    // checkNetwork(-1) only asks whether any network is connected. Example: if
                    // maxRetries were 3, failures on attempts 1 and 2 loop again, and a third
                    // failure while online ends with 495.
                    if (attempt >= DownloadConfig.maxRetries || checkNetwork(-1) != 0) {
                        result = checkNetwork(-1) != 0 ? DownloadState.STATUS_WAITING_FOR_NETWORK
                                : DownloadState.STATUS_HTTP_DATA_ERROR;
                    }
                }
            }
            ContentResolver resolver = appContext.getContentResolver();
            // 0 here means the worker was stopped, so progress is recorded or cleaned up instead
            // of writing a status.
            if (result == 0) {
                stop(resolver, row, temp);
                return;
            }
            ContentValues values = new ContentValues();
            values.put("status", result);
            // On success both sizes are taken from the renamed file.
            if (result == DownloadState.STATUS_SUCCESS) {
                values.put("current_bytes", target.length());
                values.put("total_bytes", target.length());
            }
            // deleted != '1' keeps a final status off a row deleted meanwhile; 0 rows updated
            // means the row was deleted or is gone, so it is handled like a stop.
            if (resolver.update(row, values, "deleted != '1'", null) == 0) {
                stop(resolver, row, temp);
            } else if (result == DownloadState.STATUS_SUCCESS && packageName != null) {
                notifyCompleted(id, packageName, title);
            }
        }

        /**
         * 停下后：记录已被标记删除就删掉，记录已没有就删临时文件，否则记下已下载的字节数
         */
        private void stop(ContentResolver resolver, Uri row, File temp) {
            Cursor cursor = resolver.query(row, new String[] { "deleted" }, null, null, null);
            try {
                if (cursor == null || !cursor.moveToFirst()) {
                    temp.delete();
                } else if (cursor.getInt(0) == 1) {
                    resolver.delete(row, null, null);
                } else {
                    ContentValues values = new ContentValues();
                    // Saved so the next scan sees current_bytes above 0 and resumes from the temp
                    // file.
                    values.put("current_bytes", temp.length());
                    resolver.update(row, values, null, null);
                }
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }

        /**
         * 下载一次，返回结束时的状态；被停下返回 0
         */
        private int transfer(Uri row, File target, File temp) throws IOException {
            // Resumes only when marked resumable and the temp file exists, using its length as the
            // offset. Example: 1000 bytes on disk sends the header Range bytes=1000-.
            long offset = resumable && temp.exists() ? temp.length() : 0;
            if (offset == 0) {
                // Fresh start: any stale temp file is dropped and the directory is created if
                // needed.
                temp.delete();
                temp.getParentFile().mkdirs();
            }
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            try {
                connection.setConnectTimeout(DownloadConfig.connectTimeoutSec * 1000);
                connection.setReadTimeout(DownloadConfig.readTimeoutSec * 1000);
                if (offset > 0) {
                    connection.setRequestProperty("Range", "bytes=" + offset + "-");
                }
                int code = connection.getResponseCode();
                // 200 means the server sent the whole file despite the Range, so the offset resets
                // and the temp file is overwritten; 206 is accepted only when a Range was sent.
                if (code == HttpURLConnection.HTTP_OK) {
                    offset = 0;
                } else if (code != HttpURLConnection.HTTP_PARTIAL || offset == 0) {
                    // HTTP 4xx and 5xx codes become the row status directly; any other code
                    // becomes 494.
                    return code >= 400 && code < 600 ? code : DownloadState.STATUS_UNHANDLED_HTTP_CODE;
                }
                long length = connection.getContentLengthLong();
                // Example: offset 1000 and Content-Length 4000 give total 5000; an unknown length
                // gives -1.
                long total = length < 0 ? -1 : offset + length;
                ContentValues values = new ContentValues();
                values.put("total_bytes", total);
                values.put("current_bytes", offset);
                values.put("mimetype", connection.getContentType());
                appContext.getContentResolver().update(row, values, null, null);

                InputStream in = connection.getInputStream();
                // Appends when resuming, truncates otherwise.
                OutputStream out = new FileOutputStream(temp, offset > 0);
                // Set once data flows, so a later retry in this worker resumes from whatever
                // reached the temp file.
                resumable = true;
                long current = offset;
                long lastUpdate = System.currentTimeMillis();
                try {
                    byte[] buffer = new byte[8192];
                    int count;
                    while ((count = in.read(buffer)) != -1) {
                        out.write(buffer, 0, count);
                        current += count;
                        // Checked after each write, so every byte read is on disk and the length
                        // saved by stop matches what was received.
                        if (stopped) {
                            return 0;
                        }
                        // Progress is written at most once every 500 ms to keep table updates few.
                        if (System.currentTimeMillis() - lastUpdate >= 500) {
                            lastUpdate = System.currentTimeMillis();
                            values = new ContentValues();
                            values.put("current_bytes", current);
                            appContext.getContentResolver().update(row, values, null, null);
                        }
                    }
                } finally {
                    out.close();
                    in.close();
                }
                // A short body throws so download retries and resumes from the temp file; with no
                // known length, any end of stream counts as complete.
                if (total >= 0 && current != total) {
                    throw new IOException("got " + current + " of " + total + " bytes");
                }
                // Removes an existing target first, because renameTo can fail onto an existing
                // file.
                target.delete();
                return temp.renameTo(target) ? DownloadState.STATUS_SUCCESS : DownloadState.STATUS_FILE_ERROR;
            } finally {
                connection.disconnect();
            }
        }
    }
}
