/*
 * Finishes a post started by SendClickListener, whose request data is the posted text. Both
 * outcomes dismiss the adapter's progress dialog. A success also adds the post to the top of the
 * list, clears the input and hides the keyboard.
 */
package cn.welsadex.course.control.my.discuss;

import cn.welsadex.course.R;
import cn.welsadex.course.control.api.RequestCallback;
import cn.welsadex.course.domain.entity.discusss.DiscussText;
import cn.welsadex.course.utils.ToastUtils;
import cn.welsadex.course.utils.ui.ActivityHelper;

class PostCallback implements RequestCallback {
    final DiscussAdapter adapter;

    PostCallback(DiscussAdapter adapter) {
        this.adapter = adapter;
    }

    public void handlePosted(DiscussText result, Object data) {
        adapter.mProgressDialog.dismiss();
        ToastUtils.showToast(adapter.context,
                adapter.context.getString(R.string.discuss_post_success), 1);
        String pendingDiscuss = (String) data;
        if (result != null) {
            // The typed text becomes the entity's plain text and the server's text becomes its
            // HTML text; a null result still clears the input.
            adapter.addDiscuss(pendingDiscuss, result.getText());
            adapter.notifyDataSetChanged();
        }
        adapter.inputView.setText("");
        ActivityHelper.hideKeyboard(adapter.context, adapter.inputView);
    }

    @Override
    public void onError(Exception exception, Object data) {
        ToastUtils.showToast(adapter.context,
                adapter.context.getString(R.string.discuss_post_failed), 1);
        adapter.mProgressDialog.dismiss();
    }

    @Override
    public void onSuccess(Object response, Object data) {
        handlePosted((DiscussText) response, data);
    }

}
