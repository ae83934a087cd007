/*
 * Holds a learner's progress state: a finished flag, a level, a count, and start and end times as
 * longs. Fields are plain and unchecked, so anything never set reads as false or zero.
 */
package cn.welsadex.course.domain.entity;

public class LearningStatus {
    private boolean finished;
    private int level;
    private int count;
    private long startTime;
    private long endTime;
    
    public void setLevel(int level) {
        this.level = level;
    }
    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }
    public void setFinished(boolean finished) {
        this.finished = finished;
    }
    public boolean isFinished() {
        return finished;
    }

    public int getCount() {
        return count;
    }
    public void setCount(int count) {
        this.count = count;
    }
    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }
    public long getStartTime() {
        return startTime;
    }
}
