/*
 * Retry handler for the error view: it shows the loading state and repeats the collection request
 * on AppListActivity.
 */
package cn.branoren.learningcenter.welsadex.onlineapp.list;

import android.view.View;

class ActivityRetryListener implements View.OnClickListener {

    final AppListActivity activity;
    
    ActivityRetryListener(AppListActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
        activity.showLoadingView();
        activity.loadData();
    }

}
