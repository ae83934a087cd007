// Stand-in for the Pada account service's callback interface (AIDL): the service's answer, a code
// (0 = success) and its data.
package com.dorrerel.padasf.sdk.aidl;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

public interface ISdkCallback extends IInterface {
    void onCallback(int errorCode, Bundle data) throws RemoteException;
}
