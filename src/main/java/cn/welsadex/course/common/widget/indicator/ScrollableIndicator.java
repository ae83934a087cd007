/*
 * Horizontally scrolling tab strip for a ViewPager. setViewPager registers this view as the
 * pager's page-change listener and builds one TextView per page title at that time only. Later
 * changes to the adapter are not reflected until setViewPager is called again. A click on a tab
 * sets the pager's current item, and the pager's onPageSelected then calls selectTab. selectTab
 * marks the tab selected, so its colour changes, and records it for the underline that
 * dispatchDraw paints. It then smooth-scrolls the strip to centre that tab. All three page
 * callbacks are forwarded to an optional listener.
 */
package cn.welsadex.course.common.widget.indicator;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.welsadex.course.R;

/**
 * Scrollable row of tabs, one per page title of a ViewPager; the current tab is coloured and
 * underlined and scrolled into view, and a click on a tab shows its page. It takes over the
 * pager's page-change callback; set your listener here instead.
 */
public class ScrollableIndicator extends HorizontalScrollView implements ViewPager.OnPageChangeListener {

    private final LinearLayout tabLayout;
    private final Paint linePaint = new Paint();
    private final int lineHeight;
    private ViewPager viewPager;
    private ViewPager.OnPageChangeListener listener;
    /**
     * The index of the underlined tab; an index with no tab at it draws no line, because
     * getChildAt returns null.
     */
    private int selected;

    public ScrollableIndicator(Context context) {
        this(context, null);
    }

    public ScrollableIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        // When the tabs are narrower than the view, the row is stretched to the full width and the
        // weighted tabs share the extra space.
        setFillViewport(true);
        tabLayout = new LinearLayout(context);
        addView(tabLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        linePaint.setColor(getResources().getColor(R.color.page_indicator_selected));
        lineHeight = getResources().getDimensionPixelSize(R.dimen.tab_indicator_line_height);
    }

    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        viewPager.setOnPageChangeListener(this);
        buildTabs();
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.listener = listener;
    }

    private void buildTabs() {
        tabLayout.removeAllViews();
        PagerAdapter adapter = viewPager.getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        int padding = getResources().getDimensionPixelSize(R.dimen.tab_indicator_padding);
        // The first matching state wins, so the selected colour must come before the empty state
        // set, which matches every tab.
        ColorStateList colors = new ColorStateList(
                new int[][] { { android.R.attr.state_selected }, {} },
                new int[] { getResources().getColor(R.color.page_indicator_selected),
                        getResources().getColor(R.color.tab_indicator_text) });
        for (int i = 0; i < count; i++) {
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(padding, 0, padding, 0);
            tab.setTextColor(colors);
            // The click listener needs a final copy of the loop index.
            final int page = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewPager.setCurrentItem(page);
                }
            });
            // With WRAP_CONTENT and weight 1, each tab keeps at least its text width, and any
            // leftover width is split evenly.
            tabLayout.addView(tab, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                    LayoutParams.MATCH_PARENT, 1));
        }
        // The pager may already be past page 0, so the matching tab is selected right after the
        // tabs are built.
        selectTab(viewPager.getCurrentItem());
    }

    private void selectTab(int position) {
        selected = position;
        for (int i = 0; i < tabLayout.getChildCount(); i++) {
            // setSelected switches each tab's text to the selected or normal colour from the
            // ColorStateList.
            tabLayout.getChildAt(i).setSelected(i == position);
        }
        final View tab = tabLayout.getChildAt(position);
        if (tab != null) {
            // Reading the tab's position and width is deferred to a posted task, not done at once,
            // when tabs just added in buildTabs have not been laid out yet.
            post(new Runnable() {
                @Override
                public void run() {
                    // For example, a tab at left 400 that is 100 wide, in a 300-wide view, scrolls
                    // to 400 - 100 = 300 and shows at 100..200, centred. HorizontalScrollView
                    // clamps values below 0 or past the end.
                    smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
                }
            });
        }
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // The underline is painted after the tabs, across the selected tab's left to right edge
        // and over the bottom lineHeight pixels of the view.
        View tab = tabLayout.getChildAt(selected);
        if (tab != null) {
            canvas.drawRect(tab.getLeft(), getHeight() - lineHeight, tab.getRight(), getHeight(), linePaint);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (listener != null) {
            listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        // The tab state is updated first, so the forwarded listener sees the strip already on the
        // new page.
        selectTab(position);
        if (listener != null) {
            listener.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (listener != null) {
            listener.onPageScrollStateChanged(state);
        }
    }
}
