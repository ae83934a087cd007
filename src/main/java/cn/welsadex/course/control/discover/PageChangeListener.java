package cn.welsadex.course.control.discover;

import android.support.v4.view.ViewPager;

import cn.welsadex.course.utils.ui.ActivityHelper;

/**
 * Set on the Discover tab indicator. Switching tabs hides the soft keyboard, as a touch on the
 * tabs' lists does.
 */
class PageChangeListener implements ViewPager.OnPageChangeListener {

    final DiscoverFragment fragment;

    PageChangeListener(DiscoverFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        if (fragment.getActivity() != null) {
            ActivityHelper.hideSoftInput(fragment.getActivity());
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
