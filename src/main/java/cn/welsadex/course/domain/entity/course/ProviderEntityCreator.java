/*
 * Recreates ProviderEntity objects for ProviderEntity.CREATOR: createFromParcel passes the Parcel
 * to the package-private ProviderEntity(Parcel) constructor, and newArray returns a ProviderEntity
 * array of the requested length.
 */
package cn.welsadex.course.domain.entity.course;

import android.os.Parcel;
import android.os.Parcelable;

final class ProviderEntityCreator implements Parcelable.Creator {
    public ProviderEntity createEntity(Parcel p) {
        return new ProviderEntity(p);
    }

    public ProviderEntity[] createArray(int arg) {
        return new ProviderEntity[arg];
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
