/*
 * Runs a four-page introductory pager with a parallax effect and a page indicator. onCreate
 * registers each GuidePage with the adapter. It also records, keyed by the page's title view id,
 * which child views should slide. GuidePageTransformer reads that map on every scroll frame to
 * move those views. The indicator's page-change listener replays the selected page's entry
 * animation.
 */
package cn.welsadex.course.control.guide;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBarActivity;
import android.util.SparseArray;

import cn.welsadex.course.R;
import cn.welsadex.course.common.widget.indicator.CirclePageIndicator;

public class GuideActivity extends ActionBarActivity {
    GuidePagerAdapter pagerAdapter;
    final float parallaxFactor = 1.2f;
    final float shrinkFactor = 0.5f;
    /**
     * Maps each page's title view id to its int[] of parallax target ids; filled by addPage and
     * read by GuidePageTransformer.
     */
    SparseArray pageChildIds = new SparseArray();
    private ViewPager viewPager;
    private CirclePageIndicator pageIndicator;

    private void addPage(GuidePage guide) {
        pagerAdapter.addFragment(guide);
        // The key must be the id of the first child in the page layout, because the transformer
        // looks entries up by getChildAt(0).getId().
        pageChildIds.put(guide.getTitleViewId(), guide.getTargetIds());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        viewPager = (ViewPager) findViewById(R.id.pager);
        pageIndicator = (CirclePageIndicator) findViewById(R.id.indicator);

        // Create an adapter with the fragments we show on the ViewPager
        pagerAdapter = new GuidePagerAdapter(getSupportFragmentManager());

        // The order of these calls is the page order, since the adapter returns fragments by list
        // index.
        addPage(new GuideStaggerFragment());
        addPage(new GuideFadeFragment());
        addPage(new GuidePairFragment());
        addPage(new GuideButtonFragment());

        viewPager.setAdapter(pagerAdapter);
        pageIndicator.setViewPager(viewPager);

        // Set the parallax transformation on the view pager
        viewPager.setPageTransformer(true, new GuidePageTransformer(this, parallaxFactor, shrinkFactor));
        // The listener is attached after setViewPager so that page changes reach it through the
        // indicator.
        pageIndicator.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // getItem returns the stored instance, so this animates the fragment already on
                // screen rather than a new one.
                GuidePage guide = (GuidePage) pagerAdapter.getItem(position);
                guide.startAnimation2();
            }
        });
    }
}
