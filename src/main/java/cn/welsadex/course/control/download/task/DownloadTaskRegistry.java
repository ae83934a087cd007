/*
 * Holds the latest snapshot of download tasks keyed by id and answers key lookups for callers such
 * as DownloadTaskCache. update replaces the id map, marks the key index stale and records each
 * task's version; the index is rebuilt lazily on the next getTask, skipping deleted tasks. A
 * DownloadCompleteEvent is posted when over 300 ms have passed since the last post or when any
 * task was added, removed, re-versioned or marked deleted. onStatusChanged turns single status
 * changes into finished or error events.
 */
package cn.welsadex.course.control.download.task;

import android.annotation.SuppressLint;
import android.support.v4.util.LongSparseArray;

import de.greenrobot.event.EventBus;

import cn.welsadex.course.control.download.core.DownloadState;
import cn.welsadex.course.control.download.core.DownloadTask;
import cn.welsadex.course.control.download.task.event.DownloadCompleteEvent;
import cn.welsadex.course.control.download.task.event.DownloadErrorEvent;
import cn.welsadex.course.control.download.task.event.DownloadFinishedEvent;
import cn.welsadex.course.control.event.ResultWrapper;
import cn.welsadex.course.utils.Logger;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 负责对下载队列中的值进行缓存，并在上层调用getTask时获取缓存的值
 */
@SuppressLint("UseSparseArrays")
public class DownloadTaskRegistry {

    private static final String TAG = DownloadTaskRegistry.class.getSimpleName();

    private static volatile DownloadTaskRegistry instance;

    /**
     * Replaced wholesale by update with the caller's own map object.
     */
    private Map tasksById = new ConcurrentHashMap();

    private Map tasksByKey = new ConcurrentHashMap();

    /**
     * False after each update; getTaskByKey rebuilds tasksByKey when it sees false.
     */
    private boolean cacheValid = false;

    /**
     * Time in ms of the last DownloadCompleteEvent post; starting at 0 means the first update
     * always posts.
     */
    private long lastSyncTime = 0;

    /**
     * task的id到版本号的映射
     */
    private LongSparseArray versions = new LongSparseArray();

    private DownloadTaskRegistry() {
        EventBus.getDefault().register(this);
    }

    /**
     * 根据task的基本信息得到一个task info类
     *
     * @param task
     */
    private DownloadInfo toTaskInfo(DownloadTask task) {
        if (task == null) {
            return null;
        }
        // The info carries url, id, status, byte counts and file name; key and version are not
        // carried over.
        return new DownloadInfo(task.url, task.id, task.status, task.totalBytes,
                task.currentBytes, task.fileName);
    }

    /**
     * 得到一个单例
     */
    public static DownloadTaskRegistry getInstance() {
        if (instance == null) {
            synchronized (DownloadTaskRegistry.class) {
                if (instance == null) {
                    instance = new DownloadTaskRegistry();
                }
            }
        }
        return instance;
    }

    /**
     * 根据key获取一个task
     *
     * @param key
     * @return task
     */
    private DownloadTask getTaskByKey(String key) {
        if (key == null) {
            return null;
        }
        if (!cacheValid) {
            rebuildKeyIndex();
        }
        return (DownloadTask) tasksByKey.get(key);
    }

    /**
     * 重建索引
     */
    private void rebuildKeyIndex() {
        // Set first, so an update() arriving during the rebuild clears it again.
        cacheValid = true;
        Map newIndex = new ConcurrentHashMap();
        Iterator iterator = tasksById.values().iterator();
        while (iterator.hasNext()) {
            DownloadTask task = (DownloadTask) iterator.next();
            // 校验task是否已经标记删除了，如果没有，加入索引
            if (!task.deleted) {
                // Tasks sharing a key overwrite each other, so the one iterated last wins.
                newIndex.put(task.key, task);
            }
        }
        tasksByKey = newIndex;
    }

    /**
     * 重建版本号
     *
     * @param task
     */
    private void rebuildVersions(Map task) {
        // Versions mirror exactly the map just passed to update, so the next comparison runs
        // against this snapshot.
        versions.clear();
        for (Iterator iterator = task.values().iterator(); iterator.hasNext(); ){
            DownloadTask downloadTask = (DownloadTask) iterator.next();
            versions.put(downloadTask.id, new TaskVersion(this, downloadTask.version));
        }
    }

    /**
     * 是否需要广播更新：距上次广播超过300毫秒，或任务有变化
     */
    private boolean needsReload(Map task) {
        // Example: an update 120 ms after the last post with unchanged versions returns false and
        // posts nothing; the same update at 400 ms posts.
        long elapsed = System.currentTimeMillis() - lastSyncTime;
        if (elapsed > 300) {
            return true;
        }
        return isSameAs(task);
    }

    private boolean isSameAs(Map task) {
        // Returns true when the new map differs: a size change, an id not seen before, a changed
        // version, or any task flagged deleted even if otherwise unchanged.
        if (task.size() != versions.size()) {
            return true;
        }
        for (Iterator iterator = task.values().iterator(); iterator.hasNext(); ) {
            DownloadTask downloadTask = (DownloadTask) iterator.next();
            TaskVersion version = (TaskVersion) versions.get(downloadTask.id);
            if (version == null) {
                return true;
            }
            if (version.version != downloadTask.version) {
                return true;
            }
            if (downloadTask.deleted) {
                return true;
            }
        }
        return false;
    }

    /**
     * 根据key得到task info
     *
     * @param key
     * @return taskInfo
     */
    public DownloadInfo getTask(String key) {
        // Returns null for a null key or a key with no non-deleted task.
        DownloadTask task = getTaskByKey(key);
        return toTaskInfo(task);
    }

    /**
     * 任务状态改变时，调用方法，处理event事件
     */
    public void onStatusChanged(final DownloadTask task, int status) {
        // A completed new status posts a finished event with the id. A new status of 196 posts an
        // error event with the task info.
        if (DownloadState.isStatusCompleted(status)) {
            EventBus.getDefault().post(new DownloadFinishedEvent(task.id));
        } else if (status == 196) {
            DownloadInfo transfer = toTaskInfo(task);
            EventBus.getDefault().post(new DownloadErrorEvent(transfer));
        }
    }

    /**
     * 获取最新的数据后，调整索引
     * 调整需要，加入的索引队列是否有新值，据此决定是否广播
     *
     * @param tasks 下载任务
     */
    public void update(Map tasks) {
        // Must be computed before rebuildVersions overwrites the versions being compared against.
        boolean post = needsReload(tasks);
        rebuildVersions(tasks);
        tasksById = tasks;
        cacheValid = false;
        if (post) {
            lastSyncTime = System.currentTimeMillis();
            EventBus.getDefault().post(new DownloadCompleteEvent());
        }
    }

    /**
     * 登出，初始化队列缓存
     *
     * @param event
     */
    public void onEvent(ResultWrapper event) {
        Logger.debug(TAG, "user logout ");
        // tasksById is kept. With versions empty, the next update sees a size mismatch and
        // broadcasts, unless the new map is empty.
        versions.clear();
        // cacheValid is left as is, so if the index was already built, lookups return null until
        // the next update marks it stale.
        tasksByKey.clear();
    }
}
