/*
 * Handles the reply to a remove-applause request from LikeClickListener. A failure restores what
 * that listener changed in advance, setting selected back to true and raising the count by one,
 * then redraws the list and shows a toast; a success does nothing.
 */
package cn.welsadex.course.control.my.discuss;

import cn.welsadex.course.R;
import org.json.JSONObject;

import cn.welsadex.course.control.api.RequestCallback;
import cn.welsadex.course.domain.entity.discusss.DiscussInfo;
import cn.welsadex.course.utils.ToastUtils;

class UnlikeCallback2 implements RequestCallback {

    final CommentAdapter adapter;

    UnlikeCallback2(CommentAdapter adapter){
        this.adapter = adapter;
    }

    @Override
    public void onFailure(Exception err, Object object) {
        // Without a DiscussInfo there is nothing to restore, and the error is dropped.
        DiscussInfo discussInfo = (DiscussInfo) object;
        if (discussInfo != null) {
            discussInfo.setSelected(true);
            discussInfo.setLikeCount(discussInfo.getLikeCount() + 1);

            err.printStackTrace();
            adapter.notifyDataSetChanged();

            ToastUtils.show(adapter.context, R.string.delete_applaud_failed);
        }

    }

    @Override
    public void onSuccess(Object jobject, Object object) {
        this.onUnlikeSuccess((JSONObject) jobject, object);
    }

    public void onUnlikeSuccess(JSONObject jobject, Object object) {

    }

}
