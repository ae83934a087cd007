/*
 * Receives search responses for SearchResultActivity and writes straight into its package-visible
 * fields: it merges pages into results, rebinds the adapters, stops the grid's pull indicators and
 * picks the panel. The request mode arrives as user data and decides whether results are replaced
 * or appended.
 */
package cn.welsadex.course.control.search;

import cn.welsadex.course.control.api.RequestCallback;

import java.util.ArrayList;
import java.util.List;

class SearchResultCallback implements RequestCallback {
    final SearchResultActivity activity;

    /**
     * Constructor
     * @param activity search activity
     */
    SearchResultCallback(final SearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Exception ex, Object userData) {
        ex.printStackTrace();
        Float mode = (Float) userData;
        // stopRefresh runs for every mode; a failed refresh does nothing more and leaves the
        // current panel.
        activity.gridListView.stopRefresh();
        if (mode.equals(SearchResultActivity.MODE_LOAD_MORE)) {
            // A failed load more only marks the grid footer, so courses already loaded stay on
            // screen.
            activity.gridListView.showLoadMoreFailed();
        } else if (mode.equals(SearchResultActivity.MODE_FIRST)) {
            activity.showFailedView();
        }
    }

    @Override
    public void onSuccess(Object data, Object userData) {
        List courses = (List) data;
        handleResults(courses, userData);
    }

    public void handleResults(List courses, Object userData) {
        Float mode = (Float) userData;
        if (courses == null) {
            // A null response takes the failure path with the same mode.
            onFailure(new Exception(" response is null"), userData);
        } else {
            // append search result to results
            if (activity.results == null) {
                activity.results = new ArrayList();
            }
            // clear old results unless loading more
            if (mode.equals(SearchResultActivity.MODE_FIRST)
                    || mode.equals(SearchResultActivity.MODE_REFRESH)) {
                activity.results.clear();
            }
            activity.results.addAll(courses);

            // reset state
            if (mode == SearchResultActivity.MODE_LOAD_MORE) {
                // Mode is compared by reference here, as in loadResults.
                activity.gridListView.stopLoadMore();
            } else if (mode == SearchResultActivity.MODE_REFRESH) {
                activity.gridListView.stopRefresh();
            }
            // set can load more only when return size == limit
            activity.gridListView.setPullLoadEnable(courses.size() == 20);
            // bind courses to adapter
            activity.itemBinder.setCourses(activity.results);
            // inform grid adapter's data invalidate
            activity.gridAdapter.notifyDataSetChanged();

            // check hint
            if (activity.results.isEmpty()) {
                // An empty list after merging shows the hint whatever the mode; a first load with
                // data swaps the loading panel for the grid, while load more keeps the grid
                // already shown.
                activity.showHintView();
            } else if (mode.equals(SearchResultActivity.MODE_FIRST)) {
                activity.showDataView();
            }
        }
    }
}
