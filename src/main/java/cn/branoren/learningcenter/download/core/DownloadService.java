package cn.branoren.learningcenter.download.core;

/**
 * 安装包的下载服务，与课程视频共用 cn.welsadex.course.control.download.core.DownloadService 的下载线程
 */
public class DownloadService extends cn.welsadex.course.control.download.core.DownloadService {
}
