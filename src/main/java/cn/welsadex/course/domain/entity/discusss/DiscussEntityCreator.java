/*
 * Recreates DiscussEntity objects for DiscussEntity.CREATOR: createFromParcel passes the Parcel to
 * the package-private DiscussEntity(Parcel) constructor, and newArray returns a DiscussEntity
 * array of the requested length.
 */
package cn.welsadex.course.domain.entity.discusss;

import android.os.Parcel;
import android.os.Parcelable;

final class DiscussEntityCreator implements Parcelable.Creator {
    public DiscussEntity createEntity(Parcel p) {
        return new DiscussEntity(p);
    }

    public DiscussEntity[] createArray(int arg) {
        return new DiscussEntity[arg];
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        return createEntity(parcel);
    }

    @Override
    public Object[] newArray(int i) {
        return createArray(i);
    }
}
