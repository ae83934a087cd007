/*
 * Carries one String title in a public field that can change after construction.
 */
package cn.welsadex.course.control.event;

/**
 * holds a title
 */
public class TitleHolder {
  public String title;

  public TitleHolder(String title) {
    this.title = title;
  }
}
