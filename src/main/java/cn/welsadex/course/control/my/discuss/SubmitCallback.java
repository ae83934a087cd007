package cn.welsadex.course.control.my.discuss;

import cn.welsadex.course.R;
import cn.welsadex.course.control.api.RequestCallback;
import cn.welsadex.course.utils.ToastUtils;

import org.json.JSONObject;

/**
 * Answer to a new reply to the discussion; the tag is the text sent. The reply is added to the
 * list locally with the id the server gave it.
 */
class SubmitCallback implements RequestCallback {
    final DiscussDetailDialog dialog;

    SubmitCallback(DiscussDetailDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(Object data, Object tag) {
        dialog.progressDialog.dismiss();
        dialog.addLocalComment((String) tag, ((JSONObject) data).optString("_id"));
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
