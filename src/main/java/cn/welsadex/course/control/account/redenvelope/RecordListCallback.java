/*
 * Receives one page of red envelope records for RedEnvelopeActivity and merges it into the
 * activity's list and adapter. The page mode given at construction decides whether the list is
 * replaced or extended.
 */
package cn.welsadex.course.control.account.redenvelope;

import java.util.ArrayList;
import java.util.List;

import cn.welsadex.course.control.api.RequestCallback;

/**
 * 获取红包记录列表回调
 * 
 */
class RecordListCallback implements RequestCallback {

    RecordListCallback(final RedEnvelopeActivity activity, final Integer page) {
        this.activity = activity;
        this.page = page;
    }

    @Override
    public void onFailure(Exception ex, Object extra) {
        activity.recordsLoaded = false;
        activity.showError();
    }

    @Override
    public void onSuccess(Object result, Object extra) {
        onRecordsLoaded((List) result, extra);
    }

    public void onRecordsLoaded(List values, Object extra) {
        activity.recordsLoaded = true;
        // A refresh or the first load starts a new list; a load-more appends to the existing one.
        if (activity.records == null || page == RedEnvelopeActivity.MODE_REFRESH) {
            activity.records = new ArrayList();
        }
        if (activity.adapter == null) {
            activity.adapter = new RedEnvelopeAdapter(activity);
            activity.listView.setAdapter(activity.adapter);
        }
        activity.records.addAll(values);
        activity.adapter.setItems(activity.records);
        activity.adapter.notifyDataSetChanged();
        // Pages hold 20 records; for example, a full page of 20 keeps pull-to-load enabled, while
        // a page of 7 disables it.
        activity.listView.setPullLoadEnable(values.size() != 20 ? false : true);

        // Only a refresh switches to the content view; a load-more arrives while content is
        // already visible.
        if (page == RedEnvelopeActivity.MODE_REFRESH) {
            activity.showContent();
        }
    }

    final Integer page;

    final RedEnvelopeActivity activity;
}
