package cn.welsadex.course.control.job;

import java.io.File;

import cn.welsadex.course.common.file.FileUtils;

/**
 * job to calculate the size of a file
 */
public class CacheSizeJob extends BaseJob {
  private static final String TAG2 = CacheSizeJob.class.getSimpleName();
  private File dir;
  /**
   * Stays 0 when dir is null or the computation fails.
   */
  private long size = 0;
  private SizeListener listener;

  public CacheSizeJob(File dir) {
    super();
    this.dir = dir;
  }

  public void setListener(SizeListener listener) {
    this.listener = listener;
  }

  /**
   * Failures are swallowed, so the listener never hears about them.
   */
  @Override
  public void onError(Exception e) {
    // do nothing, ignore error
  }

  @Override
  public void execute() {
    // A null dir reports size 0.
    if (dir != null) {
      size = FileUtils.getFolderSize(dir);
    }
  }

  /**
   * fire callback
   */
  @Override
  public void onResult() {
    // size calculated
    if (listener != null) {
      listener.onSizeCalculated(size);
    }
  }
}
