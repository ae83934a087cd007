// Stand-in for the Pada account service client's PayListener: the answer to a payment.
package com.dorrerel.account.listener;

import com.dorrerel.padasf.sdk.entry.PadaOrderInfo;

public interface PayListener {
    void onSuccess(PadaOrderInfo orderInfo);

    void onError(int errorCode);
}
