/*
 * Class with only a private tag constant and no other members.
 */
package cn.welsadex.course.control.model.tag;

public class NestedLogHolder {
  private static final String TAG = NestedLogHolder.class.getSimpleName();

}
