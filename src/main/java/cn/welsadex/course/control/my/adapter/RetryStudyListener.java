/*
 * Handles the positive button of the missing-file dialog by retrying the lecture through the
 * adapter's network-checked study path, which skips the local-file lookup.
 */
package cn.welsadex.course.control.my.adapter;

import android.content.DialogInterface;

import cn.welsadex.course.domain.entity.lecture.Lecture;

class RetryStudyListener implements android.content.DialogInterface.OnClickListener {

	final LectureAdapter adapter;

	final Lecture lecture;

	RetryStudyListener(LectureAdapter adapter, Lecture lecture) {
		this.adapter = adapter;
		this.lecture = lecture;
	}

	public void onClick(DialogInterface dialog, int which) {
		adapter.studyWithNetworkCheck(lecture);
	}

}
