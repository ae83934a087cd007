/*
 * Finds the stored file path for a lecture by querying the download table for its successful, not
 * deleted row.
 */
package cn.welsadex.course.control.download.storage;

import android.content.Context;
import android.database.Cursor;

import cn.welsadex.course.control.download.core.DownloadState;

/**
 * 课时 id 到已下载完成的视频文件路径
 */
public class DownloadPathResolver {

    /**
     * 返回该课时下载成功且未删除的文件路径，没有则返回 null
     */
    public static String resolve(Context context, String lectureId) {
        if (lectureId == null) {
            return null;
        }
        Cursor cursor = context.getContentResolver().query(DownloadState.CONTENT_URI, new String[] { "_data" },
                "key = ? AND status = ? AND deleted != '1'",
                new String[] { lectureId, String.valueOf(DownloadState.STATUS_SUCCESS) }, "_id DESC");
        if (cursor == null) {
            return null;
        }
        try {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        } finally {
            cursor.close();
        }
    }
}
