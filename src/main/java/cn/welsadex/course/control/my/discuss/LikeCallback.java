/*
 * Handles replies to like requests whose data is the DiscussEntity being liked. A failure sets the
 * entity back to not liked, takes one off its like count, redraws and shows a toast; a success
 * only logs.
 */
package cn.welsadex.course.control.my.discuss;

import cn.welsadex.course.R;
import cn.welsadex.course.control.api.RequestCallback;
import cn.welsadex.course.domain.entity.discusss.DiscussEntity;
import cn.welsadex.course.utils.Logger;
import cn.welsadex.course.utils.ToastUtils;

import org.json.JSONObject;

class LikeCallback implements RequestCallback {
    final DiscussAdapter adapter;

    LikeCallback(DiscussAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onError(Exception exception, Object data) {

        exception.printStackTrace();
        DiscussEntity entity = (DiscussEntity) data;
        if (entity != null) {
            // The count drops by exactly one, so a count of 5 returns to 4.
            entity.setSelected(false);
            entity.setLikeCount(entity.getLikeCount() - 1);
            adapter.notifyDataSetChanged();
            ToastUtils.showToast(adapter.context, adapter.context.getString(R.string.discuss_like_failed));
        }
    }

    @Override
    public void onSuccess(Object response, Object data) {
        handleLiked((JSONObject) response, data);
    }

    public void handleLiked(JSONObject json, Object data) {
        Logger.debug(DiscussAdapter.TAG, "赞成功了");
        DiscussEntity entity = (DiscussEntity) data;
        if (entity == null) {
            return;
        }

    }
}
