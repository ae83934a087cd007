/*
 * Starts study of the tapped lecture row through the adapter.
 */
package cn.welsadex.course.control.my.adapter;

import android.view.View;

import cn.welsadex.course.domain.entity.lecture.Lecture;

class ItemClickListener implements android.view.View.OnClickListener {

	final LectureAdapter adapter;

	final Lecture lecture;

	ItemClickListener(LectureAdapter adapter, Lecture lecture) {
		this.adapter = adapter;
		this.lecture = lecture;
	}

	public void onClick(View v) {

		// Passes unless edit mode is on with previewable null or false; for example, editMode true
		// with previewable null does nothing.
		if ((!adapter.editMode)
				|| (adapter.editMode && lecture.getPreviewable() != null && lecture
						.getPreviewable())) {
			adapter.studyLecture(lecture);
		}
	}
}
