/*
 * Service connection for pay binds. On connect it stores the remote interface in the bridge, sends
 * the payment request, and marks the binding so PayServiceCallback can unbind it.
 */
package com.dorrerel.account;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.dorrerel.padasf.sdk.aidl.PadaSdkServiceStub;

class PayConnection implements ServiceConnection {

	
	final ServiceBridge bridge;

	PayConnection(ServiceBridge bridge) {
		this.bridge = bridge;
	}
	
	@Override
	public void onServiceConnected(ComponentName name, IBinder service) {
		bridge.service = PadaSdkServiceStub.asInterface(service);
		bridge.sendPayInfo();
		// Set after sendPayInfo returns.
		bridge.payBound = true;
	}

	@Override
	public void onServiceDisconnected(ComponentName name) {
		bridge.service = null;
	}
}
