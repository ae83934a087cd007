/*
 * Runs when the dialog opened for a task in status 196 is confirmed. It first calls prepareTask on
 * the download service for the task id, and only then tells the download manager to resume that
 * same id.
 */
package cn.welsadex.course.control.my.adapter;

import android.app.Dialog;
import android.view.View;

import cn.welsadex.course.common.widget.dialog.DialogClickListener;
import cn.welsadex.course.control.download.DownloadManager;
import cn.welsadex.course.control.download.core.DownloadService2;
import cn.welsadex.course.control.download.task.DownloadInfo;

class RemoveTaskListener implements DialogClickListener {

	final DownloadInfo task;

	final LectureAdapter adapter;

	RemoveTaskListener(LectureAdapter adapter, DownloadInfo task) {
		this.adapter = adapter;
		this.task = task;
	}

	@Override
	public void onClick(Dialog dialog, View v) {
		DownloadService2.getInstance().prepareTask(task.id);
		DownloadManager.getInstance(adapter.context).resume(task.id);

	}
}
