/*
 * Completes a delete started by MessageAdapter.deleteMessage, whose request arg is the row index.
 * On success that row is removed from the adapter's list and a CancelMarker is posted so
 * MessageActivity can show the empty hint. Failure only shows a toast and leaves the list as it
 * was.
 */
package cn.welsadex.course.control.push.ui;

import cn.welsadex.course.R;
import cn.welsadex.course.control.api.RequestCallback;
import cn.welsadex.course.control.event.CancelMarker;
import cn.welsadex.course.utils.ToastUtils;

import org.json.JSONObject;

import de.greenrobot.event.EventBus;

class DeleteCallback implements RequestCallback {

    final MessageAdapter adapter;

    DeleteCallback(MessageAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onFailure(Exception e, Object arg) {
        e.printStackTrace();
        ToastUtils.show(adapter.context, R.string.delete_failed);
    }

    @Override
    public void onSuccess(Object response, Object arg) {
        onDeleteSuccess((JSONObject) response, arg);
    }

    public void onDeleteSuccess(JSONObject response, Object arg) {
        Integer position = (Integer) arg;
        // intValue makes this remove(int), which removes by index; passing the Integer would call
        // remove(Object) and look for an equal element instead.
        adapter.items.remove(position.intValue());
        adapter.notifyDataSetChanged();
        EventBus.getDefault().post(new CancelMarker());
    }
}
