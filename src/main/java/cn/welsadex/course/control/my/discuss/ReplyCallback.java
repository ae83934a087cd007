package cn.welsadex.course.control.my.discuss;

import cn.welsadex.course.R;
import cn.welsadex.course.control.api.RequestCallback;
import cn.welsadex.course.domain.entity.discusss.DiscussInfo;
import cn.welsadex.course.utils.ToastUtils;

import org.json.JSONObject;

/**
 * Answer to a reply to another reply; the tag is the text sent and the input's tag the reply it
 * answers. The reply is added to the list locally, naming the one it answers.
 */
class ReplyCallback implements RequestCallback {
    final DiscussDetailDialog dialog;

    ReplyCallback(DiscussDetailDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(Object data, Object tag) {
        dialog.progressDialog.dismiss();
        DiscussInfo target = (DiscussInfo) dialog.inputEdit.getTag();
        dialog.addLocalReply((String) tag, ((JSONObject) data).optString("_id"),
                target.getAuthor(), target.getVideoUrl());
        dialog.inputEdit.setText("");
        dialog.resetInput();
        dialog.hideKeyboard(dialog.context, dialog.inputEdit);
        dialog.adapter.notifyDataSetChanged();
        dialog.updateTitle();
    }

    @Override
    public void onError(Exception error, Object tag) {
        dialog.progressDialog.dismiss();
        ToastUtils.showToast(dialog.context, dialog.context.getString(R.string.discuss_post_failed), 1);
    }
}
