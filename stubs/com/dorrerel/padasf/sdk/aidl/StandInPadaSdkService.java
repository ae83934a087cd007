// Stand-in for the Pada account service app itself (package com.dorrerel.padasf, action
// com.dorrerel.sdk.service), which cannot be had here. It answers on the main thread: login with a
// refusal (LOGIN_REFUSED) and pay as unpaid (PAY_UNPAID, the code the client turns into 20004).
// answerWith is the only way to another answer, for a test's own call.
package com.dorrerel.padasf.sdk.aidl;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

import com.dorrerel.padasf.sdk.entry.PadaAppInfo;
import com.dorrerel.padasf.sdk.entry.PadaOrderInfo;
import com.dorrerel.padasf.sdk.entry.PadaSDKRoleInfo;

public class StandInPadaSdkService extends PadaSdkServiceStub {
    public static final int LOGIN_REFUSED = 101;
    public static final int PAY_UNPAID = 103;

    private static int loginCode = LOGIN_REFUSED;
    private static PadaSDKRoleInfo loginRole;
    private static int payCode = PAY_UNPAID;

    private ISdkCallback callback;

    /**
     * Sets the answers: a login code (0 with the role signed in), and a pay code (0 answers with the
     * order as paid). Call answerWith(LOGIN_REFUSED, null, PAY_UNPAID) to restore the default.
     */
    public static synchronized void answerWith(int login, PadaSDKRoleInfo role, int pay) {
        loginCode = login;
        loginRole = role;
        payCode = pay;
    }

    @Override
    public void registerCallback(ISdkCallback callback) {
        this.callback = callback;
    }

    @Override
    public void login(PadaAppInfo appInfo) {
        Bundle data = null;
        synchronized (StandInPadaSdkService.class) {
            if (loginCode == 0) {
                data = new Bundle();
                data.putParcelable("roleinfo", loginRole);
            }
            answer(loginCode, data);
        }
    }

    @Override
    public void pay(PadaAppInfo appInfo, PadaOrderInfo orderInfo, PadaSDKRoleInfo roleInfo) {
        Bundle data = null;
        synchronized (StandInPadaSdkService.class) {
            if (payCode == 0) {
                data = new Bundle();
                data.putParcelable("orderinfo", orderInfo);
            }
            answer(payCode, data);
        }
    }

    private void answer(final int code, final Bundle data) {
        final ISdkCallback target = callback;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                try {
                    target.onCallback(code, data);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
