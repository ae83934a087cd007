/*
 * Receives the payment result. For code 0 with data, the returned order info goes to onSuccess.
 * Any other code goes to onError, and the pay connection is unbound afterwards if it is bound.
 */
package com.dorrerel.account;

import android.os.Bundle;

import com.dorrerel.padasf.sdk.aidl.SdkCallbackStub;
import com.dorrerel.padasf.sdk.entry.PadaOrderInfo;

class PayServiceCallback extends SdkCallbackStub {

	final ServiceBridge bridge;
	
	PayServiceCallback(ServiceBridge bridge) {
		this.bridge = bridge;
	}
	
	@Override
	public void onCallback(int errorCode, Bundle data) {
		if (bridge.payListener != null) {
			if (errorCode == 0 && data != null) {
				data.setClassLoader(PadaOrderInfo.class.getClassLoader());
				PadaOrderInfo orderInfo = data.getParcelable("orderinfo");
				bridge.payListener.onSuccess(orderInfo);
			} else if (errorCode == 103) {
				bridge.payListener.onError(20004);
			} else {
				bridge.payListener.onError(errorCode);
			}
		}
		if (bridge.payBound) {
			bridge.context.unbindService(bridge.payConnection);
			bridge.payBound = false;
		}
	}
	
}
