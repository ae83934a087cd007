/*
 * Reloads the collection after a failed load: the click shows the loading view and requests a page
 * in refresh mode, and the fragment's onSuccess or onFailure handles the result.
 */
package cn.branoren.learningcenter.welsadex.onlineapp.list;

import android.view.View;

/**
 * 网络应用集合列表加载未成功之后，监听用户点击事件的监听器
 */
class RetryClickListener implements View.OnClickListener {

    final AppListFragment fragment;

    RetryClickListener(AppListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.showLoadingView();
        fragment.requestPage(AppListFragment.REFRESH_MODE);
    }
}
