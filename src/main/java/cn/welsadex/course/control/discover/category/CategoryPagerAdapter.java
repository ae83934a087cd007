/*
 * Supplies one page for each entry in the activity's courses list. The first page lists the
 * category's own courses, and each later page ranks the courses of one subcategory.
 */
package cn.welsadex.course.control.discover.category;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import cn.welsadex.course.control.discover.courselist.RankingFragment;
import cn.welsadex.course.control.discover.recommend.CategoryCourseFragment;
import cn.welsadex.course.domain.entity.category.CategoryEntity;

class CategoryPagerAdapter extends FragmentPagerAdapter {

    final CategoryCoursesActivity activity;

    public CategoryPagerAdapter(CategoryCoursesActivity activity, FragmentManager fragmentManager) {
        super(fragmentManager);
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return activity.courses.size();
    }

    @Override
    public Fragment getItem(int position) {
        // For example, with courses [parent, A, B], page 0 is a CategoryCourseFragment for the
        // parent's title, and pages 1 and 2 are RankingFragments for A and B.
        return position == 0 ?
                CategoryCourseFragment.newInstance(((CategoryEntity) activity.courses.get(position)).getTitle()) :
                RankingFragment.newInstance(((CategoryEntity) activity.courses.get(position)).getTitle());
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Tab titles use each entity's description, while the page fragments receive its title.
        return ((CategoryEntity) activity.courses.get(position)).getDescription();
    }
}
