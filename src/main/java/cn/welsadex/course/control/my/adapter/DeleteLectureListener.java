/*
 * Runs when the delete confirmation is accepted and asks the download manager to remove the one
 * task whose id was captured at construction.
 */
package cn.welsadex.course.control.my.adapter;

import android.app.Dialog;
import android.view.View;

import cn.welsadex.course.common.widget.dialog.DialogClickListener;
import cn.welsadex.course.control.download.DownloadManager;

class DeleteLectureListener implements DialogClickListener {

	final long taskId;

	final LectureAdapter adapter;

	DeleteLectureListener(LectureAdapter adapter, long taskId) {
		this.adapter = adapter;
		this.taskId = taskId;
	}

	@Override
	public void onClick(Dialog dialog, View v) {
		DownloadManager.getInstance(adapter.context).remove(new long[] { taskId });
	}
}
