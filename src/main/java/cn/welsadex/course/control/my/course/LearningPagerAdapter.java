/*
 * Supplies the two pages of the learning pager. Each page's fragment is cached on the owning
 * LearningPagerFragment, so repeated getItem calls return the same instance. Position 0 gives the
 * CourseListFragment2 list and every other position gives the CourseListFragment. The page count
 * and titles both come from TITLES.
 */
package cn.welsadex.course.control.my.course;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/**
 * "学习"界面下的分页的Adapter：“正在学习”和“已学习”
 */
class LearningPagerAdapter extends FragmentPagerAdapter {

    final LearningPagerFragment fragment;

    public LearningPagerAdapter(final LearningPagerFragment fragment,
            final FragmentManager fm) {
        super(fm);
        this.fragment = fragment;
    }

    @Override
    public int getCount() {
        return LearningPagerFragment.TITLES.length;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment item;
        if (position == 0) {
            fragment.inProgressFragment = fragment.inProgressFragment == null ? new CourseListFragment2()
                    : fragment.inProgressFragment;
            item = fragment.inProgressFragment;
        } else {
            fragment.finishedFragment = fragment.finishedFragment == null ? new CourseListFragment()
                    : fragment.finishedFragment;
            item = fragment.finishedFragment;
        }
        return item;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The modulo keeps any position inside the array; for example, position 3 with two titles
        // gives TITLES[1].
        return LearningPagerFragment.TITLES[position
                % LearningPagerFragment.TITLES.length];
    }
}
