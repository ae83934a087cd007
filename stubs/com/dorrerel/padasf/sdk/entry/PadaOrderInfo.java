// Stand-in for the Pada account service's PadaOrderInfo: one order to pay.
package com.dorrerel.padasf.sdk.entry;

import android.os.Parcel;
import android.os.Parcelable;

public class PadaOrderInfo implements Parcelable {
    private final String orderId;
    private final double amount;

    public PadaOrderInfo(String orderId, double amount) {
        this.orderId = orderId;
        this.amount = amount;
    }

    public String getOrderId() {
        return orderId;
    }

    public double getAmount() {
        return amount;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(orderId);
        dest.writeDouble(amount);
    }

    public static final Creator<PadaOrderInfo> CREATOR = new Creator<PadaOrderInfo>() {
        @Override
        public PadaOrderInfo createFromParcel(Parcel in) {
            return new PadaOrderInfo(in.readString(), in.readDouble());
        }

        @Override
        public PadaOrderInfo[] newArray(int size) {
            return new PadaOrderInfo[size];
        }
    };
}
