/*
 * First screen of password recovery, where the user enters one account string. NextButtonListener
 * routes it to either a code request or a reset mail, and the two callbacks built in the
 * constructor handle the replies. The activity owns a single progress dialog: the listener shows
 * it before a request and the callbacks hide it afterwards.
 */
package cn.welsadex.course.control.account.resetpassword;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.TextView;

import cn.welsadex.course.R;
import cn.welsadex.course.control.api.RequestCallback;
import cn.welsadex.course.control.api.RequestManager;

public class ResetPasswordActivity extends ActionBarActivity{
    private static final String TAG = ResetPasswordActivity.class.getSimpleName();
    private ProgressDialog progressDialog;

    /**
     * Both are built in the constructor from this, before onCreate. They only store the reference
     * and touch no views until a reply arrives.
     */
    private RequestCallback mailCallback;
    private RequestCallback phoneCallback;

    TextView accountInput;
    Button nextButton;

    public ResetPasswordActivity(){
        phoneCallback = new PhoneResetCallback(this);
        mailCallback = new MailResetCallback(this);
    }

    private void initViews() {
        accountInput = (TextView) findViewById(R.id.account_input);
        nextButton = (Button) findViewById(R.id.next_button);

        accountInput.addTextChangedListener(new AccountInputWatcher(this));

        nextButton.setOnClickListener(new NextButtonListener(this));
    }

    /**
     * The email is passed twice: once as the address, and once as the extra data that
     * MailResetCallback casts back to a String.
     */
    final void sendMailReset(String email){
        RequestManager.getInstance().sendResetPasswordMail(email, mailCallback, email);
    }

    private void initActionBar() {
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setIcon(getResources().getDrawable(R.drawable.ic_action_back));
    }

    /**
     * Same pattern as the mail request: the phone comes back as the extra data, so
     * PhoneResetCallback can open the next screen for it.
     */
    final void sendPhoneReset(String phone) {
        RequestManager.getInstance().sendResetPasswordCode(phone, phoneCallback, phone);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Starts true so the home case reports the item as handled; other items take the
        // superclass's answer.
        boolean handle = true;
        switch (item.getItemId()){
            case android.R.id.home:
                finish();
                break;
            default:
                handle = super.onOptionsItemSelected(item);
                break;
        }
        return handle;
    }

    final void showProgress(){
        // The dialog is created once, indeterminate and cancelable, and reused on later calls.
        if (progressDialog == null){
            progressDialog = ProgressDialog.show(this, null,
                    getString(R.string.progress_message), true, true,
                    null);
        } else {
            progressDialog.show();
        }
    }

    final void hideProgress() {
        // The null check covers a hide that arrives before any show.
        if (progressDialog != null){
            progressDialog.dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_password);
        // Both setup steps run after setContentView, since findViewById needs the layout.
        initActionBar();
        initViews();
    }
}
