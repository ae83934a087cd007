/*
 * Event holding only the id of the ended task, fixed at construction.
 */
package cn.welsadex.course.control.download.task.event;

/**
 * 任务已结束（成功或出错）
 */
public class DownloadFinishedEvent {

    public final long id;

    public DownloadFinishedEvent(long id) {
        this.id = id;
    }
}
