/*
 * Wraps an ordinary PagerAdapter so that a ViewPager sees 100000 pages while the wrapped adapter
 * supplies only its real count. Each virtual position maps back to a real one with position %
 * realCount. Creating and destroying pages, the update brackets and state saving are all handed to
 * the inner adapter. notifyDataSetChanged also asks the paired InfiniteViewPager to re-anchor its
 * current item. These methods dereference both the inner adapter and the pager given to the
 * two-argument constructor.
 */
package cn.welsadex.course.common.widget.viewpager.infinite;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

/**
 * 这是一个无限循环的 ViewPager Adapter类
 * 
 * 它需要与 InfiniteViewPager 类共同使用
 */
public class InfinitePagerAdapter extends PagerAdapter {

    private PagerAdapter adapter;

    private InfiniteViewPager pager;
    
    /** 空白的 PagerAdapter */
    public InfinitePagerAdapter() {
        super();
    }

    /**
     * 默认无限 Adapter
     * 
     * @param adapter
     *            原始的 PagerAdapter
     * @param pager
     *            InfiniteViewPager 类实例
     */
    public InfinitePagerAdapter(PagerAdapter adapter, InfiniteViewPager pager) {
        super();
        this.adapter = adapter;
        this.pager = pager;
    }

    /** 实际大小 */
    public int getRealCount() {
        return adapter.getCount();
    }

    /**
     * 虚拟大小 (100000), 原始 Adapter 为空时为 0
     */
    @Override
    public int getCount() {
        // With 3 real pages, getCount is 100000 and virtual page 10004 shows real page 2. An empty
        // inner adapter gives 0, so the pager shows nothing.
        return getRealCount() == 0 ? 0 : 1000 * 100;
    }
    
    /** 虚拟位置对应的原始 Adapter 中的位置 */
    public int getRealPosition(int position) {
        // Returns 0 instead of dividing by zero when the inner adapter is empty.
        return getRealCount() == 0 ? 0 : position % getRealCount();
    }

    public PagerAdapter getInnerAdapter() {
        return adapter;
    }

    // 以下全部委托给原始的 PagerAdapter
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        position = getRealCount() > 0 ? position % getRealCount() : 0;
        adapter.destroyItem(container, position, object);
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        adapter.finishUpdate(container);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // With no real pages nothing is created and null is returned. Otherwise the inner adapter
        // builds the page for the wrapped position, so many virtual positions share one real
        // index.
        if (getRealCount() > 0) {
            position = position % getRealCount();
            return adapter.instantiateItem(container, position);
        }
        return null;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return adapter.isViewFromObject(view, object);
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        // Runs after the superclass notify, so the pager recomputes its virtual position from the
        // new real count.
        pager.refreshCurrentItem();
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
        adapter.restoreState(state, loader);
    }

    @Override
    public Parcelable saveState() {
        return adapter.saveState();
    }

    @Override
    public void startUpdate(ViewGroup container) {
        adapter.startUpdate(container);
    }

}
