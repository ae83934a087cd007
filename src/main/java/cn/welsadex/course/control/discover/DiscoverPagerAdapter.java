/*
 * Supplies the Discover pages to a FragmentPagerAdapter: index 0 is the category list, index 1 is
 * the course grid, and any other index is the ranking list. Each page is stored in a field of the
 * owning DiscoverFragment the first time it is requested and returned from there afterwards. Page
 * titles come from DiscoverFragment.TAB_TITLES.
 */
package cn.welsadex.course.control.discover;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import cn.welsadex.course.control.api.BaseApi;
import cn.welsadex.course.control.discover.recommend.CategoryCourseFragment;
import cn.welsadex.course.control.discover.courselist.RankingFragment;
import cn.welsadex.course.control.discover.category.CategoryFragment;

class DiscoverPagerAdapter extends FragmentPagerAdapter {

    final DiscoverFragment discoverFragment;

    public DiscoverPagerAdapter(DiscoverFragment discoverFragment, FragmentManager fm) {
        super(fm);
        this.discoverFragment = discoverFragment;
    }

    @Override
    public int getCount() {
        // Three pages, one per title. Any index above 1 falls through to the ranking branch in
        // getItem.
        return DiscoverFragment.TAB_TITLES.length;
    }

    @Override
    public Fragment getItem(int i) {
        Fragment fragment;
        if (i == 0) {
            if (discoverFragment.categoryFragment == null) {
                discoverFragment.categoryFragment = new CategoryFragment();
            }
            fragment = discoverFragment.categoryFragment;
        } else if (i == 1) {
            if (discoverFragment.recommendFragment == null) {
                // The course grid and the ranking page both receive BaseApi.presetPathOne as their
                // category id, without its leading "/": the category screen passes bare ids too.
                discoverFragment.recommendFragment = CategoryCourseFragment.newInstance(BaseApi.presetPathOne.substring(1));
            }
            fragment = discoverFragment.recommendFragment;
        } else {
            if (discoverFragment.rankingFragment == null) {
                discoverFragment.rankingFragment = RankingFragment.newInstance(BaseApi.presetPathOne.substring(1));
            }
            fragment = discoverFragment.rankingFragment;
        }
        return fragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The modulo keeps any position inside the title array; for example, position 4 maps to 4
        // % 3 = 1.
        return DiscoverFragment.TAB_TITLES[position % DiscoverFragment.TAB_TITLES.length];
    }
}
