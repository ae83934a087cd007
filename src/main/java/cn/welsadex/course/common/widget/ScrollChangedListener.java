package cn.welsadex.course.common.widget;

import android.widget.ScrollView;

/**
 * Told of every scroll of a NotifyingScrollView.
 */
public interface ScrollChangedListener {

    void onScrollChanged(ScrollView scrollView, int l, int t, int oldl, int oldt);
}
