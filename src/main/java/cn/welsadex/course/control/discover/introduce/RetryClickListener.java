/*
 * Retry handler for a CourseListFragment's failed view: with a network it shows loading and calls
 * loadIfNeeded, which requests only while no list is cached.
 */
package cn.welsadex.course.control.discover.introduce;

import android.view.View;

import cn.welsadex.course.utils.NetworkUtils;

class RetryClickListener implements View.OnClickListener {
	final CourseListFragment fragment;

	RetryClickListener(CourseListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		if (NetworkUtils.isNetworkAvailable(fragment.getActivity())) {
			fragment.showLoading();
			fragment.loadIfNeeded();
		}
	}
}
