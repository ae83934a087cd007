/*
 * Hosts a two-page ViewPager with a scrollable indicator, and the child fragment manager manages
 * its page fragments. On attach it hands itself to an activity that implements FragmentCallback.
 * The adapter and the page fragments it caches are created once and kept when the view is rebuilt.
 * On detach, reflection sets the support Fragment's private mChildFragmentManager field back to
 * null.
 */
package cn.welsadex.course.control.my.course;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.welsadex.course.R;
import cn.welsadex.course.common.app.FragmentCallback;
import cn.welsadex.course.common.widget.indicator.ScrollableIndicator;

import java.lang.reflect.Field;

/**
 * 学习页面控制，包含"正在学习"和"已学习"两个Tab
 */
public class LearningPagerFragment extends Fragment {

    /**
     * These titles also set the page count.
     */
    static final String[] TITLES = { "正在学习", "已学习" };

    FragmentManager childFragmentManager;

    private View rootView;

    /**
     * Filled in lazily by LearningPagerAdapter.getItem and then reused.
     */
    CourseListFragment2 inProgressFragment = null;

    CourseListFragment finishedFragment = null;

    private LearningPagerAdapter pagerAdapter = null;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        if (activity instanceof FragmentCallback) {
            FragmentCallback callback = (FragmentCallback) activity;
            callback.onFragmentReady(this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.learning_fragment, container,
                false);

        final ScrollableIndicator indicator = (ScrollableIndicator) rootView
                .findViewById(R.id.learning_indicator);
        final ViewPager pager = (ViewPager) rootView
                .findViewById(R.id.learning_pager);
        childFragmentManager = getChildFragmentManager();
        // Built once and reused when the view is rebuilt, which also keeps the cached page
        // fragments.
        if (pagerAdapter == null) {
            pagerAdapter = new LearningPagerAdapter(this, childFragmentManager);
        }
        pager.setAdapter(pagerAdapter);
        indicator.setViewPager(pager);

        return rootView;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        try {
            Field childFragmentManager;
            childFragmentManager = Fragment.class
                    .getDeclaredField("mChildFragmentManager");
            childFragmentManager.setAccessible(true);
            childFragmentManager.set(this, null);
        } catch (NoSuchFieldException e) {
            // A missing field or denied access is rethrown unchecked, so the failure surfaces at
            // detach.
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

}
