/*
 * Builds PushMessageEntity objects and arrays for Android's Parcelable machinery: the untyped
 * createFromParcel and newArray overrides forward to the typed helpers, so unparceling always runs
 * the entity's package-private Parcel constructor.
 */
package cn.welsadex.course.domain.dao.push;

import android.os.Parcel;
import android.os.Parcelable;

final class PushMessageCreator implements Parcelable.Creator {
    PushMessageCreator() {
    }

    public PushMessageEntity createEntity(Parcel source) {
        return new PushMessageEntity(source);
    }

    public PushMessageEntity[] createArray(int size) {
        return new PushMessageEntity[size];
    }

    @Override
    public Object createFromParcel(Parcel source) {
        return createEntity(source);
    }

    @Override
    public Object[] newArray(int size) {
        return createArray(size);
    }
}
