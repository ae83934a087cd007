/*
 * Hands the bound lecture to the adapter's study method, which prefers a downloaded file and
 * otherwise checks the network.
 */
package cn.welsadex.course.control.my.adapter;

import android.view.View;

import cn.welsadex.course.domain.entity.lecture.Lecture;

/**
 * 学习按钮点击事件
 */
class StudyClickListener implements android.view.View.OnClickListener {

	final Lecture lecture;

	final LectureAdapter adapter;

	StudyClickListener(LectureAdapter adapter, Lecture lecture) {
		this.adapter = adapter;
		this.lecture = lecture;
	}

	public void onClick(View v) {
		adapter.studyLecture(lecture);
	}

}
