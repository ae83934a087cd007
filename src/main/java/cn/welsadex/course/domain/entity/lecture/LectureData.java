package cn.welsadex.course.domain.entity.lecture;

/**
 * Where a lecture's video is played from: the online URL, and a preferred path (a downloaded
 * file) when there is one.
 */
public class LectureData {
    private String path;
    private String preferredPath;

    public LectureData(String path, String preferredPath) {
        this.path = path;
        this.preferredPath = preferredPath;
    }

    public String getPath() {
        return path;
    }

    public String getPreferredPath() {
        return preferredPath;
    }
}
