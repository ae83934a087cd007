/*
 * Carries one int size in a public field that can change after construction.
 */
package cn.welsadex.course.control.event;

/**
 * holds size value
 */
public class SizeHolder {
  public int size;

  public SizeHolder(int size) {
    this.size = size;
  }
}
