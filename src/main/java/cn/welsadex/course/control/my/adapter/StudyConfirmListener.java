/*
 * Runs when the mobile-data warning is confirmed and opens the study screen directly with the
 * adapter's context and edit-mode flag, bypassing the network check that raised the warning.
 */
package cn.welsadex.course.control.my.adapter;

import android.app.Dialog;
import android.view.View;

import cn.welsadex.course.common.widget.dialog.DialogClickListener;
import cn.welsadex.course.control.my.LectureStudyActivity;
import cn.welsadex.course.domain.entity.lecture.Lecture;

class StudyConfirmListener implements DialogClickListener {

	final LectureAdapter adapter;

	final Lecture lecture;

	StudyConfirmListener(LectureAdapter adapter, Lecture lecture) {
		this.adapter = adapter;
		this.lecture = lecture;
	}

	@Override
	public void onClick(Dialog dialog, View v) {
		LectureStudyActivity.startPreview(adapter.context, lecture, adapter.editMode);
	}
}
