/*
 * Handles the reply to an add-applause request from LikeClickListener, whose extra object is the
 * DiscussInfo that listener already marked as liked. A failure undoes that early change by
 * clearing selected and lowering the count by one, then redraws the list and shows a toast; a
 * success is only logged.
 */
package cn.welsadex.course.control.my.discuss;

import cn.welsadex.course.R;
import org.json.JSONObject;

import cn.welsadex.course.control.api.RequestCallback;
import cn.welsadex.course.domain.entity.discusss.DiscussInfo;
import cn.welsadex.course.utils.Logger;
import cn.welsadex.course.utils.ToastUtils;

class LikeCallback2 implements RequestCallback {

    final CommentAdapter adapter;

    LikeCallback2(CommentAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onFailure(Exception err, Object object) {
        // A null object leaves nothing to undo, so the error is not even printed.
        DiscussInfo discussInfo = (DiscussInfo) object;
        if (discussInfo != null) {
            discussInfo.setSelected(false);
            discussInfo.setLikeCount(discussInfo.getLikeCount() - 1);

            err.printStackTrace();
            adapter.notifyDataSetChanged();

            ToastUtils.show(adapter.context, adapter.context.getString(R.string.applaud_failed));
        }

    }

    @Override
    public void onSuccess(Object jobject, Object object) {
        this.onLikeSuccess((JSONObject) jobject, object);
    }

    public void onLikeSuccess(JSONObject jobject, Object object) {
        Logger.log(DiscussAdapter.TAG, "赞成功了");
    }
}
