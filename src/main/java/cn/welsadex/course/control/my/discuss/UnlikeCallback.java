/*
 * Handles replies to unlike requests whose data is the DiscussEntity being unliked. A failure
 * marks the entity liked again, adds one to its like count, redraws and shows a toast; a success
 * only logs.
 */
package cn.welsadex.course.control.my.discuss;

import cn.welsadex.course.R;
import cn.welsadex.course.control.api.RequestCallback;
import cn.welsadex.course.domain.entity.discusss.DiscussEntity;
import cn.welsadex.course.utils.Logger;
import cn.welsadex.course.utils.ToastUtils;

import org.json.JSONObject;

class UnlikeCallback implements RequestCallback {
    final DiscussAdapter adapter;

    UnlikeCallback(DiscussAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onError(Exception exception, Object data) {

        exception.printStackTrace();
        DiscussEntity entity = (DiscussEntity) data;
        if (entity != null) {
            // The count rises by exactly one, so a count of 4 returns to 5.
            entity.setSelected(true);
            entity.setLikeCount(entity.getLikeCount() + 1);
            adapter.notifyDataSetChanged();
            ToastUtils.showToast(adapter.context, R.string.discuss_dislike_failed);
        }

    }

    @Override
    public void onSuccess(Object response, Object data) {
        handleUnliked((JSONObject) response, data);
    }

    public void handleUnliked(JSONObject json, Object data) {
        Logger.debug(DiscussAdapter.TAG, "取消赞成功了");
        DiscussEntity entity = (DiscussEntity) data;
        if (entity == null) {
            return;
        }

    }
}
