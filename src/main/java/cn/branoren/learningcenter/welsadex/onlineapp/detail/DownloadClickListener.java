package cn.branoren.learningcenter.welsadex.onlineapp.detail;

import android.view.View;

import cn.branoren.learningcenter.download.applicationstatus.control.DownloadButtonHelper;
import cn.branoren.learningcenter.download.ui.DownloadEntity;
import cn.branoren.learningcenter.log.Logger;

class DownloadClickListener implements View.OnClickListener {

  final AppDetailDialog dialog;
  final String sourceTag;

  DownloadClickListener(AppDetailDialog dialog, String sourceTag) {
    this.dialog = dialog;
    this.sourceTag = sourceTag;
  }

  @Override
  public void onClick(View view) {
    // Falls back to an empty string when the icon or its URL is missing, so DownloadEntity never
    // gets a null image URL.
    String imageUrl = "";
    if (dialog.appEntity.getIcon() != null) {
      imageUrl = dialog.appEntity.getIcon().getUrl();
      if (imageUrl == null) {
        // A missing URL is logged with the app id.
        Logger.warn("dbg", "icon 图片地址为空" + dialog.appEntity.getAppId());
        imageUrl = "";
      }

    }

    DownloadButtonHelper.handleClick(dialog,
        new DownloadEntity(imageUrl, dialog.appEntity.getName(), dialog.appEntity.getDownloadUrl(),
            dialog.appEntity.getAppId()),
        sourceTag, dialog.appEntity);
  }

}
