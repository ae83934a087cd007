/*
 * Receives the login result from the remote service. For code 0 with data, it reads the role info
 * parcelable into AccountManager.roleInfo and reports success; any other case forwards the code
 * unchanged. After that it unbinds the login connection if it is bound.
 */
package com.dorrerel.account;

import android.os.Bundle;
import android.util.Log;

import com.dorrerel.padasf.sdk.aidl.SdkCallbackStub;
import com.dorrerel.padasf.sdk.entry.PadaSDKRoleInfo;

class LoginServiceCallback extends SdkCallbackStub {
	
	final ServiceBridge bridge;

	LoginServiceCallback(ServiceBridge bridge) {
		this.bridge = bridge;
	}

	@Override
	public void onCallback(int errorCode, Bundle data) {
		Log.e("PadaSDKProxy", "callback:" + errorCode);
		if (bridge.loginListener != null) {
			if (errorCode == 0 && data != null) {
				// The parcelable class belongs to this app, so the bundle needs this class loader
				// to unparcel it.
				data.setClassLoader(PadaSDKRoleInfo.class.getClassLoader());
				PadaSDKRoleInfo roleInfo = data.getParcelable("roleinfo");
				// Stored before onSuccess so the listener can read the user id and token right
				// away.
				bridge.accountManager.roleInfo = roleInfo;
				bridge.loginListener.onSuccess();
			} else {
				bridge.loginListener.onError(errorCode);
			}
		}
		if (bridge.loginBound) {
			bridge.context.unbindService(bridge.loginConnection);
			bridge.loginBound = false;
		}
	}
}
