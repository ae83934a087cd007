// Stand-in for the binder side of the Pada account service (AIDL stub, IPadaSdkService.Stub). The
// service app (package com.dorrerel.padasf) cannot be had here; its stand-in is
// StandInPadaSdkService, which lives in this process, so asInterface returns the local object.
package com.dorrerel.padasf.sdk.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public abstract class PadaSdkServiceStub extends Binder implements IPadaSdkService {
    private static final String DESCRIPTOR = "com.dorrerel.padasf.sdk.aidl.IPadaSdkService";

    public PadaSdkServiceStub() {
        attachInterface(this, DESCRIPTOR);
    }

    public static IPadaSdkService asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface local = binder.queryLocalInterface(DESCRIPTOR);
        return local instanceof IPadaSdkService ? (IPadaSdkService) local : null;
    }

    @Override
    public IBinder asBinder() {
        return this;
    }
}
