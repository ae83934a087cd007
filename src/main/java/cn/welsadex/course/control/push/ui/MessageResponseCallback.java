/*
 * Merges each page from MessageApi into MessageActivity.messages according to the mode carried as
 * the request arg. It then updates the list footer and the adapter, and chooses which view the
 * activity shows.
 */
package cn.welsadex.course.control.push.ui;

import cn.welsadex.course.control.api.RequestCallback;
import cn.welsadex.course.utils.Logger;

import java.util.ArrayList;
import java.util.List;

class MessageResponseCallback implements RequestCallback {

    final MessageActivity activity;
    
    MessageResponseCallback(MessageActivity activity) {
        this.activity = activity;
    }

    @SuppressWarnings("unchecked")
    public void handleResponse(List response, Object arg) {
        Integer mode = (Integer) arg;
        if (response == null) {
            Logger.info(MessageActivity.TAG, "response is null ");
            // A null response returns before any change to the list or the views.
            return;
        }

        if (activity.messages == null) {
            activity.messages = new ArrayList(response.size());
        }

        // A first load or a refresh replaces the list, while load-more appends to it. After a
        // delete the page asked for starts before the end of the list, so the messages already
        // held (the count beyond whole pages) are skipped.
        if (mode == MessageActivity.MODE_INIT || mode == MessageActivity.MODE_REFRESH) {
            activity.messages.clear();
        }
        // After a clear the size is 0, so nothing is skipped. For example, with 39 held after a
        // delete, page 1 is fetched, 39 % 20 = 19 items are skipped and one is added, giving 40.
        // Math.min keeps the start within a short response.
        activity.messages.addAll(response.subList(Math.min(activity.messages.size() % 20, response.size()), response.size()));
        if (mode == MessageActivity.MODE_LOAD_MORE) {
            activity.listView.stopLoadMore();
        } else if (mode == MessageActivity.MODE_REFRESH) {
            activity.listView.stopRefresh();
        }
        // A page shorter than 20 means there are no more pages, so load-more turns off.
        activity.listView.setPullLoadEnable(response.size() == 20);
        activity.adapter.setItems(activity.messages);
        activity.adapter.notifyDataSetChanged();

        if (activity.messages.isEmpty()) {
            activity.showHintView();
        } else {
            activity.showDataView();
        }
    }

    @Override
    public void onSuccess(Object response, Object arg) {
        handleResponse((List) response, arg);
    }

    @Override
    public void onFailure(Exception e, Object arg) {
        Integer mode = (Integer) arg;
        // The refresh spinner is stopped for any mode. A failed refresh keeps the current list,
        // and only a failed first load switches to the failed view.
        activity.listView.stopRefresh();
        if (mode == MessageActivity.MODE_LOAD_MORE) {
            activity.listView.showLoadMoreFailed();
        } else if (mode == MessageActivity.MODE_INIT) {
            activity.showFailedView();
        }
        e.printStackTrace();
    }
}
