package cn.welsadex.course.control.download.storage;

/**
 * 默认存放方式：文件放在请求给出的目录（DownloadRequest.setDestination）
 */
public class DefaultDownloadStorage implements DownloadStorage {
}
