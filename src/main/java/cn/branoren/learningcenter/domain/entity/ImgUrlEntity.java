/*
 * Holds up to three sizes of one image URL, picks a fallback when a size is missing, and travels
 * between Android components as a Parcelable.
 */
package cn.branoren.learningcenter.domain.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class ImgUrlEntity implements Parcelable {

    public static Parcelable.Creator<ImgUrlEntity> CREATOR = new ImgUrlEntityCreator();
    String small = null;
    String medium = null;
    String large = null;

    public String getSmall() {
        return small;
    }

    public void setSmall(String small) {
        this.small = small;
    }

    public String getPreferredUrl() {
        // Smallest available wins: with small null and medium "m", the result is "m"; null only if
        // all three are null.
        return small != null ? small : (medium != null ? medium : large);
    }

    public void setMedium(String medium) {
        this.medium = medium;
    }

    public String getLargestUrl() {
        return large != null ? large : (medium != null ? medium : small);
    }

    public void setLarge(String large) {
        this.large = large;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // The write order small, medium, large must match the read order in the creator.
        out.writeString(small);
        out.writeString(medium);
        out.writeString(large);
    }
}
