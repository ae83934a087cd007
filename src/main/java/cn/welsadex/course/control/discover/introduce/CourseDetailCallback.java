/*
 * Receives the course-detail result for a CourseIntroFragment: on success it stores the detail in
 * the fragment, binds it, shows the content and scrolls back to the top; on error it shows the
 * failed view.
 */
package cn.welsadex.course.control.discover.introduce;

import cn.welsadex.course.control.api.RequestCallback;
import cn.welsadex.course.domain.entity.course.CourseDetail;

class CourseDetailCallback implements RequestCallback {
	final CourseIntroFragment fragment;

	CourseDetailCallback(CourseIntroFragment fragment) {
		this.fragment = fragment;
	}

	public void onDetailLoaded(CourseDetail detail, Object extraData) {
		// A null result is ignored, leaving the fragment's current view as it is.
		if (detail != null) {
			fragment.detail = detail;
			fragment.bindDetail();
			fragment.showContentView();
			fragment.resetToTop();
		}
	}

	@Override
	public void onError(Exception exception, Object extraData) {
		exception.printStackTrace();
		fragment.showErrorView();
	}

	@Override
	public void onSuccess(Object data, Object extraData) {
		// The cast expects a CourseDetail; any other type throws ClassCastException here.
		onDetailLoaded((CourseDetail) data, extraData);
	}

}
