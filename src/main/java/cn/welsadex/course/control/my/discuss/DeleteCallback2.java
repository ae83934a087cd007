/*
 * Completes a comment deletion for CommentAdapter. On success the DiscussInfo passed with the
 * request is removed from the adapter's list, the adapter's updater and views are refreshed, and
 * its listener, if set, is told the data changed. A failure is only printed.
 */
package cn.welsadex.course.control.my.discuss;

import org.json.JSONObject;

import cn.welsadex.course.control.api.RequestCallback;
import cn.welsadex.course.domain.entity.discusss.DiscussInfo;
import cn.welsadex.course.utils.Logger;

class DeleteCallback2 implements RequestCallback {

    final CommentAdapter adapter;
    DeleteCallback2(CommentAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onFailure(Exception err, Object object) {
        err.printStackTrace();
    }

    @Override
    public void onSuccess(Object jobject, Object object) {
        this.onDeleteSuccess((JSONObject) jobject, object);
    }

    public void onDeleteSuccess(JSONObject jobject, Object object) {
        Logger.log(DiscussAdapter.TAG, " 删除成功");

        // A null object skips everything, the listener call included.
        if (object != null) {
            DiscussInfo discuss = (DiscussInfo) object;
            if (discuss != null) {
                adapter.discussList.remove(discuss);
                adapter.updater.refresh();
                adapter.notifyDataSetChanged();
            }

            if (adapter.listener != null) {
                adapter.listener.onDataChanged();
            }
        }
    }
}
