/*
 * Signs a user in. attemptLogin checks the fields, shows the progress dialog and sends the
 * account, the encoded password and the device id through RequestManager; the answer goes to
 * LoginCallback. The Weibo and QZone buttons lead to authorize, and onAuthComplete packs the
 * platform user into message 2 for LoginHandlerCallback on the main thread. Each RequestCallback
 * field wraps this activity. The screen closes when EventBus delivers a LogHolder; the activity
 * registers in onCreate and unregisters in onDestroy.
 */
package cn.welsadex.course.control.account;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;

import java.util.HashMap;

import de.greenrobot.event.EventBus;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.framework.utils.UIHandler;
import cn.welsadex.course.R;
import cn.welsadex.course.common.validator.EmailValidator;
import cn.welsadex.course.common.validator.PhoneNumberValidator;
import cn.welsadex.course.common.widget.TextView.EditText.DeleteAbleEditText;
import cn.welsadex.course.common.widget.TextView.EditText.EyeEditText;
import cn.welsadex.course.control.api.RequestCallback;
import cn.welsadex.course.control.api.RequestManager;
import cn.welsadex.course.control.event.LogHolder;
import cn.welsadex.course.domain.entity.user.UserInfoEntity;
import cn.welsadex.course.utils.AppUtils;
import cn.welsadex.course.utils.PasswordEncoder;

/**
 * 登录: account and password, or a Weibo / QZone sign-in.
 */
public class LoginActivity extends ActionBarActivity {

    /**
     * Passed as the request tag in RequestManager.login.
     */
    static final String TAG = LoginActivity.class.getSimpleName();

    /**
     * The account of the last attempt; LoginCallback saves it as the last user name.
     */
    String account;

    DeleteAbleEditText accountInput;

    private EyeEditText passwordInput;

    ProgressDialog progressDialog;

    /**
     * The form, hidden while a third-party sign-in runs.
     */
    View progressView;

    /**
     * The status view shown while a third-party sign-in runs.
     */
    View loginForm;

    /**
     * "weibo" or "tencent", set by the sign-in buttons.
     */
    String platformName;

    /**
     * Receives the message that onAuthComplete sends.
     */
    Handler.Callback handler = new LoginHandlerCallback(this);

    RequestCallback loginCallback = new ThirdLoginListener(this);

    RequestCallback setUserInfoListener = new GetUserInfoListener(this);

    RequestCallback newUserCallback = new SetUserInfoListener(this);

    RequestCallback userInfoCallback = new UserInfoMergeListener(this);

    /**
     * Passed to RequestManager.login in attemptLogin.
     */
    private RequestCallback passwordCallback = new LoginCallback(this);

    /**
     * Opens the login screen; newTask is for callers outside an activity.
     */
    public static void start(Context context, boolean newTask) {
        Intent intent = new Intent(context, LoginActivity.class);
        if (newTask) {
            // Starting an activity from a context that is not an activity needs this flag.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
        // ShareSDK is set up before the Weibo and QZone buttons can use it.
        ShareSDK.initSDK(this);

        loginForm = findViewById(R.id.login_status);
        progressView = findViewById(R.id.login_form);
        accountInput = (DeleteAbleEditText) findViewById(R.id.delete_all_edittext_userName);
        passwordInput = (EyeEditText) findViewById(R.id.password);
        accountInput.setHint(R.string.login_account_hint);
        passwordInput.setHint(R.string.login_password_hint);
        // The last account that signed in is offered again.
        String lastUserName = UserPreferences.getInstance().getLastUserName(this);
        // The field is filled only when a name was stored.
        if (lastUserName != null) {
            accountInput.setText(lastUserName);
        }
        // The password field's keyboard action is handled by EditorActionListener.
        passwordInput.setOnEditorActionListener(new EditorActionListener(this));
        findViewById(R.id.sign_in_button).setOnClickListener(new LoginClickListener(this));
        findViewById(R.id.register).setOnClickListener(new RegisterClickListener(this));
        findViewById(R.id.forgetpasswordtextview).setOnClickListener(new ResetPasswordClickListener(this));
        findViewById(R.id.weiboLoginButton).setOnClickListener(new WeiboLoginClickListener(this));
        findViewById(R.id.qqLoginButton).setOnClickListener(new QZoneLoginClickListener(this));

        // A registration that signs in posts LogHolder.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register in onCreate, so EventBus stops calling this activity.
        EventBus.getDefault().unregister(this);
        // Dismisses an open dialog so it does not outlive the window.
        setLoginState(false, progressDialog);
    }

    /**
     * EventBus calls this for each posted LogHolder; the event's content is not read.
     */
    public void onEvent(LogHolder event) {
        finish();
    }

    /**
     * Checks the fields and sends the password sign-in. An empty field, or an account that is
     * neither a phone number nor an e-mail address, is marked and nothing is sent.
     */
    final void attemptLogin() {
        // Clears the marks of a previous attempt.
        accountInput.setError(null);
        passwordInput.setError(null);
        // Only the account is trimmed, so spaces in the password are kept.
        account = accountInput.getText().toString().trim();
        String password = passwordInput.getText().toString();

        View focusView = null;
        if (TextUtils.isEmpty(password)) {
            passwordInput.setError(getString(R.string.error_field_required));
            focusView = passwordInput;
        }
        // The account is checked after the password, so when both fail, both show errors and focus
        // goes to the account field.
        if (TextUtils.isEmpty(account)) {
            accountInput.setError(getString(R.string.error_field_required));
            focusView = accountInput;
        } else if (!PhoneNumberValidator.getInstance().isValid(account)
                && !EmailValidator.getInstance().isValid(account)) {
            accountInput.setError(getString(R.string.illegal_account));
            focusView = accountInput;
        }
        // Any marked field stops the attempt before a request is sent.
        if (focusView != null) {
            focusView.requestFocus();
            return;
        }
        // Created once and reused by later attempts; it can't be cancelled, so it stays until
        // setLoginState hides it.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage(getString(R.string.login_progress_signing_in));
            progressDialog.setCancelable(false);
        }
        setLoginState(true, progressDialog);
        // Only the encoded password is sent, and the answer goes to passwordCallback with TAG.
        RequestManager.getInstance().login(account, PasswordEncoder.encode(password),
                AppUtils.getDeviceId(this), passwordCallback, TAG);
    }

    /**
     * Shows the dialog while signing in and dismisses it otherwise.
     */
    final void setLoginState(boolean signingIn, ProgressDialog dialog) {
        // The dialog is null when no attempt was made, for example when onDestroy runs before any
        // sign-in.
        if (dialog == null) {
            return;
        }
        if (signingIn) {
            dialog.show();
        } else {
            dialog.dismiss();
        }
    }

    /**
     * Fades the status view in and the form v out when show, and back.
     */
    final void showProgress(boolean show, View v) {
        int duration = getResources().getInteger(android.R.integer.config_shortAnimTime);
        // Made visible first so that the fade can be seen; ViewVisibilityAnimatorListener gets
        // show for when the animation ends.
        loginForm.setVisibility(View.VISIBLE);
        loginForm.animate().setDuration(duration).alpha(show ? 1 : 0)
                .setListener(new ViewVisibilityAnimatorListener(this, show));
        v.setVisibility(View.VISIBLE);
        // v fades the opposite way: to 0 when show, to 1 when not.
        v.animate().setDuration(duration).alpha(show ? 0 : 1)
                .setListener(new ViewAnimationEndListener(this, v, show));
    }

    /**
     * Asks the platform for its user; ThirdPartyAuthListener gets the answer.
     */
    final void authorize(Platform platform) {
        // The listener is set before showUser, so the answer goes to ThirdPartyAuthListener.
        platform.setPlatformActionListener(new ThirdPartyAuthListener(this));
        platform.showUser(null);
    }

    /**
     * Hands the platform user to LoginHandlerCallback (message 2) on the main thread.
     */
    final void onAuthComplete(Platform platform, HashMap res) {
        PlatformDb db = platform.getDb();
        UserInfoEntity user = new UserInfoEntity();
        user.setName(db.getUserName());
        user.setAvatarUrl(db.getUserIcon());
        // "m" gives 1, "f" gives 0, and anything else, null included, gives -1.
        user.setGender("m".equals(db.getUserGender()) ? 1 : "f".equals(db.getUserGender()) ? 0 : -1);
        user.setPlatform(platformName);
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("_id", db.getUserId());
        map.put("token", db.getToken());
        map.put("fakeuserinfo", user);
        Message msg = new Message();
        msg.what = 2;
        msg.obj = map;
        // UIHandler delivers msg to handler on the main thread, where the views can be touched.
        UIHandler.sendMessage(msg, handler);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action bar's home arrow just closes the screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
