/*
 * Checks the dialog's input and sends it, choosing the request by the input's tag, then shows
 * progress, which SubmitCallback or ReplyCallback dismiss. Each early return leaves the input text
 * and the progress untouched.
 */
package cn.welsadex.course.control.my.discuss;

import android.view.View;

import cn.welsadex.course.R;
import cn.welsadex.course.control.account.AccountManager;
import cn.welsadex.course.control.api.DiscussApi;
import cn.welsadex.course.domain.entity.discusss.DiscussInfo;
import cn.welsadex.course.utils.DurationUtils;
import cn.welsadex.course.utils.NetworkUtils;
import cn.welsadex.course.utils.ToastUtils;

/**
 * Sends the dialog's input: as a reply to the reply held in the input's tag, else as a reply to
 * the discussion. The text is also the request tag, so CancelListener2 can cancel it.
 */
class SendClickListener2 implements View.OnClickListener {
    final DiscussDetailDialog dialog;

    SendClickListener2(DiscussDetailDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Needs a user for the credentials and a loaded discussion, whose author field addresses
        // the request.
        if (AccountManager.getInstance().getUser() == null || dialog.discuss == null) {
            return;
        }
        // Trimmed, so input of only spaces counts as empty and is not sent.
        String content = dialog.inputEdit.getText().toString().trim();
        if (DurationUtils.isEmpty(content)) {
            return;
        }
        // When offline, the text stays in the field and only a toast is shown.
        if (!NetworkUtils.isNetworkAvailable(dialog.context)) {
            ToastUtils.showToast(dialog.context, dialog.context.getString(R.string.no_internet), 1);
            return;
        }
        String userId = AccountManager.getInstance().getUser().getId();
        String token = AccountManager.getInstance().getUser().getToken();
        dialog.subject = content;
        Object target = dialog.inputEdit.getTag();
        // instanceof is false for a null tag as well, so a missing target falls through to a plain
        // reply to the discussion.
        if (target instanceof DiscussInfo) {
            DiscussApi.getInstance().addComment(((DiscussInfo) target).getAuthor(), dialog.discuss.getAuthor(),
                    token, userId, content, dialog.replyCallback, content);
        } else {
            DiscussApi.getInstance().addCommentWithContent(dialog.discuss.getAuthor(), token, userId, content,
                    dialog.submitCallback, content);
        }
        // Reached only after one of the two requests has been issued.
        dialog.showProgress();
    }
}
