/*
 * Posts the input's text when the send button is tapped. It needs a signed-in user, text that is
 * not blank after trimming, and an available network; without a network it shows a toast, and in
 * the other cases it does nothing. The adapter's type picks the course or lecture endpoint, and
 * PostCallback receives the result.
 */
package cn.welsadex.course.control.my.discuss;

import android.view.View;
import android.widget.EditText;

import cn.welsadex.course.R;
import cn.welsadex.course.control.account.AccountManager;
import cn.welsadex.course.control.api.DiscussApi;
import cn.welsadex.course.utils.DurationUtils;
import cn.welsadex.course.utils.NetworkUtils;
import cn.welsadex.course.utils.ToastUtils;

class SendClickListener implements View.OnClickListener {
    final DiscussAdapter adapter;
    final EditText input;

    SendClickListener(DiscussAdapter adapter, EditText input) {
        this.adapter = adapter;
        this.input = input;
    }

    @Override
    public void onClick(View v) {
        if (AccountManager.getInstance().getUser() != null) {
            String content = input.getText().toString().trim();
            if (!DurationUtils.isEmpty(content)) {
                if (!NetworkUtils.isNetworkAvailable(adapter.context)) {
                    ToastUtils.showToast(adapter.context,
                            adapter.context.getString(R.string.no_internet), 1);
                } else {
                    // The text is stored before the request so it can serve as request data for
                    // PostCallback and as the value the cancel listener passes to cancelAll.
                    adapter.pendingContent = content;
                    if (adapter.type == SourceType.TypeCourse) {
                        DiscussApi.getInstance().addDiscussion(adapter.courseId,
                                AccountManager.getInstance().getUser().getId(),
                                AccountManager.getInstance().getUser().getToken(), content,
                                adapter.postCallback, adapter.pendingContent);
                    } else {
                        DiscussApi.getInstance().addLectureDiscussion(
                                adapter.lecture.getId(),
                                AccountManager.getInstance().getUser().getId(),
                                AccountManager.getInstance().getUser().getToken(), content,
                                adapter.postCallback, adapter.pendingContent);
                    }
                    // Shown right after the request starts; cancelling the dialog cancels requests
                    // tagged with the same text.
                    adapter.showProgressDialog();
                }
            }
        }
    }
}
