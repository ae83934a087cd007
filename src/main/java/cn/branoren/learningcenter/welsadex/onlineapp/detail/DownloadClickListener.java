/*
 * Starts a download of the app shown in the owning dialog when clicked, building a DownloadEntity
 * from the dialog's app entity and passing it with the source tag to DownloadButtonHelper.
 */
package cn.branoren.learningcenter.welsadex.onlineapp.detail;

import android.view.View;

import cn.branoren.learningcenter.download.applicationstatus.control.DownloadButtonHelper;
import cn.branoren.learningcenter.download.ui.DownloadEntity;
import cn.welsadex.course.utils.Logger;

class DownloadClickListener implements View.OnClickListener {

  final AppDetailDialog dialog;
  final String sourceTag;

  DownloadClickListener(AppDetailDialog dialog, String sourceTag) {
    this.dialog = dialog;
    this.sourceTag = sourceTag;
  }

  @Override
  public void onClick(View view) {
    // The icon URL falls back to an empty string when the entity has no icon or no preferred URL,
    // so DownloadEntity never gets null here; a missing preferred URL is also logged with the app
    // name.
    String imageUrl = "";
    if (dialog.appEntity.getIconUrl() != null) {
      imageUrl = dialog.appEntity.getIconUrl().getPreferredUrl();
      if (imageUrl == null) {
        Logger.warn("dbg", "icon 图片地址为空" + dialog.appEntity.getName());
        imageUrl = "";
      }

    }

    DownloadButtonHelper.performDownload(dialog,
        new DownloadEntity(imageUrl, dialog.appEntity.getDescription(), dialog.appEntity.getApkUrl(),
            dialog.appEntity.getPackageName()),
        sourceTag, dialog.appEntity);
  }

}
