/*
 * Tracks per-lecture viewing state: a float progress rate, the current page index, and finished
 * and downloaded flags. Values are stored as given and nothing ties progressRate to finished, so
 * callers must keep the two consistent themselves.
 */
package cn.welsadex.course.domain.entity.lecture;

public class LectureStats {

    private static final String TAG = LectureStats.class.getSimpleName();
    
    private float progressRate;
    private int pageIndex;
    private boolean finished;
    private boolean downloaded;
    
    public void setProgressRate(float progressRate) {
        this.progressRate = progressRate;
    }
    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }
    public void setFinished(boolean finished) {
        this.finished = finished;
    }
    public boolean isFinished() {
        return finished;
    }
    public void setDownloaded(boolean downloaded) {
        this.downloaded = downloaded;
    }
    public boolean isDownloaded() {
        return downloaded;
    }
    public float getProgressRate() {
        return progressRate;
    }
    public int getPageIndex() {
        return pageIndex;
    }
}
