/*
 * Carries the DownloadInfo of one task as an event; the task is set once in the constructor.
 */
package cn.welsadex.course.control.download.task.event;

import cn.welsadex.course.control.download.task.DownloadInfo;

/**
 * 任务在等 Wi-Fi，下载不下去
 */
public class DownloadErrorEvent {

    private final DownloadInfo task;

    public DownloadErrorEvent(DownloadInfo task) {
        this.task = task;
    }

    public DownloadInfo getTask() {
        return task;
    }
}
