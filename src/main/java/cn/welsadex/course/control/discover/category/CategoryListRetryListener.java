/*
 * Retries loading the category list from the error view, but only when the network is connected.
 * Otherwise the tap does nothing and the error view stays visible.
 */
package cn.welsadex.course.control.discover.category;

import android.view.View;

import cn.welsadex.course.utils.NetworkUtils;

class CategoryListRetryListener implements View.OnClickListener {

    final CategoryFragment fragment;

    CategoryListRetryListener(CategoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (NetworkUtils.isConnected(fragment.getActivity())) {
            fragment.showLoadingView();
            fragment.requestCategories();
        }
    }
}
