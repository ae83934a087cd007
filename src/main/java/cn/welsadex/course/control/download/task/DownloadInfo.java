/*
 * Holds one download for display; the full constructor copies status into state and currentBytes
 * into downloadedBytes, so both names read the same value.
 */
package cn.welsadex.course.control.download.task;

/**
 * 界面用的下载任务信息
 */
public class DownloadInfo {

    public long id;

    public String url;

    public String fileName;

    public int status;

    /**
     * 同 status（DownloadUtils 读这个名字）
     */
    public int state;

    public long totalBytes;

    public long currentBytes;

    /**
     * 同 currentBytes（LectureAdapter 读这个名字）
     */
    public long downloadedBytes;

    public String title;

    /**
     * Leaves every field at its default; code that uses this must keep the paired fields in step
     * itself.
     */
    public DownloadInfo() {
    }

    public DownloadInfo(String url, long id, int status, long totalBytes, long currentBytes, String fileName) {
        this.url = url;
        this.id = id;
        this.status = status;
        this.state = status;
        this.totalBytes = totalBytes;
        this.currentBytes = currentBytes;
        this.downloadedBytes = currentBytes;
        this.fileName = fileName;
    }
}
