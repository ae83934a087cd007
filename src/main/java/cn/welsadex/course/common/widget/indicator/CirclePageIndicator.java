/*
 * Draws one dot per page of the attached ViewPager. It registers itself as the pager's page-change
 * listener and forwards all three callbacks to its own optional listener. The page count is read
 * from the pager's adapter each time the view is measured and drawn, and the current item each
 * time it is drawn. With no pager or no adapter the count is 0: the view measures to its padding
 * plus one dot's height and draws nothing. A page selection triggers a redraw so the filled dot
 * follows the pager.
 */
package cn.welsadex.course.common.widget.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import cn.welsadex.course.R;

/**
 * A row of dots, one per page of a ViewPager, the current page's dot filled. It takes over the
 * pager's page-change callback; set your listener here instead. The page count and current page
 * are read from the pager each time the dots are drawn.
 */
public class CirclePageIndicator extends View implements ViewPager.OnPageChangeListener {

    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint pagePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * The dot radius comes from circle_indicator_radius, and the gap between neighbouring dots is
     * one diameter.
     */
    private final float radius;
    private final float gap;
    private ViewPager viewPager;
    private ViewPager.OnPageChangeListener listener;

    public CirclePageIndicator(Context context) {
        this(context, null);
    }

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        radius = getResources().getDimension(R.dimen.circle_indicator_radius);
        gap = radius * 2;
        fillPaint.setColor(getResources().getColor(R.color.page_indicator_selected));
        pagePaint.setColor(getResources().getColor(R.color.page_indicator_normal));
    }

    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        // This replaces whatever listener the pager had, so other code should listen through
        // setOnPageChangeListener here.
        viewPager.setOnPageChangeListener(this);
        requestLayout();
        invalidate();
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Null-safe, so it can run before setViewPager or while the pager has no adapter.
     */
    private int getPageCount() {
        PagerAdapter adapter = viewPager == null ? null : viewPager.getAdapter();
        return adapter == null ? 0 : adapter.getCount();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = getPageCount();
        // For example, 3 pages with radius 4 and gap 8 give 3*8 + 2*8 + 1 = 41px plus padding. The
        // extra 1 covers the fractional part dropped by the int cast.
        int width = (int) (getPaddingLeft() + getPaddingRight() + count * 2 * radius + Math.max(0, count - 1) * gap + 1);
        int height = (int) (getPaddingTop() + getPaddingBottom() + 2 * radius + 1);
        // resolveSize keeps the wanted size unless the parent's spec requires a fixed or smaller
        // one.
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = getPageCount();
        if (count == 0) {
            return;
        }
        // The modulo keeps the filled dot within the dots when the current item is beyond the page
        // count.
        int current = viewPager.getCurrentItem() % count;
        float rowWidth = count * 2 * radius + (count - 1) * gap;
        // This centres the row of dots within the padded width, and cy centres it vertically.
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - rowWidth) / 2;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        for (int i = 0; i < count; i++) {
            // With radius 4 and gap 8, the dots are centred at left+4, left+20 and left+36, which
            // is one step of 16 each.
            float cx = left + radius + i * (2 * radius + gap);
            canvas.drawCircle(cx, cy, radius, i == current ? fillPaint : pagePaint);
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
        // The redraw comes first, so the dot moves before the forwarded listener runs.
        invalidate();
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
