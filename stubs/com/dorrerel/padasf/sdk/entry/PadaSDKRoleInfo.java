// Stand-in for the Pada account service's PadaSDKRoleInfo: the signed-in user.
package com.dorrerel.padasf.sdk.entry;

import android.os.Parcel;
import android.os.Parcelable;

public class PadaSDKRoleInfo implements Parcelable {
    private final String userId;
    private final String token;

    public PadaSDKRoleInfo(String userId, String token) {
        this.userId = userId;
        this.token = token;
    }

    public String getUserId() {
        return userId;
    }

    public String getToken() {
        return token;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(userId);
        dest.writeString(token);
    }

    public static final Creator<PadaSDKRoleInfo> CREATOR = new Creator<PadaSDKRoleInfo>() {
        @Override
        public PadaSDKRoleInfo createFromParcel(Parcel in) {
            return new PadaSDKRoleInfo(in.readString(), in.readString());
        }

        @Override
        public PadaSDKRoleInfo[] newArray(int size) {
            return new PadaSDKRoleInfo[size];
        }
    };
}
