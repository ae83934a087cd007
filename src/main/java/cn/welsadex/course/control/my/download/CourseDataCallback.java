package cn.welsadex.course.control.my.download;

import b.a.b.c_2;
import cn.welsadex.course.control.api.RequestCallback;
import cn.welsadex.course.control.event.ProgressMarker;
import cn.welsadex.course.domain.entity.lecture.LectureSection;

import java.util.List;

class CourseDataCallback implements RequestCallback<List<LectureSection>> {
	final LectureListFragment fragment;
	
	CourseDataCallback(LectureListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onError(Exception e, Object parmas) {
		e.printStackTrace();
		// The failed view is the retry point, since a tap on it reloads through
		// RetryClickListener.
		fragment.showFailedView();
	}

	@Override
	public void onSuccess(List<LectureSection> result, Object params) {
		// The result replaces the fragment's list, and bindAdapter then builds a new adapter and
		// shows the list.
		fragment.lectures = result;
		fragment.bindAdapter();
		c_2.a().c(new ProgressMarker());
	}
}
