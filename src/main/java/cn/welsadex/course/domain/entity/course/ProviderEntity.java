/*
 * Holds a course provider's id, name, introduction, avatar URL, integer type and details, and
 * carries them across Android Parcels. writeToParcel writes the six values in declaration order,
 * and the package-private Parcel constructor, used by ProviderEntityCreator, reads them back in
 * that same order. CourseDetail keeps one of these as its provider.
 */
package cn.welsadex.course.domain.entity.course;

import android.os.Parcel;
import android.os.Parcelable;

public class ProviderEntity implements Parcelable {
    String providerId;
    String name;
    String intro;
    String avatarUrl;
    int type;
    String details;

    public String getProviderId() {
        return providerId;
    }

    public void setType(int theType) {
        type = theType;
    }

    public void setProviderId(String theProviderId) {
        providerId = theProviderId;
    }

    public String getName() {
        return name;
    }

    public void setName(String theName) {
        name = theName;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String theIntro) {
        intro = theIntro;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String theAvatarUrl) {
        avatarUrl = theAvatarUrl;
    }

    public int describeContents() {
        return 0;
    }

    public ProviderEntity() {
    }

    /** The provider's picture. */
    public String getCoverUrl() {
        return avatarUrl;
    }

    public String getDetails() {
        return details;
    }

    public void setDetails(String theDetails) {
        this.details = theDetails;
    }

    /**
     * The labels don't match the field names: mId shows providerId and mPType shows type, and null
     * fields print as "null".
     */
    @Override
    public String toString() {
        return "ProviderEntity [mId=" + providerId + ", mName=" + name + ", mIntro=" + intro + ", mAvatarUrl="
                + avatarUrl + ", mPType=" + type + ", mDetails=" + details + "]";
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(providerId);
        dest.writeString(this.name);
        dest.writeString(this.intro);
        dest.writeString(this.avatarUrl);
        // type is the only primitive; a provider whose setType was never called parcels it as 0.
        dest.writeInt(this.type);
        dest.writeString(this.details);
    }

    /**
     * Any change to the write order in writeToParcel must be repeated here.
     */
    ProviderEntity(Parcel in) {
        this.providerId = in.readString();
        this.name = in.readString();
        this.intro = in.readString();
        this.avatarUrl = in.readString();
        this.type = in.readInt();
        this.details = in.readString();
    }

    public static final Parcelable.Creator CREATOR = new ProviderEntityCreator();
}
