/*
 * Click handler for the failed view: with a network connection it shows the loading view and calls
 * loadData again; without one the click does nothing.
 */
package cn.welsadex.course.control.my.download;

import android.view.View;

import cn.welsadex.course.utils.NetworkUtils;

class RetryClickListener implements View.OnClickListener {
	final LectureListFragment fragment;
	
	RetryClickListener(LectureListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		if (NetworkUtils.isNetworkAvailable(fragment.getActivity())) {
			fragment.showLoadingView();
			fragment.loadData();
		}
	}
	
	
}
