/*
 * Starts a download for the app shown by an AppItemView when its progress button is clicked. The
 * icon URL, description, APK URL and package name go into a DownloadEntity that is handed to
 * DownloadButtonHelper.
 */
package cn.branoren.learningcenter.welsadex.onlineapp.list;

import android.view.View;

import cn.branoren.learningcenter.download.applicationstatus.control.DownloadButtonHelper;
import cn.branoren.learningcenter.download.ui.DownloadEntity;
import cn.welsadex.course.utils.Logger;

/**
 * 网络应用下载按钮点击监听器
 */
class AppDownloadClickListener implements View.OnClickListener{
    final AppItemView itemView;
    final String  iconUrl;
    AppDownloadClickListener(final AppItemView itemView,final String iconUrl){
        this.itemView=itemView;
        this.iconUrl=iconUrl;
    }
    @Override
    public void onClick(View v) {
        // The icon URL defaults to empty. It stays empty when the app has no icon URL object, and
        // a null preferred URL is logged and also replaced by empty.
        String iconUrlString = "";
        if (itemView.app.getIconUrl() != null) {
            iconUrlString = itemView.app.getIconUrl().getPreferredUrl();
            if (iconUrlString == null) {
                //非正常状态
                Logger.error("tmk", "icon 图片地址为空" + itemView.app.getPackageName());
                iconUrlString = "";
            }
        }
        DownloadEntity entity = new DownloadEntity(iconUrlString,
                itemView.app.getDescription(),
                itemView.app.getApkUrl(),
                itemView.app.getPackageName());

        // iconUrl is the second constructor argument, which AppItemView fills with the button
        // text. The app is read from the view at click time, so a later setAppItemEntity is
        // reflected here.
        DownloadButtonHelper.performDownload(itemView.context, entity, iconUrl, itemView.app);
    }
}
