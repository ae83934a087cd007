/*
 * Handles two download broadcasts that carry the download id in the "ID" extra. A completion
 * broadcast is acted on only when DownloadHelper reports that download as completed; it then
 * installs the APK and plays a sound as the "install" and "sound" user settings allow. A
 * notification-click broadcast installs the APK without checking status or settings.
 */
package cn.branoren.learningcenter.download.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.branoren.learningcenter.setting.UserSettingStore;
import cn.branoren.learningcenter.download.core.DownloadConstants;
import cn.branoren.learningcenter.download.util.DownloadHelper;
import cn.welsadex.course.utils.Logger;

public class DownloadControlReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		long downloadId = intent.getExtras().getLong("ID");
		if(action.equals("cn.branoren.learningcenter.download.completed")) {
			//检查下载状态
			int status = DownloadHelper.getInstance(context).getDownloadStatus(context, downloadId);
			// A completion broadcast whose stored status disagrees is logged and dropped, so
			// neither install nor sound happens.
			if(!DownloadConstants.isCompleted(status)) {
				Logger.warn("DownloadManager", "收到 下载成功的通知，但是下载状态不是下载成功"
						+ downloadId + " current status is " + status);
				return;
			} else {
				//检查静默安装和提示音
				if(UserSettingStore.getUserSetting(context, "install")) {
					DownloadHelper.getInstance(context).installApk(context, downloadId);
				}
				if(UserSettingStore.getUserSetting(context, "sound")) {
					DownloadHelper.getInstance(context).playNotificationSound(context);
				}
			}
		}
		else if(action.equals("cn.branoren.learningcenter.download.notificationclick")) {
			DownloadHelper.getInstance(context).installApk(context, downloadId);
		}	
	}
}
