/*
 * Retries the course-detail request of a CourseIntroFragment when tapped, only while NetworkUtils
 * reports a network; offline taps leave the failed view as it is.
 */
package cn.welsadex.course.control.discover.introduce;

import android.view.View;

import cn.welsadex.course.utils.NetworkUtils;

class RefreshClickListener implements View.OnClickListener {
	final CourseIntroFragment fragment;

	RefreshClickListener(CourseIntroFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		if (NetworkUtils
				.isNetworkAvailable(fragment.getActivity())) {
			fragment.showLoadingView();
			fragment.loadDetail(CourseIntroFragment.DEFAULT_RATIO);
		}
	}
}
