/*
 * Carries one int progress value, fixed at construction, with no setter.
 */
package cn.welsadex.course.control.event;

/**
 * holds progress value
 */
public class ProgressHolder {
  private int progress;

  public ProgressHolder(int progress) {
    this.progress = progress;
  }

  public int getProgress() {
    return progress;
  }
}
