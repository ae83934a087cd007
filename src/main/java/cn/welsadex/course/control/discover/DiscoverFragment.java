/*
 * Hosts a three-tab pager whose pages come from DiscoverPagerAdapter, with a ScrollableIndicator
 * above it showing the tab titles. The three page fragments are kept in package-visible fields so
 * the adapter can create each page once and then reuse it. The adapter itself is also kept when
 * the view is rebuilt. On attach the fragment reports itself to a FragmentCallback host, and on
 * detach it clears the support Fragment's child fragment manager field by reflection.
 */
package cn.welsadex.course.control.discover;

import android.annotation.SuppressLint;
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
import cn.welsadex.course.control.discover.recommend.CategoryCourseFragment;
import cn.welsadex.course.control.discover.courselist.RankingFragment;
import cn.welsadex.course.control.discover.category.CategoryFragment;

import java.lang.reflect.Field;

public class DiscoverFragment extends Fragment {

    /**
     * Tab titles in page order. The adapter takes its page count from this array's length, so its
     * three entries must line up with the three branches of DiscoverPagerAdapter.getItem.
     */
    static final String[] TAB_TITLES = new String[]{"分类", "精品", "排行"};

    /**
     * Written only by DiscoverPagerAdapter.getItem, which creates each page the first time it is
     * requested and returns the stored instance after that.
     */
    CategoryFragment categoryFragment = null;
    CategoryCourseFragment recommendFragment = null;
    RankingFragment rankingFragment = null;

    FragmentManager fragmentManager;

    private View rootView;
    private DiscoverPagerAdapter pagerAdapter = null;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A host that does not implement FragmentCallback is simply not notified.
        if (activity instanceof FragmentCallback) {
            ((FragmentCallback) activity).onFragmentReady(this);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_discover, container, false);

        ScrollableIndicator titleIndicator = (ScrollableIndicator) rootView.findViewById(R.id.indicator);
        ViewPager viewPager = (ViewPager) rootView.findViewById(R.id.content);
        fragmentManager = getChildFragmentManager();
        // The adapter is created only once, so a rebuilt view reattaches the same adapter. The
        // child fragment manager is fetched again on every call.
        if (pagerAdapter == null) {
            pagerAdapter = new DiscoverPagerAdapter(this, fragmentManager);
        }

        viewPager.setAdapter(pagerAdapter);
        titleIndicator.setViewPager(viewPager);
        titleIndicator.setOnPageChangeListener(new PageChangeListener(this));
        // Opens on index 1, the second title in TAB_TITLES, rather than on the first tab.
        viewPager.setCurrentItem(1);
        return rootView;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // clear the child fragment manager so it is not reused after detaching
        try {
            // Looks up the private field declared on the support Fragment class. If the field is
            // absent, getDeclaredField throws and detaching fails with a RuntimeException.
            Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
            childFragmentManager.setAccessible(true);
            childFragmentManager.set(this, null);
        } catch (NoSuchFieldException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }


}
