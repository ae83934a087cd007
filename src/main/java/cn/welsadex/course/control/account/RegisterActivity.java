/*
 * Collects an account and a password for sign-up, checks both locally and then takes one of two
 * paths. A phone number triggers sendPhoneCode with RegisterSendCodeCallback, and goToVerifyPhone
 * later hands the encoded password and the number to VerifyPhoneActivity. An email address goes
 * straight to registerByEmail with RegisterEmailCallback. Submit is wired through
 * RegisterSubmitListener, the text watchers receive this activity, and one ProgressDialog is
 * reused for every step. The screen closes when a LogHolder event arrives, so it stays registered
 * on the EventBus from onCreate to onDestroy.
 */
package cn.welsadex.course.control.account;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import de.greenrobot.event.EventBus;
import cn.welsadex.course.R;
import cn.welsadex.course.common.activity.BaseActionBarActivity;
import cn.welsadex.course.common.validator.EmailValidator;
import cn.welsadex.course.common.validator.PasswordValidator;
import cn.welsadex.course.common.validator.PhoneNumberValidator;
import cn.welsadex.course.common.widget.TextView.EditText.DeleteAbleEditText;
import cn.welsadex.course.common.widget.TextView.EditText.EyeEditText;
import cn.welsadex.course.control.api.RequestCallback;
import cn.welsadex.course.control.api.RequestManager;
import cn.welsadex.course.control.event.LogHolder;
import cn.welsadex.course.utils.AppUtils;
import cn.welsadex.course.utils.Logger;
import cn.welsadex.course.utils.NetworkUtils;
import cn.welsadex.course.utils.PasswordEncoder;

/**
 *
 * 注册
 *
 */
public class RegisterActivity extends BaseActionBarActivity {

	final static String TAG = RegisterActivity.class.getSimpleName();

	boolean isSubmitting = false;

	private DeleteAbleEditText accountInput;

	private EyeEditText passwordInput;

	/**
	 * 用户协议
	 */
	private TextView agreementText;

	/**
	 * Set only in attemptRegister, to "phone" or "email". It is read only when the same call found
	 * no validation error.
	 */
	private String accountType;

	/**
	 * The password as encoded by PasswordEncoder. The plain text is kept only in a local variable,
	 * and this encoded value is what registerByEmail and goToVerifyPhone send on.
	 */
	private String encryptedPassword;

	private ProgressDialog progressDialog;

	Button submitButton;

	/**
	 * The raw account text from the latest attemptRegister. goToVerifyPhone passes it as
	 * phone_number.
	 */
	String account;

	/**
	 * Set to this activity in onCreate. Used for strings, toasts and the progress dialog.
	 */
	Context context;

	boolean isRegistering = false;

	/**
	 * The callbacks and the cancel listener are built in field initialisers and each holds this
	 * activity.
	 */
	private RequestCallback registerCallback = new RegisterEmailCallback(this);

	private RequestCallback sendCodeCallback = new RegisterSendCodeCallback(
			this);

	private DialogInterface.OnCancelListener cancelListener = new RegisterCancelListener(
			this);

	/**
	 * 获取手机验证码
	 */
	private void sendPhoneCode(String phoneNumber) {

		// The phone number is passed both as the target and as the request id that is handed back
		// to sendCodeCallback.
		showProgress(context.getString(R.string.register_sending_code));

		// 发送验证码
		RequestManager.getInstance().sendPhoneCode(phoneNumber, sendCodeCallback, phoneNumber);

	}

	/**
	 * 邮件注册
	 */
	private void registerByEmail(String email) {
		showProgress(context.getString(R.string.register_registering));
		// Sends the encoded password, the account field and the device id from AppUtils, with the
		// email as request id. When called from attemptRegister, account and email hold the same
		// text.
		RequestManager.getInstance().registerByEmail(encryptedPassword, account,
				AppUtils.getDeviceId(context), registerCallback, email);
	}

	private void initActionBar() {
		ActionBar actionBar = getSupportActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setDisplayShowHomeEnabled(true);
	}

	/**
	 * The dialog is created once and reused. Later calls set the text passed on that call and
	 * show it again. Cancelling it runs cancelListener.
	 */
	private void showProgress(String text) {
		// The two true arguments make the dialog indeterminate and cancelable, and cancelling it
		// runs RegisterCancelListener.
		if (progressDialog == null) {
			progressDialog = ProgressDialog.show(context, null, text, true,
					true, cancelListener);
		} else {
			progressDialog.setMessage(text);
			progressDialog.show();
		}
	}

	private void initViews() {
		accountInput = (DeleteAbleEditText) findViewById(R.id.account_input);
		agreementText = (TextView) findViewById(R.id.agreement_text);
		passwordInput = (EyeEditText) findViewById(R.id.password_input);
		submitButton = (Button) findViewById(R.id.submit);
		
		accountInput.setHint(R.string.register_account_hint);
		passwordInput.setHint(R.string.register_password_hint);
		// 绑定输入监视
		accountInput.addTextWatcher(new AccountTextWatcher(this));
		passwordInput.addTextWatcher(new PasswordTextWatcher(this));
		submitButton.setOnClickListener(new RegisterSubmitListener(this));
		// Submit starts disabled, and no code in this class enables it. submitButton is
		// package-visible, so other classes in this package, such as the text watchers given this
		// activity, can reach it.
		submitButton.setEnabled(false);

		// 设置点击响应为超链接类型
		agreementText.setMovementMethod(LinkMovementMethod.getInstance());
		// Html.fromHtml together with LinkMovementMethod makes links inside register_agreement
		// clickable.
		agreementText.setText(Html.fromHtml(getString(R.string.register_agreement)));
	}

	/**
	 * 设置密码错误
	 */
	private void showPasswordError(String error) {
		passwordInput.setError(error);
	}

	/**
	 * 跳转到验证手机
	 */
	final void goToVerifyPhone() {
		Intent intent = new Intent();
		intent.setClass(RegisterActivity.this, VerifyPhoneActivity.class);
		Bundle bundle = new Bundle();
		// The keys password5 and phone_number match the ones VerifyPhoneActivity.readExtras reads.
		// No phone_modify is put, so readExtras falls back to 1.
		bundle.putString("password5", encryptedPassword);
		bundle.putString("phone_number", this.account);
		intent.putExtras(bundle);
		startActivity(intent);
	}

	/**
	 * 取消进度条
	 */
	final void dismissProgress() {
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
	}

	/**
	 * 注册
	 */
	public void attemptRegister() {
		// 初始化
		View focusView = null;
		// cancel and focusView keep the last failing field. The account is checked after the
		// password, so an account error takes focus over a password error.
		boolean cancel = false;

		accountInput.setError(null);
		passwordInput.setError(null);

		account = accountInput.getText().toString();
		String password = passwordInput.getText().toString();

		if (TextUtils.isEmpty(password)) {
			showPasswordError(context.getString(R.string.error_field_required));
			focusView = passwordInput;
			cancel = true;
		} else if (password.length() < 6) {
			showPasswordError(context.getString(R.string.password_format_error));
			focusView = passwordInput;
			cancel = true;
		} else if (password.length() > 32) {
			showPasswordError(context.getString(R.string.password_format_error2));
			focusView = passwordInput;
			cancel = true;
		} else if (!PasswordValidator.getInstance().isValid(password)) {
			// 密码字符过滤
			showPasswordError(context.getString(R.string.error_password_invalidate));
			focusView = passwordInput;
			cancel = true;
		}

		// 加密密码
		encryptedPassword = PasswordEncoder.encode(password);

		if (TextUtils.isEmpty(account)) {
			accountInput.setError(context
					.getString(R.string.error_field_required));
			focusView = accountInput;
			cancel = true;
		} else if (PhoneNumberValidator.getInstance().isValid(account)) {
			accountType = "phone";
		} else if (EmailValidator.getInstance().isValid(account)) {
			accountType = "email";
		} else {
			accountInput.setError(context.getString(R.string.account_format_error));
			focusView = accountInput;
			cancel = true;
		}

		// 无数据连接提示
		if (!NetworkUtils.isConnected(context)) {
			Toast.makeText(context, R.string.network_error, Toast.LENGTH_SHORT)
					.show();
		} else if (cancel) {
			// focusView is non-null here because every branch that sets cancel also sets
			// focusView.
			focusView.requestFocus();
		} else if ("phone".equals(accountType)) {
			sendPhoneCode(account);
		} else if ("email".equals(accountType)) {
			registerByEmail(account);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_register);
		// context is assigned before the views are bound. showProgress and attemptRegister read it
		// later.
		context = this;
		initActionBar();
		initViews();

		// 订阅总线事件
		EventBus.getDefault().register(this);

	}

	/**
	 * Note: 使用Eventbus需要在onDestory中注销事件订阅
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	/**
	 * 接收注册成功消息并退出界面
	 * 
	 * @param event
	 */
	public void onEvent(LogHolder event) {
		Logger.info(TAG, "收到了注册成功的消息");
		// Any LogHolder posted on the default EventBus closes this screen, whichever code posted
		// it.
		finish();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The up arrow enabled in initActionBar finishes this activity.
		switch (item.getItemId()) {
		case android.R.id.home:
			finish();
			return true;
		default:
			break;
		}
		return super.onOptionsItemSelected(item);
	}

}
