/*
 * Scrolls a CourseIntroFragment's scroll view fully to the top when run; scheduleScrollToTop posts
 * it with a delay.
 */
package cn.welsadex.course.control.discover.introduce;

import android.view.View;

class ScrollToTopRunnable implements Runnable {
	final CourseIntroFragment fragment;
	ScrollToTopRunnable(CourseIntroFragment fragment){
		this.fragment = fragment;
	}
	@Override
	public void run() {
		fragment.scrollView.fullScroll(View.FOCUS_UP);
	}
}
