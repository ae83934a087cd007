/*
 * Forwards a click on a lecture row's action area to the adapter's row-click handling, passing the
 * lecture and view holder captured when that row was last bound.
 */
package cn.welsadex.course.control.my.adapter;

import android.view.View;

import cn.welsadex.course.domain.entity.lecture.Lecture;

class ActionClickListener implements android.view.View.OnClickListener {

	final LectureAdapter adapter;

	final Lecture lecture;

	final LectureViewHolder viewHolder;

	ActionClickListener(LectureAdapter adapter, Lecture lecture, LectureViewHolder viewHolder) {
		this.adapter = adapter;
		this.lecture = lecture;
		this.viewHolder = viewHolder;
	}

	public void onClick(View v) {
		adapter.handleRowClick(lecture, viewHolder);
	}
}
