/*
 * Receives the section list requested by LectureListFragment.loadData. A failure prints the stack
 * trace and shows the fragment's failed view. Success stores the list, binds the adapter and posts
 * a ProgressMarker.
 */
package cn.welsadex.course.control.my.download;

import de.greenrobot.event.EventBus;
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
		fragment.showFailedView();
	}

	@Override
	public void onSuccess(List<LectureSection> result, Object params) {
		// Must be stored before bindAdapter, which does nothing while lectures is null.
		fragment.lectures = result;
		fragment.bindAdapter();
		EventBus.getDefault().post(new ProgressMarker());
	}
}
