/*
 * Unbound service that, each time it is started, resends every action record left in the retry
 * table. Each record is removed before its upload, and the uploader's failure paths write it back,
 * so a record stays queued until the server answers "ok".
 */
package cn.branoren.learningcenter.data;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import cn.branoren.learningcenter.database.DownloadDatabaseHelper;
import cn.branoren.learningcenter.domain.entity.app.AppActionRecord;
import cn.welsadex.course.utils.Logger;

import java.util.Iterator;
import java.util.List;

public class UserDataUploadService extends Service {

	@Override
	public IBinder onBind(Intent intent) {
		// Returning null means clients can only start this service, not bind to it.
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
	}

	@Override
	public void onStart(Intent intent, int startId) {
		uploadPendingData();
	}

	/**
	 * 数据库中记录的数据代表错误情况下没有上传成功的数据。此方法通过AppDownloadUploader实现数据重传。 <br/>
	 * 总的流程是： 
	 * 			<ol>
	 * 				<li>检查数据库内是否有需要上传的数据；
	 * 				<li>如果有，调用AppDownloadUploader重新上传； 
	 * 			</ol>
	 */
	public void uploadPendingData() {
		// 检查数据库内是否有需要上传的数据，如果有，以AppActionRecord的形式读入
		DownloadDatabaseHelper dbHelper = DownloadDatabaseHelper.getInstance();
		List<AppActionRecord> downloadInfos = dbHelper.queryAll();
		Logger.debug("UserDataUploadService", "download infos : " + downloadInfos.toString());
		// 调用AppDownloadUploader重新上传
		if (downloadInfos != null) {
			Iterator<AppActionRecord> it = downloadInfos.iterator();
			while (it.hasNext()) {
				AppActionRecord info = it.next();
				// 删除数据库记录，上传时会判断是否失败并重新写入数据库
				dbHelper.delete(info);
				AppDownloadUploader.upload(info);
			}
		}
	}
}
