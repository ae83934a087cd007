package com.dorrerel.account;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.welsadex.course.TestSupport;
import com.dorrerel.account.listener.LoginListener;
import com.dorrerel.account.listener.PayListener;
import com.dorrerel.padasf.sdk.entry.PadaOrderInfo;

/** A16 the Pada account bridge against its service stand-in: login refused, pay unpaid. */
@RunWith(RobolectricTestRunner.class)
public class PadaBridgeTest {

    /**
     * Every callback from either listener lands here in arrival order, with its error code where
     * one is given.
     */
    private final List<String> answers = new ArrayList<String>();

    private final LoginListener loginListener = new LoginListener() {
        @Override
        public void onSuccess() {
            answers.add("login");
        }

        @Override
        public void onError(int errorCode) {
            answers.add("login " + errorCode);
        }
    };

    private final PayListener payListener = new PayListener() {
        @Override
        public void onSuccess(PadaOrderInfo orderInfo) {
            answers.add("paid");
        }

        @Override
        public void onError(int errorCode) {
            answers.add("pay " + errorCode);
        }
    };

    @Test
    public void loginIsRefusedAndPayStaysUnpaid() throws Exception {
        TestSupport.installPadaService();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AccountManager pada = AccountManager.getInstance(activity);
        pada.setAppInfo(1, "", 0);
        // A payment with an empty order id before any login answers 20003, and it must come first
        // in the list.
        pada.pay(activity, new PadaOrderInfo("", 1.0), payListener);
        pada.login(activity, loginListener);
        shadowOf(Looper.getMainLooper()).idle();
        // After the refused login, a payment with a real order id answers 20004 rather than paid.
        pada.pay(activity, new PadaOrderInfo("order-1", 1.0), payListener);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[pay 20003, login 101, pay 20004]", answers.toString());
    }
}
