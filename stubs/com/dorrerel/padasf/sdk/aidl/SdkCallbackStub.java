// Stand-in for the binder side of the Pada account service's callback (AIDL stub). The service here
// runs in this process, so the callback is called directly.
package com.dorrerel.padasf.sdk.aidl;

import android.os.Binder;
import android.os.IBinder;

public abstract class SdkCallbackStub extends Binder implements ISdkCallback {
    @Override
    public IBinder asBinder() {
        return this;
    }
}
