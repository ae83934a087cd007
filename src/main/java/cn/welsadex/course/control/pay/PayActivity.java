/*
 * Runs a course purchase in three callback steps on this activity: onClick asks
 * CourseDetailService for an order, passing the chosen channel as the request tag; onSuccess reads
 * the order id from the JSON answer and hands channel, id and price to Billing.pay; onResult
 * reports the billing outcome. The pay button is disabled while a step runs and enabled again on
 * every error or result. The course arrives through the intent extra written by start.
 */
package cn.welsadex.course.control.pay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.TextView;

import cn.welsadex.course.R;
import cn.welsadex.course.control.account.AccountManager;
import cn.welsadex.course.control.api.CourseDetailService;
import cn.welsadex.course.control.api.RequestCallback;
import cn.welsadex.course.domain.entity.course.Course;
import cn.welsadex.course.domain.entity.user.UserInfoEntity;
import cn.welsadex.course.utils.DurationUtils;
import cn.welsadex.course.utils.ToastUtils;
import cn.welsadex.pay.Billing;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Pays for a course: the user picks a payment way, the server makes the order, and the billing
 * takes it. Only a paid answer buys the course; any other leaves it unbought and says so.
 */
public class PayActivity extends ActionBarActivity implements View.OnClickListener, RequestCallback, Billing.Listener {

    /**
     * Channel names sent to the server and to Billing.pay; selectedChannel maps each radio button
     * to one of them.
     */
    static final String CHANNEL_ALIPAY = "alipay";
    static final String CHANNEL_UNIONPAY = "unionpay";
    static final String CHANNEL_PADAPAY = "padapay";

    Course course;
    private RadioGroup methodGroup;
    private Button payButton;
    private TextView statusView;

    public static void start(Context context, Course course) {
        Intent intent = new Intent(context, PayActivity.class);
        // A non-Activity context has no task to join, so FLAG_ACTIVITY_NEW_TASK is added.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("course", course);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Requires the extra written by start under the "course" key.
        course = (Course) getIntent().getParcelableExtra("course");
        ((TextView) findViewById(R.id.pay_coruse_title_textview)).setText(course.getName());
        ((TextView) findViewById(R.id.pay_price_textview)).setText(DurationUtils.formatPrice(course.getPrice()));
        methodGroup = (RadioGroup) findViewById(R.id.pay_method_group);
        statusView = (TextView) findViewById(R.id.pay_status_textview);
        payButton = (Button) findViewById(R.id.payButton);
        payButton.setOnClickListener(this);
    }

    /** The payment way checked, or null. */
    String selectedChannel() {
        // With nothing checked the group returns -1, which reaches default and gives null.
        switch (methodGroup.getCheckedRadioButtonId()) {
            case R.id.alipay_radiobutton:
                return CHANNEL_ALIPAY;
            case R.id.unionpay_radiobutton:
                return CHANNEL_UNIONPAY;
            case R.id.padapay_radiobutton:
                return CHANNEL_PADAPAY;
            default:
                return null;
        }
    }

    /** Asks the server for an order; the channel travels as the tag. */
    @Override
    public void onClick(View v) {
        String channel = selectedChannel();
        if (channel == null) {
            ToastUtils.show(this, R.string.pay_please_select_pay_method);
            return;
        }
        // Disabled before the request so further taps do not ask for more orders; onError or
        // onResult enable it again.
        payButton.setEnabled(false);
        statusView.setText(R.string.pay_confirming);
        UserInfoEntity user = AccountManager.getInstance().getUser();
        // The channel goes as the tag and comes back as the second argument of onSuccess or
        // onError.
        CourseDetailService.getInstance().createOrder(user.getId(), user.getToken(), course.getCourseId(), this, channel);
    }

    /** The order is made: the billing takes it. */
    @Override
    public void onSuccess(Object result, Object channel) {
        String orderId;
        try {
            // The answer is read as a JSON string; bad JSON or a missing _id is handled as an
            // order failure through onError.
            orderId = new JSONObject((String) result).getString("_id");
        } catch (JSONException e) {
            onError(e, channel);
            return;
        }
        // The price is sent as its String.valueOf text; the billing answers through onResult.
        Billing.pay((String) channel, orderId, String.valueOf(course.getPrice()), this);
    }

    @Override
    public void onError(Exception error, Object channel) {
        error.printStackTrace();
        // Lets the user try again with the same or another channel.
        payButton.setEnabled(true);
        statusView.setText(R.string.pay_get_cporderno_fail);
        ToastUtils.show(this, R.string.pay_get_cporderno_fail);
    }

    @Override
    public void onResult(boolean paid, String code) {
        payButton.setEnabled(true);
        // Only a paid result closes the screen; otherwise the billing's code is shown in the
        // status line and in a toast.
        if (paid) {
            ToastUtils.show(this, R.string.pay_success);
            finish();
        } else {
            String message = getString(R.string.pay_unsuccess_retrun_code, code);
            statusView.setText(message);
            ToastUtils.show(this, message);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow enabled in onCreate just closes this screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
