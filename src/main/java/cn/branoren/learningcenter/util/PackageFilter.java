/*
 * Drops packages whose names exactly match the fixed exclusion list.
 */
package cn.branoren.learningcenter.util;

import android.content.pm.PackageInfo;

import java.util.LinkedList;
import java.util.List;

public class PackageFilter
{
  public static final String[] excludedPackages = { "com.dorrerel.padasf", "cn.branoren.course", "cn.branoren.learningcenter",
      "cn.branoren.course.taidian", "cn.branoren.learningcenter" };

  public static List filterExcluded(List paramList)
  {
    // Always returns a new list and leaves the input untouched; a null input gives an empty list.
    List localLinkedList = new LinkedList<>();
    if (paramList != null)
    {
      for (PackageInfo localPackageInfo : (List<PackageInfo>)paramList)
      {
        if (!isExcluded(localPackageInfo.packageName))
          localLinkedList.add(localPackageInfo);
      }
    }
    return localLinkedList;
  }

  // A null package name counts as excluded.
  public static boolean isExcluded(String paramString)
  {
    boolean bool = true;
    if (paramString != null)
    {
      String[] arrayOfString = excludedPackages;
      for (String str : arrayOfString)
      {
        // The match is exact and case-sensitive, so a name that merely starts with a listed name
        // is kept.
        if (paramString.equals(str))
          return bool;
      }
      bool = false;
    }
    return bool;
  }
}
