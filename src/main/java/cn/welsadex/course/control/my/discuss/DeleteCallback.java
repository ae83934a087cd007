/*
 * Handles the reply to a delete request whose data is the deleted DiscussEntity: it removes that
 * entity from the adapter's list and redraws, and errors are only printed.
 */
package cn.welsadex.course.control.my.discuss;

import cn.welsadex.course.control.api.RequestCallback;
import cn.welsadex.course.domain.entity.discusss.DiscussEntity;
import cn.welsadex.course.utils.Logger;

import org.json.JSONObject;

class DeleteCallback implements RequestCallback {
    final DiscussAdapter adapter;

    DeleteCallback(DiscussAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onError(Exception exception, Object data) {
        exception.printStackTrace();
    }

    @Override
    public void onSuccess(Object response, Object data) {
        handleDeleted((JSONObject) response, data);
    }

    public void handleDeleted(JSONObject response, Object data) {
        Logger.debug(DiscussAdapter.TAG, " 删除成功");
        if (data != null) {
            DiscussEntity entity = (DiscussEntity) data;
            if (entity != null) {
                // The adapter's list is the same object as the fragment's dataList, so this
                // removal also lowers the count loadData uses to pick its next page.
                adapter.entities.remove(entity);
                adapter.notifyDataSetChanged();
            }
        }
    }
}
