/*
 * Confirmation screen shown after a reset mail is sent. It receives the address in its launch
 * intent and shows it inside a formatted hint, and its action bar back button closes the screen.
 */
package cn.welsadex.course.control.account.resetpassword;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.view.MenuItem;
import android.widget.TextView;

import cn.welsadex.course.R;

public class ResetPasswordBymailHintActivity extends ActionBarActivity{
    private final static String TAG = ResetPasswordBymailHintActivity.class.getSimpleName();
    private String email;
    private TextView hintView;

    private void initActionBar() {
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setIcon(getResources().getDrawable(R.drawable.ic_action_back));
    }


    /**
     * The address is stored under the "email" extra, the key readEmailExtra reads.
     */
    public static void launch(Context context, String email){
        Intent launchIntent = new Intent(context, ResetPasswordBymailHintActivity.class);
        launchIntent.putExtra("email", email);
        context.startActivity(launchIntent);
    }

    private void initHintView() {
        hintView = (TextView) findViewById(R.id.hint_view);
        String hintFormat = getString(R.string.resend_mail_hint);
        // resend_mail_hint is a format pattern, and the address fills its placeholder. If the
        // extra was absent, email stays null and String.format renders it as "null".
        String hint = String.format(hintFormat, email);
        hintView.setText(hint);
    }

    private void readEmailExtra() {
        Intent intent = getIntent();
        // With a null intent, email stays null instead of throwing.
        if(intent != null) {
            email = intent.getStringExtra("email");
        }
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_resend_mail_hint);
        initActionBar();
        // readEmailExtra must come before initHintView, which formats the stored address.
        readEmailExtra();
        initHintView();
    }
}
