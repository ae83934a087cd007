// Stand-in for the Pada account service's interface (AIDL): login and pay, answered through the
// registered callback.
package com.dorrerel.padasf.sdk.aidl;

import android.os.IInterface;
import android.os.RemoteException;

import com.dorrerel.padasf.sdk.entry.PadaAppInfo;
import com.dorrerel.padasf.sdk.entry.PadaOrderInfo;
import com.dorrerel.padasf.sdk.entry.PadaSDKRoleInfo;

public interface IPadaSdkService extends IInterface {
    void registerCallback(ISdkCallback callback) throws RemoteException;

    void login(PadaAppInfo appInfo) throws RemoteException;

    void pay(PadaAppInfo appInfo, PadaOrderInfo orderInfo, PadaSDKRoleInfo roleInfo)
            throws RemoteException;
}
