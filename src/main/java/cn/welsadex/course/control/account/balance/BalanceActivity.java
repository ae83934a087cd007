/*
 * Runs the balance screen. It shows the balance kept in preferences at once, and then asks the pay
 * account for a fresh one on the job thread and fetches the paid orders with Volley. recharge
 * reads an amount in yuan and converts it to fen. It then starts a Pada payment whose listener
 * receives the fen amount and can call loadBalance and loadRecords again. Every request made by
 * loadRecords carries TAG, so onDestroy can cancel them.
 */
package cn.welsadex.course.control.account.balance;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.text.TextUtils;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import cn.welsadex.course.R;
import cn.welsadex.course.common.net.VolleyHelper;
import cn.welsadex.course.control.account.AccountManager;
import cn.welsadex.course.control.account.UserPreferences;
import cn.welsadex.course.control.api.BaseApi;
import cn.welsadex.course.control.api.url.ApiUrls;
import cn.welsadex.course.control.job.JobManager;
import cn.welsadex.course.control.job.LoadAccountJob;
import cn.welsadex.course.domain.entity.user.UserInfoEntity;
import cn.welsadex.course.utils.DurationUtils;
import cn.welsadex.course.utils.Uri;
import cn.welsadex.course.utils.UriBuilder;
import cn.welsadex.pay.order.Account;

import com.dorrerel.padasf.sdk.entry.PadaOrderInfo;

/**
 * 账户余额: the pay-account balance, a recharge through the Pada pay service, and the payment
 * records.
 */
public class BalanceActivity extends ActionBarActivity {

    static final String TAG = BalanceActivity.class.getSimpleName();

    /**
     * The app's entry with the Pada pay service; no key is kept here.
     */
    private static final int PADA_APP_ID = 0;

    private static final String PADA_APP_SECRET = "";

    private static final int PADA_CHANNEL = 0;

    TextView balanceView;

    EditText rechargeInput;

    ListView recordList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_balance);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
        // The screen closes when no one is logged in, and the return skips the view setup and both
        // loads.
        if (!AccountManager.getInstance().isLoggedIn()) {
            finish();
            return;
        }
        balanceView = (TextView) findViewById(R.id.account_amount_textview);
        rechargeInput = (EditText) findViewById(R.id.recharge_edittext);
        recordList = (ListView) findViewById(R.id.balance_data_view);
        findViewById(R.id.recharge_btn).setOnClickListener(new RechargeClickListener(this));
        // The stored balance fills the view at once, and loadBalance then replaces it and saves
        // the fresh value.
        showBalance(UserPreferences.getInstance().getBalance(this));
        loadBalance();
        loadRecords();
    }

    /**
     * The amount is in fen and is formatted for display by DurationUtils.format.
     */
    final void showBalance(int fen) {
        balanceView.setText(DurationUtils.format(fen));
    }

    /**
     * Asks the pay account for the balance on the job thread; AccountBalanceListener shows it.
     */
    final void loadBalance() {
        // The pay account is pointed at the same server root as the course API before the job
        // runs.
        Account account = new Account(this);
        account.setServerUrl(BaseApi.baseUrl);
        LoadAccountJob job = new LoadAccountJob(account, AccountManager.getInstance().getUserId());
        job.setListener(new AccountBalanceListener(this));
        JobManager.getInstance().addJob(job);
    }

    /**
     * GET user/{id}/order: the paid orders, shown by PaymentRecordListener.
     */
    final void loadRecords() {
        UserInfoEntity user = AccountManager.getInstance().getUser();
        UriBuilder builder = Uri.parse(ApiUrls.userBase()).buildUpon();
        // The path is user/{id}/order, and the token goes in the query string.
        builder.appendPath(user.getId()).appendPath("order").appendQueryParameter("token", user.getToken());
        PaymentRecordListener listener = new PaymentRecordListener(this);
        // The TAG tag lets onDestroy cancel this request.
        VolleyHelper.get(builder.toString(), null, listener, listener, TAG);
    }

    /**
     * Validates the amount in yuan and pays it through the Pada pay service. An empty, unreadable
     * or non-positive amount is marked on the field and nothing is paid.
     */
    final void recharge() {
        String text = rechargeInput.getText().toString().trim();
        // An empty, unreadable or negative input all end below as fen <= 0. For example "abc"
        // gives 0, and "-3" gives -300.
        double yuan = 0;
        if (!TextUtils.isEmpty(text)) {
            try {
                yuan = Double.parseDouble(text);
            } catch (NumberFormatException e) {
                yuan = 0;
            }
        }
        // The amount is rounded to whole fen. "0.5" becomes 50, and "0.004" becomes 0.4, which
        // rounds to 0 and is refused.
        int fen = (int) Math.round(yuan * 100);
        if (fen <= 0) {
            rechargeInput.setError(getString(R.string.please_input_recharge_amount));
            rechargeInput.requestFocus();
            return;
        }
        com.dorrerel.account.AccountManager pada = com.dorrerel.account.AccountManager.getInstance(this);
        pada.setAppInfo(PADA_APP_ID, PADA_APP_SECRET, PADA_CHANNEL);
        // The order id joins the user id and the current millisecond, so two recharges by one user
        // get different ids unless they start in the same millisecond.
        String orderId = "recharge-" + AccountManager.getInstance().getUserId() + "-" + System.currentTimeMillis();
        // The service gets yuan again, so 50 fen becomes 0.5. The listener keeps the fen amount
        // for the balance event.
        pada.pay(this, new PadaOrderInfo(orderId, fen / 100.0), new RechargePayListener(this, fen));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This cancels a records request that is still in flight, so its listener does not touch
        // the list after the screen is gone.
        VolleyHelper.cancelAll(TAG);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
