/*
 * isEnabled and isSuccess report true only for a stored value of exactly 1; the default 0 and all
 * other values give false.
 */
package cn.welsadex.course.domain.entity.course;

public class CourseState {
    private int enabled;

    public void setEnabled(int state) {
        this.enabled = state;
    }

    public boolean isEnabled() {
        return this.enabled == 1;
    }

    /** A request answered with stat 1 succeeded. */
    public boolean isSuccess() {
        return isEnabled();
    }
}
