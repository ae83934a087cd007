/*
 * Callback given the index of the current page when it is tapped.
 */
package cn.welsadex.course.common.widget.viewpager;

/**
 * ViewPager 的点击回调事件
 */
public interface OnPageClickListener {
    void onPageClick(int position);
}
