/*
 * Forwards to storage.DownloadPathResolver.resolve with the same context and lecture id, returning
 * that path unchanged.
 */
package cn.welsadex.course.control.download.util;

import android.content.Context;

/**
 * 同 storage.DownloadPathResolver（LectureAdapter 用这个名字）
 */
public class DownloadPathResolver {

    public static String getLecturePath(Context context, String lectureId) {
        return cn.welsadex.course.control.download.storage.DownloadPathResolver.resolve(context, lectureId);
    }
}
