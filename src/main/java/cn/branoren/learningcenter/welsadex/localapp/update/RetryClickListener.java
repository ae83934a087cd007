/*
 * Retry button handler: it hides the button, shows the loading view again and reissues the app
 * load with the activity's stored IDs, so the result again reaches the activity's onSuccess or
 * onFailure.
 */
package cn.branoren.learningcenter.welsadex.localapp.update;

import android.view.View;

import cn.branoren.learningcenter.loader.AppLoader;

class RetryClickListener implements View.OnClickListener
{

    final DisplayUpdateListActivity activity;

    RetryClickListener(DisplayUpdateListActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        activity.retryView.setVisibility(View.GONE);
        activity.loadingView.setVisibility(View.VISIBLE);
        AppLoader.loadApps(activity.appIds, activity, null);
    }
}
