/*
 * Receives the folder size computed by CacheSizeJob once the job succeeds.
 */
package cn.welsadex.course.control.job;

public interface SizeListener {

  void onSizeCalculated(long size);
}
