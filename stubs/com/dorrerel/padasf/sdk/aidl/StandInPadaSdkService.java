// Stand-in for the Pada account service app itself (package com.dorrerel.padasf, action
// com.dorrerel.sdk.service), which cannot be had here. It answers on the main thread: login with a
// refusal (LOGIN_REFUSED) and pay as unpaid (PAY_UNPAID, the code the client turns into 20004).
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

    private ISdkCallback callback;

    @Override
    public void registerCallback(ISdkCallback callback) {
        this.callback = callback;
    }

    @Override
    public void login(PadaAppInfo appInfo) {
        answer(LOGIN_REFUSED, null);
    }

    @Override
    public void pay(PadaAppInfo appInfo, PadaOrderInfo orderInfo, PadaSDKRoleInfo roleInfo) {
        answer(PAY_UNPAID, null);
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
