package cn.welsadex.course.control.download.storage;

/**
 * 下载文件的存放方式（DownloadConfig 持有）
 */
public interface DownloadStorage {
}
