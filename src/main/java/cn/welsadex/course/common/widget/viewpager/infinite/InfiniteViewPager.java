/*
 * A ViewPager that, together with InfinitePagerAdapter, lets pages wrap around. Callers work in
 * real positions while the superclass works in virtual positions near a large offset.
 * setCurrentItem converts real to virtual, and getCurrentItem and the page-change listener convert
 * virtual back to real. getAdapter returns the inner adapter. Positions are only converted when
 * setAdapter receives an InfinitePagerAdapter; with any other adapter they pass through unchanged.
 */
package cn.welsadex.course.common.widget.viewpager.infinite;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * 无限循环的 ViewPager
 */
public class InfiniteViewPager extends ViewPager {

    public InfiniteViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public InfiniteViewPager(Context context) {
        super(context);
    }

    /** 外部设置的监听, 收到的是真实位置 */
    ViewPager.OnPageChangeListener userPageChangeListener;

    /** 内部监听, 把虚拟位置转换为真实位置后转发 */
    private ViewPager.OnPageChangeListener internalPageChangeListener = new InfinitePageChangeListener(this);

    /** infinite adapter */
    private InfinitePagerAdapter adapter;

    /**
     * 把真实的 position 转换为虚拟位置
     * 
     * @param position 
     * 
     * @return
     */
    private int toVirtualPosition(int position) {
        // Example with 3 real pages: item 5 becomes 10002 + 5 % 3 = 10004. This leaves about 10000
        // virtual pages on either side to swipe through.
        return ((adapter != null) && (adapter.getCount() > 0)) ? (getOffsetAmount() + (position % adapter.getRealCount()) ) : position;

    }

    final int toRealPosition(int position) {
        return adapter != null ? adapter.getRealPosition(position) : position;
    }

    private int getOffsetAmount() {
        return adapter != null ? getOffsetValue() : 0;
    }

    private int getOffsetValue() {
        if ((adapter != null) && (adapter.getRealCount() != 0)) {
            // get some large number so we when pre-seed this will be on the largest number and have room to negative seed
            int startNumber = 10000;
            // Finds the first multiple of the real count in [10000, 20000), for example 10002 for
            // 3 pages, so the offset itself maps to real page 0. The range holds no multiple only
            // when the real count is at least 20000, and then the real count is used.
            for (int i = startNumber; i < (startNumber * 2); i++) {
                if ((i % adapter.getRealCount()) == 0)
                    return i;
            }
            return adapter.getRealCount();
        } else
            return 0;
    }

    /**
     * 当 Adapter 中的 getCount() 的数量真实的变化的时候，可以调用这个
     * 
     * 这个方法 等同于 pager.setCurrentItem(pager.getCurrentItem(), false);
     */
    public void refreshCurrentItem() {
        // Reading the real position and writing it back re-anchors the virtual position around the
        // offset for the current real count, without animation.
        int p = getCurrentItem();
        setCurrentItem(p, false);
    }


    @Override
    public PagerAdapter getAdapter() {
        // Returns the wrapped adapter, so outside code sees the real pages and the real count.
        return adapter != null ? adapter.getInnerAdapter() : super.getAdapter();
    }

    @Override
    public int getCurrentItem() {
        int position = super.getCurrentItem();
        return adapter != null ? adapter.getRealPosition(position) : position;
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        super.setAdapter(adapter);
        // Assigned after super.setAdapter and before refreshCurrentItem, so the refresh converts
        // positions with the new adapter.
        this.adapter = (adapter instanceof InfinitePagerAdapter) ? (InfinitePagerAdapter) adapter : null;
        refreshCurrentItem();
    }

    @Override
    public void setCurrentItem(int item) {
        super.setCurrentItem(toVirtualPosition(item));
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        super.setCurrentItem(toVirtualPosition(item), smoothScroll);
    }

    @Override
    public void setOnPageChangeListener(OnPageChangeListener listener) {
        userPageChangeListener = listener;
        // The superclass only ever holds the internal wrapper, which reads userPageChangeListener
        // on each event.
        super.setOnPageChangeListener(internalPageChangeListener);
    }

}
