/*
 * Class with only a private tag constant and no other members.
 */
package cn.welsadex.course.control.event;

public class LogHolder {
  private static final String TAG = LogHolder.class.getSimpleName();

}
