// Stand-in for the Pada account service's PadaAppInfo: the calling app, sent with login and pay.
package com.dorrerel.padasf.sdk.entry;

import android.os.Parcel;
import android.os.Parcelable;

public class PadaAppInfo implements Parcelable {
    private final int appId;
    private final String appSecret;
    private final String appName;
    private final String packageName;
    private final int channelId;

    public PadaAppInfo(int appId, String appSecret, String appName, String packageName,
                       int channelId) {
        this.appId = appId;
        this.appSecret = appSecret;
        this.appName = appName;
        this.packageName = packageName;
        this.channelId = channelId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(appId);
        dest.writeString(appSecret);
        dest.writeString(appName);
        dest.writeString(packageName);
        dest.writeInt(channelId);
    }

    public static final Creator<PadaAppInfo> CREATOR = new Creator<PadaAppInfo>() {
        @Override
        public PadaAppInfo createFromParcel(Parcel in) {
            return new PadaAppInfo(in.readInt(), in.readString(), in.readString(), in.readString(),
                    in.readInt());
        }

        @Override
        public PadaAppInfo[] newArray(int size) {
            return new PadaAppInfo[size];
        }
    };
}
