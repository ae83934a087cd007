/*
 * Second step of phone recovery. The screen shows the number from its launch intent, takes the
 * phone-input field plus a new password entered twice, and submits them. A 60-second
 * CodeCountDownTimer keeps the send-code view disabled between requests; SendCodeListener and
 * SendCodeCallback request a fresh code and restart the timer. InputWatcher enables submit, and
 * SubmitListener with ResetCallback performs the reset. Every helper reaches back into the
 * package-private fields here, so those fields must be bound in initViews before any listener or
 * timer fires.
 */
package cn.welsadex.course.control.account.resetpassword;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.welsadex.course.R;
import cn.welsadex.course.common.widget.TextView.EditText.DeleteAbleEditText;
import cn.welsadex.course.control.api.RequestCallback;
import cn.welsadex.course.control.api.RequestManager;

public class ResetPasswordByPhoneActivity extends ActionBarActivity{
    static final String TAG = ResetPasswordByPhoneActivity.class.getSimpleName();

    private TextWatcher inputWatcher;
    private ProgressDialog progressDialog;
    private CountDownTimer countDownTimer;
    /**
     * Set to this in onCreate; the callbacks show their toasts through it.
     */
    Context context;

    private RequestCallback sendCodeCallback;
    private RequestCallback resetCallback;

    EditText phoneInput;
    private TextView phoneLabel;
    TextView sendCodeView;
    DeleteAbleEditText passwordInput;
    DeleteAbleEditText confirmPasswordInput;

    Button submitButton;

    /**
     * Holds the number from the launch intent, separate from whatever is typed into phoneInput.
     */
    private String phone;
    public ResetPasswordByPhoneActivity(){
        inputWatcher = new InputWatcher(this);
        sendCodeCallback = new SendCodeCallback(this);
        resetCallback = new ResetCallback(this);
    }


    /**
     * Always disables the view, even at zero; CodeCountDownTimer.onFinish re-enables it
     * afterwards. Example: at 42 the view reads the send_code text, then "(42", the
     * second_count_end text and ")"; at 0 it shows only the send_code text.
     */
    void updateCountdown(long f_time){
        sendCodeView.setEnabled(false);
        if(f_time > 0){
            sendCodeView.setText(getString(R.string.send_code)+"("+f_time+getString(R.string.second_count_end)+")");
        }else{
            sendCodeView.setText(getString(R.string.send_code));
        }
    }

    /**
     * The number travels as the "phone" extra, which readPhoneExtra reads back.
     */
    public static void launch(Context context, String phone){
        Intent launchIntent = new Intent(context, ResetPasswordByPhoneActivity.class);
        launchIntent.putExtra("phone", phone);
        context.startActivity(launchIntent);
    }

    void showProgress(String hint){
        // A reused dialog gets its message replaced, so the sending-code and resetting hints share
        // one dialog.
        if(progressDialog == null){
            progressDialog = ProgressDialog.show(this, null,
                    hint, true, true,
                    null);
        } else {
            progressDialog.setMessage(hint);
            progressDialog.show();
        }
    }

    void resetPassword(String phone, String password){
        // The first argument is the stored launch number and the second is the phoneInput text
        // passed in by SubmitListener. The extra data is null because ResetCallback ignores it.
        RequestManager.getInstance().resetPasswordByPhone(this.phone, phone, password, resetCallback, null);
    }

    private void readPhoneExtra() {
        phone = getIntent().getStringExtra("phone");
    }

    private void initViews() {
        phoneInput = (EditText) findViewById(R.id.phone_input);
        sendCodeView = (TextView) findViewById(R.id.send_code);
        submitButton = (Button)findViewById(R.id.submit_button);
        phoneLabel = (TextView) findViewById(R.id.login_account);
        // Relies on readPhoneExtra having run first; otherwise the label is set to null.
        phoneLabel.setText(phone);

        passwordInput = (DeleteAbleEditText) findViewById(R.id.first_password);
        confirmPasswordInput = (DeleteAbleEditText) findViewById(R.id.confirm_password);
        passwordInput.setHint(R.string.new_password);
        confirmPasswordInput.setHint(R.string.confirm_new_password);

        sendCodeView.setOnClickListener(new SendCodeListener(this));
        // The view starts disabled with the countdown running. When launched by PhoneResetCallback
        // a code has just been requested, so an immediate resend is held back for 60 seconds.
        sendCodeView.setEnabled(false);
        startCountdown();

        // One watcher serves all three fields; the two password fields take it through their own
        // addTextWatcher.
        phoneInput.addTextChangedListener(inputWatcher);
        passwordInput.addTextWatcher(inputWatcher);
        confirmPasswordInput.addTextWatcher(inputWatcher);
        submitButton.setOnClickListener(new SubmitListener(this));
    }

    private void initActionBar() {
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setIcon(getResources().getDrawable(R.drawable.ic_action_back));
    }

    final void sendVerificationCode() {
        // The phone also goes as the extra data, though SendCodeCallback does not read it.
        RequestManager.getInstance().sendResetPasswordCode(phone, sendCodeCallback, phone);
    }

    final void startCountdown(){
        // Cancelling first keeps a single timer running. Otherwise an old timer would keep
        // ticking, and its finish would re-enable the view mid-countdown.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // Runs 60 000 ms in total, ticking every 1000 ms.
        countDownTimer = new CodeCountDownTimer(this, 60 * 1000, 1000);
        countDownTimer.start();
    }

    @Override
    protected void onDestroy() {
        // Stops the timer so its ticks do not update the views of a destroyed screen.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handle;
        switch (item.getItemId()){
            case android.R.id.home:
                finish();
                handle = true;
                break;
            default:
                handle = super.onOptionsItemSelected(item);
                break;
        }
        return handle;
    }

    final void hideProgress() {
        if(progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_password_by_phone);
        // context is assigned and the phone read before initViews, because the label and the first
        // countdown depend on them.
        context = this;
        readPhoneExtra();
        initActionBar();
        initViews();
    }

}
