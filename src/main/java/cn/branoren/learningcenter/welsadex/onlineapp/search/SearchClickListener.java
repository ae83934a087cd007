/*
 * Reruns the activity's current query at the default ratio when clicked. The activity attaches it
 * to its failed panel.
 */
package cn.branoren.learningcenter.welsadex.onlineapp.search;

import android.view.View;

class SearchClickListener implements View.OnClickListener {
    final SearchAppActivity activity;

    SearchClickListener(SearchAppActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.search(activity.query, SearchAppActivity.DEFAULT_RATIO);
    }
}
