/*
 * Opens the course introduction screen for the tapped banner, after hiding the soft keyboard.
 */
package cn.welsadex.course.control.discover.recommend;

import cn.welsadex.course.common.widget.viewpager.OnPageClickListener;
import cn.welsadex.course.control.discover.introduce.CourseIntroduceActivity;
import cn.welsadex.course.domain.entity.course.Course;
import cn.welsadex.course.utils.ui.ActivityHelper;

class BannerClickListener implements OnPageClickListener {

    final CategoryCourseFragment fragment;

    BannerClickListener(CategoryCourseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageClick(int position) {
        // hide soft input.
        ActivityHelper.hideSoftInput(fragment.getActivity());
        // Looks up the course by the pager's current item; the position argument is not used.
        Course course = (Course) fragment.bannerAdapter.getItemAt(fragment.bannerPager.getCurrentItem());
        CourseIntroduceActivity.start(fragment.getActivity(), course.getCourseId());
    }
}
