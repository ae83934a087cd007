/*
 * Screen for entering the code sent to a phone number. start, or RegisterActivity.goToVerifyPhone,
 * passes password5, phone_number and phone_modify, and readExtras loads them in onCreate before
 * initViews shows the number and starts the 60-second resend countdown. CodeTextWatcher,
 * ResendCodeClickListener and SubmitCodeClickListener receive this activity and can use its
 * package-visible fields and callbacks. Submit and resend both start disabled, and this class
 * itself never enables either button. One ProgressDialog is reused, and onDestroy cancels the
 * countdown timer.
 */
package cn.welsadex.course.control.account;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.welsadex.course.R;
import cn.welsadex.course.control.api.RequestCallback;
import cn.welsadex.course.control.api.RequestManager;

/**
 * 
 * 
 * 验证手机
 * 
 */
public class VerifyPhoneActivity extends ActionBarActivity {

	final static String TAG = VerifyPhoneActivity.class.getSimpleName();

	/**
	 * Falls back to 1 when the extras lack phone_modify. It stays 0 when the intent carries no
	 * extras at all.
	 */
	int modifyType;

	String password;

	String phoneNumber;

	EditText codeInput;

	TextView resendButton;

	Button submitButton;

	private TextView phoneText;

	private ProgressDialog progressDialog;

	private CodeCountDownTimer countDownTimer;

	Context context;

	/**
	 * verifyCallback is used by both sendPhoneCode and sendEmailCode.
	 */
	private RequestCallback verifyCallback = new VerifyPhoneSendCodeCallback(
			this);

	RequestCallback sendPhoneCodeCallback = new PhoneUpdateCallback(this);

	RequestCallback bindCallback = new PhoneVerifyCallback(this);

	RequestCallback modifyCallback = new PhoneBindCallback(this);

	private DialogInterface.OnCancelListener cancelListener = new VerifyPhoneCancelListener(
			this);

	/**
	 * Receives the remaining time. Resend stays disabled in both branches, so this method never
	 * re-enables it. For example, time 42 gives compose_resend_code + "(42" + register_second_tip
	 * + ")", and 0 shows only compose_resend_code.
	 */
	void updateCountdown(long time) {
		resendButton.setEnabled(false);
		if (time > 0) {
			resendButton.setText(context
					.getString(R.string.compose_resend_code)
					+ "(" + time + context
					.getString(R.string.register_second_tip) + ")");
		} else {
			resendButton.setText(context
					.getString(R.string.compose_resend_code));
		}
	}

	/**
	 * 启动跳转
	 */
	public static void start(Context context, int type, String password,
			String phone) {
		Intent intent = new Intent(context, VerifyPhoneActivity.class);
		Bundle bundle = new Bundle();
		// A null password or phone is left out of the bundle, so readExtras then reads null for
		// it. phone_modify is always put.
		if (password != null) {
			bundle.putString("password5", password);
		}
		if (phone != null) {
			bundle.putString("phone_number", phone);
		}
		bundle.putInt("phone_modify", type);
		intent.putExtras(bundle);
		context.startActivity(intent);
	}

	/**
	 * 获取手机验证码
	 */
	void sendPhoneCode(String phoneNumber) {

		// The phone number also serves as the request id that is given back to verifyCallback.
		showProgress(getString(R.string.register_sending_code));

		// 发送验证码
		RequestManager.getInstance().sendPhoneCode(phoneNumber, verifyCallback, phoneNumber);
	}

	private void readExtras() {
		Intent intent = getIntent();
		// Without an intent or extras, the fields keep their defaults: null strings and a
		// modifyType of 0.
		if (intent != null) {
			Bundle bundle = intent.getExtras();
			
			if (bundle != null) {
				password = bundle.getString("password5");
				phoneNumber = bundle.getString("phone_number");
				modifyType = bundle.getInt("phone_modify", 1);
			}
		}
	}

	/**
	 * 邮件验证码
	 */
	final void sendEmailCode(String email) {

		// The email also serves as the request id for verifyCallback.
		showProgress(getString(R.string.register_sending_code));

		// 发送验证码
		RequestManager.getInstance().sendEmailCode(email, verifyCallback, email);
	}

	private void initActionBar() {
		ActionBar actionBar = getSupportActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setDisplayShowHomeEnabled(true);
	}

	/**
	 * Created once and reused; later calls set the text passed on that call.
	 */
	final void showProgress(String text) {
		// The dialog is indeterminate and cancelable, and cancelling it runs
		// VerifyPhoneCancelListener.
		if (progressDialog == null) {
			progressDialog = ProgressDialog.show(context, null, text, true,
					true, cancelListener);
		} else {
			progressDialog.setMessage(text);
			progressDialog.show();
		}
	}

	private void initViews() {
		codeInput = (EditText) findViewById(R.id.code_input);

		resendButton = (TextView) findViewById(R.id.resend_button);
		resendButton.setOnClickListener(new ResendCodeClickListener(this));
		// Resend is disabled and the countdown is started while the views are being bound, before
		// phoneText is filled.
		resendButton.setEnabled(false);
		startCountdown();
		
		phoneText = (TextView) findViewById(R.id.phone_text);
		submitButton = (Button) findViewById(R.id.submit);
		
		// phoneNumber comes from readExtras, which onCreate runs before initViews. It may be null.
		phoneText.setText(this.phoneNumber);
		submitButton.setOnClickListener(new SubmitCodeClickListener(this));
		submitButton.setEnabled(false);
		codeInput.addTextChangedListener(new CodeTextWatcher(this));
	}

	final void startCountdown() {
		// Each call creates and starts a new timer (60 * 1000 = 60000 and 1000). A timer from an
		// earlier call is cancelled first.
		if (countDownTimer != null) {
			countDownTimer.cancel();
		}
		countDownTimer = new CodeCountDownTimer(this,
				60 * 1000, 1000);
		countDownTimer.start();
	}

	final void dismissProgress() {
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_verify_phone);

		// Set before initViews. showProgress and updateCountdown read it.
		this.context = this;
		
		readExtras();
		initActionBar();
		initViews();
	}

	@Override
	protected void onDestroy() {
		// Stops the timer before the activity is torn down.
		if (countDownTimer != null) {
			countDownTimer.cancel();
		}
		super.onDestroy();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		// The up arrow finishes this screen.
		case android.R.id.home:
			finish();
			return true;
		default:
			break;
		}
		return super.onOptionsItemSelected(item);
	}
}
