/*
 * Two-page pager for the lecture study screen, with a discussion page at position 0 and a lecture
 * page at position 1. Each page is created from the screen's current lecture on first request and
 * reused after that. Titles come from string resources for the same positions.
 */
package cn.welsadex.course.control.my;

import cn.welsadex.course.R;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import cn.welsadex.course.control.my.course.LectureFragment;
import cn.welsadex.course.control.my.discuss.DiscussFragment;

class LectureStudyPagerAdapter extends FragmentPagerAdapter {
    
    private LectureFragment commentFragment;

    private DiscussFragment detailFragment;

    public LectureStudyPagerAdapter(LectureStudyActivity activity,
            FragmentManager fm) {
        super(fm);

        this.activity = activity;
    }

    final LectureStudyActivity activity;

    /**
     * This only hides the keyboard of the discussion page, and does nothing until getItem(0) has
     * created that page.
     */
    public void refreshDetail() {
        if (this.detailFragment != null) {
            this.detailFragment.hideKeyboard();
        }
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = null;

        switch (position) {
        case 0:
            if (detailFragment == null) {
                // activity.lecture is read only when the page is first created, so the lecture
                // must be set before the pager asks for position 0. A lecture set later does not
                // reach the cached fragment.
                detailFragment = DiscussFragment.newLectureInstance(activity.lecture.getCourseId(), activity.lecture, activity.isPreview);
            }
            fragment = detailFragment;
            break;
        case 1:
            if (commentFragment == null) {
                // Only the lecture id is passed, so this page depends on the lecture existing at
                // creation time just as the discussion page does.
                commentFragment = LectureFragment.newInstance(activity.lecture.getLectureId());
            }
            fragment = commentFragment;
            break;
        default:
            break;
        }

        return fragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        String title = null;

        switch (position) {
        case 0:
            title = activity.getResources().getString(R.string.lecture_study_lecture_detail_title_discuss);
            break;
        case 1:
            title = activity.getResources().getString(R.string.lecture_study_lecture_detail_title_about);
            break;
        default:
            break;
        }

        return title;
    }
    
}
