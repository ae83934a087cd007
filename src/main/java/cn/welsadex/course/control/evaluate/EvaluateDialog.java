/*
 * Dialog in which the user rates a course and writes a comment. SubmitEvaluationClickListener
 * sends the text and rating with a PendingEvaluation as request extra; SubmitEvaluationCallback
 * then closes the dialog, builds a LectureDetail with buildEvaluation and passes it to the
 * listener set by setOnEvaluatedListener, which has to be set before the reply arrives for the
 * result to be delivered.
 */
package cn.welsadex.course.control.evaluate;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RatingBar;

import cn.welsadex.course.R;
import cn.welsadex.course.control.account.AccountManager;
import cn.welsadex.course.control.api.RequestCallback;
import cn.welsadex.course.domain.entity.lecture.LectureDetail;

/**
 * 对课程进行评价的弹出对话框
 */
public class EvaluateDialog extends Dialog {

    static final String TAG  = EvaluateDialog.class.getSimpleName();

    String courseId;

    RatingBar ratingBar;
    EditText commentInput;
    private Button cancelButton;
    private Button submitButton;
    private ProgressDialog progressDialog;

    EvaluationCallback evaluationCallback;
    RequestCallback requestCallback = new SubmitEvaluationCallback(this);

    public EvaluateDialog(Context ctx, String courseId) {
        super(ctx, R.style.signal_dialog);
        this.courseId = courseId;
    }

    /**
     * 打包成一个新的评论实体
     */
    final LectureDetail buildEvaluation(String subtitle, String description, float rating) {
        // Returns null when subtitle is null or no user is logged in. The slots chosen must match
        // what EvaluationAdapter reads: avatar from description, text from coverUrl, date from
        // duration, name from title.
        LectureDetail detail = null;
        if (subtitle != null && AccountManager.getInstance().getUser() != null){
            detail = new LectureDetail();
            detail.setDescription(AccountManager.getInstance().getUser().getAvatarUrl()); // 评价人的头像
            detail.setCoverUrl(description);                                   // 评价的内容
            detail.setSubtitle(subtitle);                                      // 评价的Id
            detail.setRating(rating);                                          // 评分
            // Stored as the current time in milliseconds, which the adapter formats as the row
            // date.
            detail.setDuration(System.currentTimeMillis());
            detail.setTeacher(AccountManager.getInstance().getUserId());       // 评价人的id
            detail.setTitle(AccountManager.getInstance().getUser().getName());
        }
        return detail;
    }

    /**
     * 设置评价对话框的组件
     */
    private void bindViews(){
        // Must run after setContentView, because the views are looked up in the dialog layout.
        ratingBar = (RatingBar) findViewById(R.id.rating);             //星级评分RatingBar
        commentInput = (EditText) findViewById(R.id.evaluate_content); // 评价内容
        cancelButton = (Button) findViewById(R.id.cancel_btn);         // 取消
        submitButton = (Button) findViewById(R.id.submit_btn);         // 提交
        cancelButton.setOnClickListener(new CancelDialogClickListener(this));
        submitButton.setOnClickListener(new SubmitEvaluationClickListener(this));       //提交成功后修改“提交点评”按钮的状态
    }

    /**
     * The progress dialog is created once with indeterminate and cancelable set, and later calls
     * reshow the same instance.
     */
    final void showProgress(){
        if (progressDialog == null){
            progressDialog = ProgressDialog.show(getContext(),null,getContext().getString(R.string.message_waiting),true,true,null);
        }else{
            progressDialog.show();
        }
    }

    /**
     * Does nothing if showProgress was never called.
     */
    final void hideProgress(){
        if (progressDialog != null){
            progressDialog.dismiss();
        }
    }

    public void setOnEvaluatedListener(EvaluationCallback callback){
        this.evaluationCallback = callback;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_evaluate);
        bindViews();
    }
}
