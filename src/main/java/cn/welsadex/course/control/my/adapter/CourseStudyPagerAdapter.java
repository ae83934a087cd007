/*
 * Three-page pager for a course study screen: course intro at 0, lecture list at 1 and discussion
 * at 2, with titles from string resources in that order. Pages are built on first use by getItem
 * and reused, or handed in by registerFragment. That method also records them in a position-keyed
 * sparse array and gives each page the current scroll callback.
 */
package cn.welsadex.course.control.my.adapter;

import cn.welsadex.course.R;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.util.SparseArrayCompat;

import cn.welsadex.course.common.widget.fragment.BaseFragment;
import cn.welsadex.course.common.widget.scroll.PageScrollCallback;
import cn.welsadex.course.control.discover.introduce.CourseIntroFragment;
import cn.welsadex.course.control.my.discuss.DiscussFragment;
import cn.welsadex.course.control.my.download.LectureListFragment;
import cn.welsadex.course.control.my.download2.DownloadStatus;
import cn.welsadex.course.domain.entity.course.Course;
import cn.welsadex.course.utils.Logger;

public class CourseStudyPagerAdapter extends FragmentPagerAdapter {

    private static final String TAG = CourseStudyPagerAdapter.class
            .getSimpleName();

    private CourseIntroFragment introFragment;

    private LectureListFragment lectureFragment;

    private DiscussFragment outlineFragment;

    /**
     * The callback is passed to fragments only in registerFragment, so it must be set before
     * registration to reach them.
     */
    private PageScrollCallback pageListener;

    private String[] titles;

    /**
     * Maps each page position to its registered fragment. Only registerFragment fills it; getItem
     * does not.
     */
    private SparseArrayCompat fragments;

    private Context context;

    private Course course;

    public CourseStudyPagerAdapter(Context context, FragmentManager fm,
            Course course) {
        super(fm);

        this.context = context;
        this.course = course;
        initTitles(context);

        fragments = new SparseArrayCompat();
    }

    private void initTitles(Context context) {
        // The array length fixes getCount at 3. getPageTitle indexes the array directly, so a
        // position outside 0 to 2 throws.
        titles = new String[3];
        titles[0] = context.getString(R.string.detail);
        titles[1] = context.getString(R.string.catalog);
        titles[2] = context.getString(R.string.discuss);
    }

    public SparseArrayCompat getFragments() {
        return fragments;
    }

    /**
     * Pages are recognised by class, and a fragment of any other type is ignored. Registering a
     * new instance replaces both the cached page and the array entry for its position.
     */
    public void registerFragment(Fragment fragment) {
        if (fragment instanceof CourseIntroFragment) {
            introFragment = (CourseIntroFragment) fragment;
            fragments.put(0, introFragment);
            introFragment.setScrollCallback(pageListener);
        } else if (fragment instanceof LectureListFragment) {
            lectureFragment = (LectureListFragment) fragment;
            fragments.put(1, lectureFragment);
            lectureFragment.setScrollCallback(pageListener);
        } else if (fragment instanceof DiscussFragment) {
            outlineFragment = (DiscussFragment) fragment;
            fragments.put(2, outlineFragment);
            outlineFragment.setScrollCallback(pageListener);
        }
    }

    public void setPageListener(PageScrollCallback pageListener) {
        this.pageListener = pageListener;
    }

    /**
     * Needs the lecture list page to exist, from getItem(1) or registerFragment; it then runs
     * downloadAll on that page.
     */
    public void refreshIntro() {
        lectureFragment.downloadAll();
    }

    public void refreshLectures() {
        // Runs resumeAll on the lecture list page, with the same precondition.
        lectureFragment.resumeAll();
    }

    public void refreshOutline() {
        // Runs pauseAll on the lecture list page, with the same precondition.
        lectureFragment.pauseAll();
    }

    public void refreshComments() {
        // Runs deleteAll on the lecture list page, with the same precondition.
        lectureFragment.deleteAll();
    }

    public DownloadStatus getCurrentNotes() {
        // Returns null while no lecture list page exists, and otherwise that page's downloader.
        return lectureFragment == null ? null : lectureFragment.getDownloader();
    }

    public void refreshCurrent() {
        if (lectureFragment != null) {
            lectureFragment.refresh();
        }
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public Fragment getItem(int position) {
        BaseFragment fragment = null;

        switch (position) {
        case 0:
            if (introFragment == null) {
                introFragment = CourseIntroFragment.newInstance(
                        course.getCourseId(), course.getName(),
                        true, position);
            }
            fragment = introFragment;
            break;
        case 1:
            if (lectureFragment == null) {
                lectureFragment = LectureListFragment.newInstance(course,
                        position);
            }
            fragment = lectureFragment;
            break;
        case 2:
            if (outlineFragment == null) {
                outlineFragment = DiscussFragment.newInstance(
                        course.getCourseId(), position, true, course.getName(),
                        false);
            }
            fragment = outlineFragment;
            break;
        default:
            // A position outside 0 to 2 is logged and null is returned.
            Logger.error(TAG, "fragment error");
            break;
        }

        return fragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
