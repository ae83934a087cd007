package cn.welsadex.course.control.my.download2;

/**
 * Which of the course menu's download actions apply to a course's lectures.
 */
public class DownloadStatus {

    public boolean canDownload;

    public boolean canPause;

    public boolean canResume;

    public boolean canDelete;

    public DownloadStatus(boolean canDownload, boolean canPause, boolean canResume, boolean canDelete) {
        this.canDownload = canDownload;
        this.canPause = canPause;
        this.canResume = canResume;
        this.canDelete = canDelete;
    }
}
