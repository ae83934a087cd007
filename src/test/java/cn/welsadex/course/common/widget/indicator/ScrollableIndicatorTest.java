/*
 * Checks that ScrollableIndicator builds one tab per page title of the ViewPager it is bound to,
 * and keeps its selected tab in step with the pager in both directions. Clicking a tab turns the
 * pager, and moving the pager directly moves the selection. A page-change listener set on the
 * indicator after binding hears both kinds of change, in order.
 */
package cn.welsadex.course.common.widget.indicator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The tabs are the pager's page titles; the indicator follows the pager, a tab click turns the
 * pager, and the page-change listener set on the indicator still hears the pager.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ScrollableIndicatorTest {

    @Test
    public void indicatorFollowsItsPager() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ViewPager pager = new ViewPager(activity);
        // Three pages titled tab0 to tab2. Each page is a plain View added to the container, which
        // is all the pager needs to hold pages.
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return 3;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return "tab" + position;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View view = new View(container.getContext());
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }
        });
        ScrollableIndicator indicator = new ScrollableIndicator(activity);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        // Fixed heights of 100 and 500 give both views a real size when the activity lays out.
        root.addView(indicator, new LinearLayout.LayoutParams(-1, 100));
        root.addView(pager, new LinearLayout.LayoutParams(-1, 500));
        activity.setContentView(root);
        // The pager is bound first and the listener added after, so the listener must be kept
        // alongside the pager binding rather than replaced by it.
        indicator.setViewPager(pager);
        final List<Integer> selected = new ArrayList<Integer>();
        indicator.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selected.add(position);
            }
        });
        // Runs the pending main-looper work so that layout and any posted tab building happen
        // before the tabs are read.
        shadowOf(Looper.getMainLooper()).idle();

        // The tabs are held in the indicator's first child, one TextView per page.
        ViewGroup tabs = (ViewGroup) indicator.getChildAt(0);
        assertEquals(3, tabs.getChildCount());
        assertEquals("tab2", ((TextView) tabs.getChildAt(2)).getText().toString());
        // Page 0 is current at start, so its tab starts selected.
        assertTrue(tabs.getChildAt(0).isSelected());

        // A tab click must set the pager to that tab's index. Idling lets the change and its
        // callbacks finish.
        tabs.getChildAt(2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, pager.getCurrentItem());
        assertTrue(tabs.getChildAt(2).isSelected());
        assertFalse(tabs.getChildAt(0).isSelected());

        // Without animation, the selection follows at once, with no idle needed.
        pager.setCurrentItem(1, false);
        assertTrue(tabs.getChildAt(1).isSelected());
        // [2, 1] shows that the click-driven change and the direct pager change each reached the
        // listener exactly once, in that order.
        assertEquals("[2, 1]", selected.toString());
    }
}
