/*
 * Forwards each download status change to the owning dialog, which redraws its status through
 * refreshStatus.
 */
package cn.branoren.learningcenter.welsadex.onlineapp.detail;

import cn.branoren.learningcenter.download.applicationstatus.StatusListener;

class DownloadStatusListener implements StatusListener {

  final AppDetailDialog dialog;

  DownloadStatusListener(AppDetailDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void onStatusChanged() {
    dialog.refreshStatus();
  }

}
