/*
 * Ends the guide when the start button is clicked. It stores the guided flag, launches
 * SplashActivity and then finishes the hosting activity.
 */
package cn.welsadex.course.control.guide;

import android.view.View;

import cn.welsadex.course.SplashActivity;

class GuideFinishListener implements View.OnClickListener {
    final GuideButtonFragment fragment;

    GuideFinishListener(GuideButtonFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The flag is written before SplashActivity is launched.
        GuidePrefs.markGuided(fragment.getActivity());
        SplashActivity.launch(fragment.getActivity());
        fragment.getActivity().finish();
    }
}
