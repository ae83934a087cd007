package cn.welsadex.course.common.widget.listview.pulltorefresh;

/**
 * Called by XListView when the user pulls the list down to refresh it or asks for the next page.
 */
public interface PullToRefreshListener {

    void onRefresh();

    void onLoadMore();
}
