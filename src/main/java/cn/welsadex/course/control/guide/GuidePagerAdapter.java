/*
 * Supplies guide fragments to the ViewPager in the order they were added. It holds the instances
 * in a list, so getItem returns the same object each time for a position. getCount reflects how
 * many fragments have been added.
 */
package cn.welsadex.course.control.guide;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class GuidePagerAdapter extends FragmentPagerAdapter {
    private List fragments;

    public GuidePagerAdapter(FragmentManager fm) {
        super(fm);
        fragments = new ArrayList();
    }

    /**
     * Must be called before the adapter is set on the pager, since getCount is read from the list
     * size.
     */
    public void addFragment(Fragment fragment) {
        fragments.add(fragment);
    }

    @Override
    public Fragment getItem(int position) {
        return (Fragment) fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
