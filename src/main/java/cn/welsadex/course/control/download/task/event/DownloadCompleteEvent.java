package cn.welsadex.course.control.download.task.event;

/**
 * 下载任务有变化（状态或进度）
 */
public class DownloadCompleteEvent {
}
