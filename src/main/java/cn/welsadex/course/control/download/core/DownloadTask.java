/*
 * Plain public fields, one object per row read; each load builds new objects rather than updating
 * earlier ones.
 */
package cn.welsadex.course.control.download.core;

/**
 * 下载表中一行课程视频的快照，由 DownloadService2 读出交给 DownloadTaskRegistry
 */
public class DownloadTask {

    public long id;

    public String url;

    /**
     * 课时 id
     */
    public String key;

    /**
     * 下载完成后的文件路径（_data）
     */
    public String fileName;

    public long totalBytes;

    public long currentBytes;

    public int status;

    /**
     * 状态变了版本号就变
     */
    public int version;

    public boolean deleted;
}
