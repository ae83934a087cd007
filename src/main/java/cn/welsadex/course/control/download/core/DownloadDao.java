/*
 * Changes rows of the download table through a ContentResolver. Each operation fills ContentValues
 * and an "_id IN (...)" selection, sometimes narrowed by a status range, and sends one insert,
 * update or delete. A status below 200 marks a download still under way and 200 or more a finished
 * one, and that split separates pause and resume from restart. A call with no ids sends nothing.
 */
package cn.welsadex.course.control.download.core;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.net.Uri;

/**
 * 对下载表的操作。下载本身由 DownloadService 在表变化时开始或停止。
 */
public class DownloadDao {

    private final ContentResolver resolver;

    /**
     * 收下载完成广播的应用包名；课程视频为 null，不发广播
     */
    protected String packageName;

    public DownloadDao(ContentResolver resolver) {
        this.resolver = resolver;
    }

    /**
     * 加入下载队列，返回下载 id，失败返回 -1
     */
    public long enqueue(DownloadRequest request) {
        ContentValues values = request.toContentValues();
        values.put("notificationpackage", packageName);
        Uri row = resolver.insert(DownloadState.CONTENT_URI, values);
        // A null row means the insert failed. ContentUris.parseId reads the new id from the last
        // path segment.
        return row == null ? -1 : ContentUris.parseId(row);
    }

    /**
     * 暂停未结束的下载，临时文件留着以便续传
     */
    public void pause(long... ids) {
        ContentValues values = new ContentValues();
        values.put("status", DownloadState.STATUS_PAUSED);
        // The status < 200 filter leaves finished rows untouched.
        update(values, "status < 200", ids);
    }

    /**
     * 继续暂停或等网络的下载
     */
    public void resume(long... ids) {
        ContentValues values = new ContentValues();
        values.put("status", DownloadState.STATUS_PENDING);
        // Only rows whose status lies from 193 to 199 change; finished rows are left for restart.
        update(values, "status >= 193 AND status < 200", ids);
    }

    /**
     * 已结束（多为出错）的下载从头重新下载
     */
    public void restart(long... ids) {
        ContentValues values = new ContentValues();
        values.put("status", DownloadState.STATUS_PENDING);
        // Zeroing current_bytes and writing total_bytes -1 puts back the table's own defaults for
        // a new row.
        values.put("current_bytes", 0);
        values.put("total_bytes", -1);
        update(values, "status >= 200", ids);
    }

    /**
     * 取消：标记删除，DownloadService 停下下载后删掉记录和文件
     */
    public void cancel(long... ids) {
        ContentValues values = new ContentValues();
        values.put("deleted", 1);
        // No status filter: every listed row is marked, whatever its state.
        update(values, null, ids);
    }

    /**
     * 立即删除记录和文件
     */
    public void remove(long... ids) {
        // With no ids nothing is sent to the resolver.
        if (ids.length > 0) {
            resolver.delete(DownloadState.CONTENT_URI, whereIds(null, ids), toArgs(ids));
        }
    }

    public void deleteById(long id) {
        remove(id);
    }

    private void update(ContentValues values, String selection, long[] ids) {
        if (ids.length > 0) {
            resolver.update(DownloadState.CONTENT_URI, values, whereIds(selection, ids), toArgs(ids));
        }
    }

    private static String whereIds(String selection, long[] ids) {
        // For example, ids {4, 9} with selection "status < 200" give "_id IN (?,?) AND status <
        // 200" and, from toArgs, {"4", "9"}.
        StringBuilder where = new StringBuilder("_id IN (");
        for (int i = 0; i < ids.length; i++) {
            where.append(i == 0 ? "?" : ",?");
        }
        where.append(')');
        if (selection != null) {
            where.append(" AND ").append(selection);
        }
        return where.toString();
    }

    private static String[] toArgs(long[] ids) {
        String[] args = new String[ids.length];
        for (int i = 0; i < ids.length; i++) {
            args[i] = String.valueOf(ids[i]);
        }
        return args;
    }
}
