/*
 * Retry-panel click handler: it shows the loading panel and asks again for page 0 of the current
 * query, without posting the NameHolder event that startSearch posts.
 */
package cn.welsadex.course.control.search;

import android.view.View;

class SearchRetryListener implements View.OnClickListener {
    final SearchResultActivity activity;

    SearchRetryListener(SearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showLoadingView();
        activity.loadResults(activity.query, SearchResultActivity.MODE_FIRST);
    }
}
