/*
 * Forwards page-change events from an InfiniteViewPager to the listener the app set on it.
 * Positions from onPageScrolled and onPageSelected are first turned into real adapter positions
 * with pager.toRealPosition, while the scroll state passes through unchanged. The user listener is
 * read from the pager on every event, so replacing it takes effect at once.
 */
package cn.welsadex.course.common.widget.viewpager.infinite;

import android.support.v4.view.ViewPager;

class InfinitePageChangeListener implements ViewPager.OnPageChangeListener {

    final InfiniteViewPager pager;

    InfinitePageChangeListener(InfiniteViewPager pager) {
        this.pager = pager;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (pager.userPageChangeListener != null) {
            pager.userPageChangeListener.onPageScrollStateChanged(state);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (pager.userPageChangeListener != null) {
            pager.userPageChangeListener.onPageScrolled(pager.toRealPosition(position), positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        if (pager.userPageChangeListener != null) {
            pager.userPageChangeListener.onPageSelected(pager.toRealPosition(position));
        }
    }

}
