package cn.branoren.learningcenter.welsadex.onlineapp.collection;

import android.view.View;

import cn.branoren.learningcenter.loader.AppCollectionLoader;

/**
 * 加载失败后点击空白视图重新加载
 */
class EmptyRetryClickListener implements View.OnClickListener {
     final AppCollectionFragment  fragment;

    EmptyRetryClickListener(AppCollectionFragment fragment) {
        super();

        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Undoes what onFailure showed, then sends the same request again with the fragment as
        // callback.
        fragment.emptyView.setVisibility(View.GONE);
        fragment.loadingView.setVisibility(View.VISIBLE);
        AppCollectionLoader.loadAppCollection(fragment.pageRequest.buildUrl(), fragment, null);
    }
}
