/*
 * Validates the dialog's input and sends it to CommentApi, with the dialog's
 * SubmitEvaluationCallback receiving the reply.
 */
package cn.welsadex.course.control.evaluate;

import android.text.TextUtils;
import android.view.View;

import cn.welsadex.course.R;
import cn.welsadex.course.control.account.AccountManager;
import cn.welsadex.course.control.api.CommentApi;
import cn.welsadex.course.utils.ToastUtils;

class SubmitEvaluationClickListener implements View.OnClickListener {
    final EvaluateDialog dialog;

    SubmitEvaluationClickListener(EvaluateDialog evaluateDialog) {
        dialog = evaluateDialog;
    }


    /**
     * 提交评论数据到服务器
     */
    @Override
    public void onClick(View v) {                                       //v为提交点评按钮
        float rating = dialog.ratingBar.getRating();                    //星级评分
        String description = dialog.commentInput.getText().toString().trim(); // 评价内容
        // Text is trimmed first, so input of only spaces counts as empty and is refused with a
        // toast.
        if(TextUtils.isEmpty(description)){
            ToastUtils.show(dialog.getContext(), dialog.getContext().getString(R.string.alert_input_evaluate_content)); // 输入评论内容后才可以提交
        }else{
            // The progress dialog shown here is hidden by SubmitEvaluationCallback on success and
            // on failure.
            dialog.showProgress();
            // The pending object travels as request extra, so the callback can build the displayed
            // entry from exactly what was sent.
            PendingEvaluation pending =new PendingEvaluation(dialog);
            pending.content = description;
            pending.rating = rating;
            CommentApi.getInstance().submitComment(AccountManager.getInstance().getUserId(),          //提交新的评论
                    AccountManager.getInstance().getUserName(),
                    dialog.courseId,
                    description,
                    rating,
                    dialog.requestCallback,
                    pending);
        }
    }
}
