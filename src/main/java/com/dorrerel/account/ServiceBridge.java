/*
 * Process-wide singleton that binds to the account service package for each request. startLogin
 * and startPay store the listener and request data, then bind with a dedicated connection. On
 * connect, that connection calls sendAppInfo or sendPayInfo, which register the matching callback
 * and send the request. Each field holds only the latest request, so a request started before the
 * previous one answers replaces the listener and data it uses.
 */
package com.dorrerel.account;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.RemoteException;
import android.util.Log;

import com.dorrerel.account.listener.LoginListener;
import com.dorrerel.account.listener.PayListener;
import com.dorrerel.padasf.sdk.aidl.IPadaSdkService;
import com.dorrerel.padasf.sdk.aidl.ISdkCallback;
import com.dorrerel.padasf.sdk.entry.PadaAppInfo;
import com.dorrerel.padasf.sdk.entry.PadaOrderInfo;
import com.dorrerel.padasf.sdk.entry.PadaSDKRoleInfo;

public class ServiceBridge {
	
	private static ServiceBridge instance = null;
	private PadaAppInfo appInfo;
	private PadaOrderInfo orderInfo;
	private PadaSDKRoleInfo roleInfo;
	/**
	 * Shared by both connections: it holds whichever connected last and is cleared on disconnect.
	 */
	IPadaSdkService service;
	boolean loginBound;
	LoginListener loginListener;
	boolean payBound;
	PayListener payListener;
	final Context context;
	AccountManager accountManager;
	
	final ServiceConnection loginConnection = new LoginConnection(this);
	final ServiceConnection payConnection = new PayConnection(this);

	
	private final ISdkCallback loginCallback = new LoginServiceCallback(this);
	private final ISdkCallback payCallback = new PayServiceCallback(this);
	
	private ServiceBridge(Context context) {
		// Holds the application context, so bindings are not tied to the calling activity.
		this.context = context.getApplicationContext();
	}
	
	public static synchronized ServiceBridge getInstance(Context context) {
		if (instance == null) {
			if (context == null) {
				return null;
			}
			instance = new ServiceBridge(context);
		}
		return instance;
	}
	
	/**
	 * Runs from LoginConnection once connected. With no service it does nothing, and a remote
	 * failure is only printed, so the login listener is not called.
	 */
	final void sendAppInfo() {
		if (service != null) {
			try {
				service.registerCallback(loginCallback);
				service.login(appInfo);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
		
	}

	/**
	 * The action plus explicit package target the account service, and BIND_AUTO_CREATE starts it
	 * if it is not running.
	 */
	private void bindService(ServiceConnection conn) {
		Intent intent = new Intent();
		intent.setAction("com.dorrerel.sdk.service");
		intent.setPackage("com.dorrerel.padasf");
		Log.e("SDKP", "start service");
		context.bindService(intent, conn, Context.BIND_AUTO_CREATE);
	}
	
	/**
	 * Runs from PayConnection once connected, with the same no-service and failure handling as
	 * sendAppInfo.
	 */
	final void sendPayInfo() {
		if (service != null) {
			try {
				service.registerCallback(payCallback);
				service.pay(appInfo, orderInfo, roleInfo);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * The data must be stored before binding, because the connection reads it back through
	 * sendAppInfo.
	 */
	public void startLogin(LoginListener listener, PadaAppInfo appInfo) {
		loginListener = listener;
		this.appInfo = appInfo;
		bindService(loginConnection);
	}

	public void startPay(PayListener listener, PadaAppInfo appInfo,
			PadaOrderInfo order, PadaSDKRoleInfo roleInfo) {
		payListener = listener;
		this.appInfo = appInfo;
		this.orderInfo = order;
		this.roleInfo = roleInfo;
		bindService(payConnection);
	}

	/**
	 * Called from AccountManager's constructor; LoginServiceCallback stores role info through this
	 * reference.
	 */
	protected void setAccountManager(AccountManager accountManager) {
		this.accountManager = accountManager;
	}
}
