/*
 * Delivers the lecture-list result to a CourseListFragment: success stores the list and asks the
 * fragment to show it, failure prints the trace and shows the failed view.
 */
package cn.welsadex.course.control.discover.introduce;

import java.util.List;

import cn.welsadex.course.control.api.RequestCallback;

class CourseListCallback implements RequestCallback {
	final CourseListFragment fragment;
	CourseListCallback(CourseListFragment fragment){
		this.fragment = fragment;
	}

	public void onCoursesLoaded(List courses, Object extraData) {
		// Stored even when the fragment has no view; showCourses then waits for the next
		// onCreateView.
		fragment.courses = courses;
		fragment.showCourses();
	}
	@Override
	public void onError(Exception exception, Object extraData) {
		exception.printStackTrace();
		fragment.showError();
	}

	@Override
	public void onSuccess(Object data, Object extraData) {
		onCoursesLoaded((List) data, extraData);		
	}
}
