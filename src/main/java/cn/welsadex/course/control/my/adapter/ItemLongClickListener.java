/*
 * Handles a long press on a lecture row by finding that row's lecture in the adapter's sections,
 * using the group and child positions, and then offering to delete its download. Nothing happens
 * when no user is logged in or when the download cache holds no task under the lecture id.
 */
package cn.welsadex.course.control.my.adapter;

import android.view.View;

import cn.welsadex.course.control.account.AccountManager;
import cn.welsadex.course.control.download.DownloadTaskCache;
import cn.welsadex.course.control.download.task.DownloadInfo;
import cn.welsadex.course.domain.entity.lecture.Lecture;
import cn.welsadex.course.domain.entity.lecture.LectureSection;

class ItemLongClickListener implements android.view.View.OnLongClickListener {

	final LectureAdapter adapter;

	final int groupPosition;

	final int childPosition;

	ItemLongClickListener(LectureAdapter adapter, int groupPosition,
			int childPosition) {
		this.adapter = adapter;
		this.groupPosition = groupPosition;
		this.childPosition = childPosition;
	}

	@Override
	public boolean onLongClick(View v) {

		if(AccountManager.getInstance().getUser() != null){
			String key = ((LectureSection) adapter.groups.get(groupPosition))
					.getLectures().get(childPosition).getId();
			DownloadInfo task = DownloadTaskCache.getInstance().getTask(key);
			if (task != null) {
				adapter.confirmDelete(task.id);
			}
		}
		// Consumes the long press in every case, even when no dialog was shown.
		return true;
	}
}
