/*
 * Handles login and payment requests from a game activity. A process-wide singleton keeps the app
 * info from setAppInfo and shares the ServiceBridge singleton, and registers itself there so that
 * login callbacks can store role info into roleInfo. Before login or pay does anything, it checks
 * that the account service package is installed; if it is missing, a dialog offers to install a
 * bundled APK. Once the checks pass, the request goes to the bridge. setAppInfo must run before
 * login or pay, and getUserId and getToken need a successful login first.
 */
package com.dorrerel.account;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.dorrerel.account.listener.LoginListener;
import com.dorrerel.account.listener.PayListener;
import com.dorrerel.padasf.sdk.entry.PadaAppInfo;
import com.dorrerel.padasf.sdk.entry.PadaOrderInfo;
import com.dorrerel.padasf.sdk.entry.PadaSDKRoleInfo;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public class AccountManager {
	
	/**
	 * Created once by getInstance and kept for the process, so later calls ignore their context
	 * argument.
	 */
	private static AccountManager instance = null;
	private PadaAppInfo appInfo;
	private ServiceBridge bridge = null;
	/**
	 * The first caller's context, kept for the singleton's life and also read by
	 * InstallClickListener.
	 */
	final Context context;
	
	/**
	 * Written by LoginServiceCallback after a successful login and null until then.
	 */
	protected PadaSDKRoleInfo roleInfo; 
	
	private AccountManager(Context context) {
		this.context = context;
		// Links the two singletons so the bridge's callbacks can reach this instance.
		bridge = ServiceBridge.getInstance(context);
		bridge.setAccountManager(this);
	} 

	public static synchronized AccountManager getInstance(Context context) {
		if (instance == null) {
			// A null context on the first call returns null and leaves the singleton unset, so a
			// later call with a context can still create it.
			if (context == null) {
				return null;
			}
			instance = new AccountManager(context);
		}
		return instance;
	}
	
	/**
	 * Returns true only when the service package is already present. Otherwise it shows the
	 * dialog, whose buttons report to target (the login or pay listener), and returns false so the
	 * caller stops. The request is not retried after installing.
	 */
	private boolean checkAccountServiceInstalled(Activity activity, Object target) {
		boolean pass = false;
		if (isPackageInstalled(context, "com.dorrerel.padasf")) {
			pass = true;
		} else {
			AlertDialog.Builder builder = new AlertDialog.Builder(activity)
			.setMessage("尚未安装“Pada帐号服务框架”，需要安装后才能正常登录游戏，是否立即安装？")
			.setPositiveButton("确定", new InstallClickListener(this, target))
	        .setNegativeButton("取消", new CancelClickListener(this, target));
			AlertDialog ad = builder.setCancelable(false).create();
			ad.show();
		}
		return pass;
	}

	
	/**
	 * Scans the whole installed list and compares names ignoring case; a null or empty name gives
	 * false.
	 */
	private boolean isPackageInstalled(Context context, String packageName) {
		if (packageName != null && !"".equals(packageName)) {
			// 获取packagemanager
			PackageManager packageManager = context.getPackageManager();
			// 获取所有已安装程序的包信息
			List<PackageInfo> packageInfos = packageManager.getInstalledPackages(0);
			for (PackageInfo info : packageInfos) {
				if (info.packageName.equalsIgnoreCase(packageName)) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Copies the bundled asset psf.apk into app-private files, then opens it with the
	 * package-archive view intent. If copying fails, the error is printed and the installer is not
	 * started.
	 */
	final void installApk(Context context) {
		Intent intent = new Intent();
		// 执行动作
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setAction(Intent.ACTION_VIEW);
		AssetManager assetManager = context.getAssets();
		InputStream in = null;
		FileOutputStream fos = null;
		try {
			in = assetManager.open("psf.apk");
			fos = context.openFileOutput("psf.apk",
					Context.MODE_WORLD_READABLE);
			// Copies in 1 KB chunks until read returns -1 at the end of the asset.
			byte[] buffer = new byte[1024];
			int length = -1;
			while ((length = in.read(buffer)) != -1) {
				fos.write(buffer, 0, length);
			}
			fos.flush();
			in.close();
			fos.close();
		} catch (Exception e) {
			e.printStackTrace();	
			return;
		} finally {
			closeQuietly(in);
			closeQuietly(fos);
		}
		
		// The same path that openFileOutput wrote to, inside the app's files directory.
		File file = new File(context.getFilesDir().getPath() + "/"
				+ "psf.apk");
		Log.d("PadaSDKManager", "file=" + file.getPath());

		intent.setDataAndType(Uri.fromFile(file),
				"application/vnd.android.package-archive");
		context.startActivity(intent);
	}
	
	/**
	 * Null-tolerant close for the finally block; IO errors are printed, not thrown.
	 */
	private static void closeQuietly(Closeable c) {
		if (c != null) {
			try {
				c.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Valid only after a successful login, because roleInfo is null before that.
	 */
	public String getUserId() {
		return roleInfo.getUserId();
	}
	
	public void setAppInfo(int appid, String appSecret, int channelID) {
		// The app name comes from the label resource id, so the application label must be a string
		// resource.
		String appname = context.getString(context.getApplicationInfo().labelRes);
		String packageName = context.getPackageName();
		this.appInfo = new PadaAppInfo(appid, appSecret, appname, packageName, channelID);
	}
	
	/**
	 * Does nothing for a null listener. The checks run in order: a missing service package is
	 * handled by the dialog, then a missing bridge gives 20001 and missing app info gives 20002.
	 * The result of the started login arrives later through LoginServiceCallback.
	 */
	public void login(Activity activity, LoginListener listener) {
		if (listener != null) {
			if (checkAccountServiceInstalled(activity, listener)) {
				if (bridge == null) {
					listener.onError(20001);
				} else if (appInfo == null) {
					listener.onError(20002);
				} else {
					bridge.startLogin(listener, appInfo);
				}
			}
		}
	}
	
  /**
   * Uses the same checks as login, plus 20003 for a null order, an empty order id or an amount of
   * zero or less. For example, an amount of 0 is rejected before any binding. The current roleInfo
   * is passed on even if it is still null.
   */
  public void pay(Activity activity, PadaOrderInfo order, PayListener listener) {
		
	  if (listener != null) {
		  if (checkAccountServiceInstalled(activity, listener)) {
			  if (bridge == null) {
					listener.onError(20001);
				} else if (appInfo == null) {
					listener.onError(20002);
				} else if (order == null || TextUtils.isEmpty(order.getOrderId()) || order.getAmount() <= 0) {
					listener.onError(20003);
				} else {
					bridge.startPay(listener, appInfo, order, roleInfo);
				}
		  }
	  }
  }

  /**
   * Like getUserId, this needs role info stored by a successful login.
   */
  public String getToken()
  {
	  return roleInfo.getToken();
  }
}
