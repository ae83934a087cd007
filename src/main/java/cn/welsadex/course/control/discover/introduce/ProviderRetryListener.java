/*
 * Retry click handler for a ProviderDetailActivity: with a network it switches the activity to its
 * loading view before calling loadCourses with INITIAL_LOAD.
 */
package cn.welsadex.course.control.discover.introduce;

import android.view.View;

import cn.welsadex.course.utils.NetworkUtils;

class ProviderRetryListener implements View.OnClickListener {
	final ProviderDetailActivity activity;
	ProviderRetryListener(ProviderDetailActivity activity){
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		// Offline taps are ignored. Otherwise reloads the provider's first page.
		if (NetworkUtils.isNetworkAvailable(activity)) {
			activity.showLoadingView();
			activity.loadCourses(ProviderDetailActivity.INITIAL_LOAD);
		}
	}
}
