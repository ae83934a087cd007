/*
 * Mutable holder pairing an integer progress value with a duration and a text label; nothing
 * checks ranges, so unset numbers read as zero and the label as null.
 */
package cn.welsadex.course.domain.entity;

public class ProgressRecord {
    private int progress;
    private long duration;
    private String label;
    
    public int getProgress() {
        return progress;
    }
    public void setProgress(int progress) {
        this.progress = progress;
    }
    public void setDuration(long duration) {
        this.duration = duration;
    }
    public void setLabel(String label) {
        this.label = label;
    }
    public long getDuration() {
        return duration;
    }
    public String getLabel() {
        return label;
    }
}
