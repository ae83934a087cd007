/*
 * Carries one int position, fixed at construction and exposed only through the getter.
 */
package cn.welsadex.course.control.event;

public class PositionHolder {
  private int position;

  public PositionHolder(int position) {
    this.position = position;
  }

  public int getPosition() {
    return position;
  }
}
