/*
 * Reports whether the device runs API level 14, Ice Cream Sandwich, or later.
 */
package cn.branoren.learningcenter.util;

public class VersionUtils
{
  public static boolean isIcsOrLater()
  {
    return cn.welsadex.course.utils.VersionUtils.getSdkVersion() >= 14;
  }
}
