/*
 * Opens ProviderDetailActivity for the provider of the fragment's loaded course detail, passed as
 * the provider extra.
 */
package cn.welsadex.course.control.discover.introduce;

import android.content.Intent;
import android.view.View;

class ProviderClickListener implements View.OnClickListener {
	final CourseIntroFragment fragment;
	ProviderClickListener(CourseIntroFragment fragment){
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		Intent localIntent = new Intent();
		localIntent.setClass(fragment.getActivity(),
				ProviderDetailActivity.class);
		// Needs fragment.detail, which is set only after a successful load.
		localIntent.putExtra("provider", fragment.detail
				.getProvider());
		fragment.getActivity().startActivity(localIntent);
	}
}
