/*
 * A dialog where the user enters a red envelope code. Its views are bound in onCreate: the cancel
 * button dismisses the dialog and the confirm button hands the code to ExchangeClickListener. A
 * single ProgressDialog is created on first use and reused. The shared ExchangeCallback hides that
 * ProgressDialog and closes this dialog when the request finishes.
 */
package cn.welsadex.course.control.account.redenvelope;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import cn.welsadex.course.R;
import cn.welsadex.course.control.api.RequestCallback;

/**
 * 红包兑换界面
 */
public class RedEnvelopeDialog extends Dialog {

    public RedEnvelopeDialog(Context context) {
        super(context, R.style.DefaultDialog);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_red_envelope);
        bindViews();
    }

    /**
     * 绑定视图
     */
    private void bindViews() {
        codeInput = (EditText) findViewById(R.id.code);
        cancelButton = (Button) findViewById(R.id.cancel);
        confirmButton = (Button) findViewById(R.id.ok);
        cancelButton.setOnClickListener(new DismissClickListener(this));
        confirmButton.setOnClickListener(new ExchangeClickListener(this));
    }

    /**
     * 显示等待
     */
    final void showProgress() {
        if (progressDialog == null) {
            // Created indeterminate and cancelable, with no cancel listener; later calls show the
            // same instance again.
            progressDialog = ProgressDialog.show(getContext(), null, getContext().getString(
                    R.string.in_modifying_password), true, true, null);
        } else {
            progressDialog.show();
        }
    }

    /**
     * 隐藏等待
     */
    final void hideProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * Created together with the dialog, so every exchange request from it reports back to this one
     * callback instance.
     */
    RequestCallback callback = new ExchangeCallback(this);

    EditText codeInput;

    Context context;

    private Button confirmButton;

    private ProgressDialog progressDialog;

    private Button cancelButton;

    static final String TAG = RedEnvelopeDialog.class.getSimpleName();
}
