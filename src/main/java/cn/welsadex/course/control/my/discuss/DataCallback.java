/*
 * Receives the results of DiscussFragment's list loads, where the request data is the fragment's
 * mode tag that decides how the list, footer and panels change. A successful page is merged into
 * the fragment's shared dataList and pushed to the adapter. A null result is sent down the error
 * path instead.
 */
package cn.welsadex.course.control.my.discuss;

import java.util.ArrayList;
import java.util.List;

import cn.welsadex.course.control.api.RequestCallback;
import cn.welsadex.course.domain.entity.discusss.DiscussEntity;

class DataCallback implements RequestCallback {
    final DiscussFragment fragment;

    DataCallback(DiscussFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(Exception exception, Object data) {
        exception.printStackTrace();
        Float response = (Float) data;
        // stopRefresh runs for every mode, and a failed refresh gets nothing more, so the list it
        // already had stays on screen.
        fragment.listView.stopRefresh();
        // A failed load-more keeps the current list and reports in the list footer. Only a failed
        // initial load switches to the failed view.
        if (response.equals(DiscussFragment.MODE_LOAD_MORE)) {
            fragment.listView.showLoadMoreFailed();
        } else if (response.equals(DiscussFragment.MODE_INIT)) {
            fragment.showFailedView();
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onSuccess(Object response, Object data) {
        handleResult((List<DiscussEntity>) response, data);
    }

    public void handleResult(List<DiscussEntity> result, Object data) {
        Float response = (Float) data;
        // A null list counts as a failure for the same mode, so an initial load that returns null
        // shows the failed view.
        if (result == null) {
            onError(new Exception(" response is null "), data);
        } else {
            if (fragment.dataList == null) {
                fragment.dataList = new ArrayList<DiscussEntity>();
            }
            // Initial loads and refreshes replace the list, while load-more appends to it, so the
            // next page index in loadData follows from the new size.
            if (response.equals(DiscussFragment.MODE_INIT)
                    || response.equals(DiscussFragment.MODE_REFRESH)) {
                fragment.dataList.clear();
            }
            fragment.dataList.addAll(result);
            if (response == DiscussFragment.MODE_REFRESH) {
                fragment.listView.stopRefresh();
            } else if (response == DiscussFragment.MODE_LOAD_MORE) {
                fragment.listView.stopLoadMore();
            }
            // More pages are offered only after a full page of 20 arrives; a page of 13 turns
            // pull-to-load off.
            fragment.listView.setPullLoadEnable(result.size() == 20);
            fragment.adapter.setEntities(fragment.dataList);
            fragment.adapter.notifyDataSetChanged();
            if (response.equals(DiscussFragment.MODE_INIT)) {
                fragment.showDataView();
            }
        }
    }
}
