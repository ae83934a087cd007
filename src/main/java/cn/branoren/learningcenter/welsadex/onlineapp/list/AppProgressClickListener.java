/*
 * Starts the download action for one app when its progress button is tapped. It gathers the
 * preferred icon URL, description, APK URL and package name into a DownloadEntity. That entity and
 * the button label captured at bind time go to DownloadButtonHelper.performDownload.
 */
package cn.branoren.learningcenter.welsadex.onlineapp.list;

import android.view.View;

import cn.branoren.learningcenter.domain.entity.app.AppEntity;
import cn.branoren.learningcenter.download.applicationstatus.control.DownloadButtonHelper;
import cn.branoren.learningcenter.download.ui.DownloadEntity;

class AppProgressClickListener implements View.OnClickListener {
    
    final AppListAdapter adapter;
    final AppEntity entity;
    final String status;
    
    AppProgressClickListener(AppListAdapter adapter, AppEntity entity, String status) {
        this.adapter = adapter;
        this.entity = entity;
        this.status = status;
    }
    
    @Override
    public void onClick(View v) {
        // Falls back to an empty string when the entity has no icon URL or no preferred URL, so
        // the DownloadEntity gets no null icon from this method.
        String iconUrl = "";
        if (entity.getIconUrl() != null) {
            iconUrl = entity.getIconUrl().getPreferredUrl();
            if (iconUrl == null) {
                cn.welsadex.course.utils.Logger.error("lqm", "icon 图片地址为空" + entity.getPackageName());
                iconUrl = "";
            }
        }
        DownloadButtonHelper.performDownload(adapter.context, new DownloadEntity(
            iconUrl, entity.getDescription(), entity.getApkUrl(),
            entity.getPackageName()), status, entity);
    }

}
