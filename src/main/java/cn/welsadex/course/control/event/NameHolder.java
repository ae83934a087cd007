/*
 * Carries one String in a public field that can change after construction.
 */
package cn.welsadex.course.control.event;

public class NameHolder {
  public String name;

  public NameHolder(String name) {
    this.name = name;
  }
}
