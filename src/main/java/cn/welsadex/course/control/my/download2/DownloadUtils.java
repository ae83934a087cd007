/*
 * Batch download actions over a course's lectures. Each method walks every lecture of every
 * section, looks up its task in DownloadTaskCache by lecture id and passes the collected task ids
 * to DownloadManager in one call. getDownloadStatus reads the same lookups to report which actions
 * currently apply, so a caller can enable controls from it and then call the matching method. The
 * cache is read afresh for each lecture, so results reflect its state at that moment.
 */
package cn.welsadex.course.control.my.download2;

import android.content.Context;

import cn.welsadex.course.control.account.AccountManager;
import cn.welsadex.course.control.download.DownloadManager;
import cn.welsadex.course.control.download.DownloadTaskCache;
import cn.welsadex.course.control.download.core.DownloadState;
import cn.welsadex.course.control.download.task.DownloadInfo;
import cn.welsadex.course.domain.entity.lecture.Lecture;
import cn.welsadex.course.domain.entity.lecture.LectureSection;
import cn.welsadex.course.utils.Logger;
import cn.welsadex.course.utils.PathUtils;

import java.util.ArrayList;
import java.util.List;

public class DownloadUtils {
    private static final String TAG = DownloadUtils.class.getSimpleName();
    /**
     * Adds a task for every downloadable lecture that has none; existing tasks are left as they
     * are. A null list throws here, unlike getDownloadStatus. The string s only picks the download
     * directory for new tasks.
     */
    public static void startDownloads(final Context context, final List<LectureSection> list, final String s) {
        for (final LectureSection lectureSection : list) {
            for (final Lecture lecture : lectureSection.getLectures()) {
                // Tasks are looked up by lecture id, the same key every method in this class uses.
                final DownloadInfo task = DownloadTaskCache.getInstance().getTask(lecture.getLectureId());
                if (task == null && Lecture.isDownloadable(lecture.getType())) {
                    DownloadManager.getInstance(context).addTask(lecture.getUrl(), PathUtils.getDownloadPath(context, s), lecture.getLectureId(), AccountManager.getInstance().getUserId(), String.valueOf(Lecture.TYPE_VIDEO));
                }
            }
        }
    }

    /**
     * isActive counts a pending task the same as a running one, so both make canPause true in
     * getDownloadStatus.
     */
    public static boolean isPaused(int i) {
        return DownloadState.isPaused(i);
    }

    public static boolean isActive(int i) {
        return DownloadState.isPending(i) || DownloadState.isRunning(i);
    }

    /**
     * Unboxes the ids for DownloadManager; an empty list gives an empty array, which is still
     * passed on.
     */
    private static long[] toLongArray(List<Long> list) {
        long[] array = new long[list.size()];
        for (int i = 0; i < array.length; i++) {
            array[i] = list.get(i);
        }
        return array;
    }

    /**
     * Starts with all four flags false and sets each one as soon as a lecture justifies it, never
     * clearing it again. For example, a downloadable lecture without a task and a lecture with a
     * running task give canDownload, canDelete and canPause, while canResume stays false until
     * some task is paused. A lecture that has no task and is not downloadable changes nothing.
     */
    public static DownloadStatus getDownloadStatus(Context context, List<LectureSection> list, String s) {
        DownloadStatus downloadstatus = new DownloadStatus(false, false, false, false);
        if(list!=null)
        for (final LectureSection lectureSection : list) {
            for (final Lecture lecture : lectureSection.getLectures()) {
                final DownloadInfo task = DownloadTaskCache.getInstance().getTask(lecture.getLectureId());
                if (task == null) {
                    if (!Lecture.isDownloadable(lecture.getType())) {
                        continue;
                    }
                    downloadstatus.canDownload = true;
                }
                else {
                    // Any task can be deleted; an active one paused, a paused one resumed.
                    downloadstatus.canDelete = true;
                    if (isActive(task.state)) {
                        downloadstatus.canPause = true;
                    }
                    else if (isPaused(task.state)) {
                        downloadstatus.canResume = true;
                    }
                }
                // every flag is set, nothing more to find
                if (downloadstatus.canDelete && downloadstatus.canDownload && downloadstatus.canPause && downloadstatus.canResume) {
                    return downloadstatus;
                }
            }
        }
        else
            Logger.log(TAG," sectionEntites is null  return all false");
        return downloadstatus;
    }

    /**
     * Running tasks are cancelled and pending ones removed, while paused and other tasks are left
     * alone: running, pending and paused tasks give one id to cancelTasks, one to removeTasks and
     * none for the paused task. A null list throws, as in every batch method here except
     * getDownloadStatus.
     */
    public static void syncDownloads(Context context, List<LectureSection> list, String s) {
        final List<Long> id = new ArrayList<>();
        final List<Long> ids = new ArrayList<>();
        for (final LectureSection lectureSection : list) {
            for (final Lecture lecture : lectureSection.getLectures()) {
                final DownloadInfo task = DownloadTaskCache.getInstance().getTask(lecture.getLectureId());
                if (task != null) {
                    if (DownloadState.isRunning(task.state)) {
                        id.add(task.id);
                    }
                    else if (DownloadState.isPending(task.state)) {
                        ids.add(task.id);
                    }
                }
            }
        }
        // Both calls are made even when their arrays are empty.
        DownloadManager.getInstance(context).removeTasks(toLongArray(ids));
        DownloadManager.getInstance(context).cancelTasks(toLongArray(id));
    }
    //继续下载
    public static void resumeDownloads(Context context, List<LectureSection> list, String s) {
        // Only paused tasks are collected; running, pending and other tasks never reach
        // resumeTasks.
        List<Long> id = new ArrayList<>();
        for (final LectureSection lectureSection : list) {
            for (final Lecture lecture : lectureSection.getLectures()) {
                final DownloadInfo task = DownloadTaskCache.getInstance().getTask(lecture.getLectureId());
                if (task != null && DownloadState.isPaused(task.state)) {
                    id.add(task.id);
                }
            }
        }
        DownloadManager.getInstance(context).resumeTasks(toLongArray(id));
    }

    /**
     * Every existing task is passed to pauseTasks whatever its state; only unfinished ones pause.
     */
    public static void pauseDownloads(Context context, List<LectureSection> list, String s) {
        final List<Long> id = new ArrayList<>();
        for (final LectureSection lectureSection : list) {
            for (final Lecture lecture : lectureSection.getLectures()) {
                final DownloadInfo task = DownloadTaskCache.getInstance().getTask(lecture.getLectureId());
                // Tasks of any state are collected, unlike resumeDownloads, which keeps only
                // paused ones.
                if (task != null) {
                    id.add(task.id);
                }
            }
        }
        DownloadManager.getInstance(context).pauseTasks(toLongArray(id));
    }

    /**
     * Deletes every task of the lectures, with its file.
     */
    public static void stopDownloads(Context context, List<LectureSection> list, String s) {
        // Unlike syncDownloads this ignores state, so every found task, whatever its state, goes
        // to removeTasks.
        final List<Long> id = new ArrayList<>();
        for (final LectureSection lectureSection : list) {
            for (final Lecture lecture : lectureSection.getLectures()) {
                final DownloadInfo task = DownloadTaskCache.getInstance().getTask(lecture.getLectureId());
                if (task != null) {
                    id.add(task.id);
                }
            }
        }
        DownloadManager.getInstance(context).removeTasks(toLongArray(id));
    }
}
