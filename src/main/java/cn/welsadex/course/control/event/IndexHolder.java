/*
 * Carries one int in a public field that can change after construction.
 */
package cn.welsadex.course.control.event;

/**
 * holds an index
 */
public class IndexHolder {
  public int index;

  public IndexHolder(int index) {
    this.index = index;
  }
}
