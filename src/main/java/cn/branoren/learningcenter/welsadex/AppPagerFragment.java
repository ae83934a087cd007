/*
 * Hosts the two-page app pager: it inflates a layout holding a scrollable indicator and a
 * ViewPager, fills the pager from an AppPagerAdapter and links the indicator to the pager. When
 * attached to an activity that implements FragmentCallback, it announces itself through
 * onFragmentReady, which happens before any of its views exist.
 */
package cn.branoren.learningcenter.welsadex;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.welsadex.course.common.app.FragmentCallback;
import cn.welsadex.course.common.widget.indicator.ScrollableIndicator;
import cn.branoren.learningcenter.R;

/**
 * 应用分类ViewPager
 */
public class AppPagerFragment extends Fragment {

    private ViewPager viewPager;
    private AppPagerAdapter pagerAdapter;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The instanceof check lets this fragment sit in any activity; a host without the callback
        // simply gets no notice.
        if (activity instanceof FragmentCallback) {
            ((FragmentCallback) activity).onFragmentReady(this);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_app_pager, container, false);

        ScrollableIndicator scrollableIndicator = (ScrollableIndicator) rootView.findViewById(R.id.scrollableIndicator);
        viewPager = (ViewPager) rootView.findViewById(R.id.viewPager);

        // The pages belong to this fragment's child manager: in the activity's manager they would
        // be put into the first view with the pager's id, which other screens also use.
        pagerAdapter = new AppPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        // setViewPager comes after setAdapter, so the pager already holds its pages when the
        // indicator is linked to it.
        scrollableIndicator.setViewPager(viewPager);

        return rootView;
    }
}
