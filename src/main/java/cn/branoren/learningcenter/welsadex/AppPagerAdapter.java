/*
 * Supplies the two pages of the app pager: the installed-apps fragment at position 0 and the
 * app-collection fragment at every other position, with titles read from TITLES by position. Each
 * fragment is created on its first request and the same instance is returned afterwards.
 */
package cn.branoren.learningcenter.welsadex;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import cn.welsadex.course.control.guide.GuidePagerAdapter;
import cn.branoren.learningcenter.welsadex.localapp.LocalAppFragment;
import cn.branoren.learningcenter.welsadex.onlineapp.collection.AppCollectionFragment;

public class AppPagerAdapter extends GuidePagerAdapter {

    /**
     * Its length sets the page count, so adding a title adds a page, and any new position past 0
     * would also receive the collection fragment.
     */
    private static final String[] TITLES = {
            "已安装", "所有分类"};

    private LocalAppFragment localAppFragment;
    private AppCollectionFragment allAppsFragment;

    public AppPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public int getCount() {
        return TITLES.length;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = null;
        if (position == 0) {
            if (localAppFragment == null) {
                localAppFragment = new LocalAppFragment();
            }
            fragment = localAppFragment;
        } else {
            if (allAppsFragment == null) {
                allAppsFragment = new AppCollectionFragment();
            }
            fragment = allAppsFragment;
        }
        return fragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return TITLES[position];
    }
}
