/*
 * Rebuilds AppDetailEntity objects for its CREATOR field; the raw Parcelable.Creator methods only
 * delegate to typed helpers.
 */
package cn.branoren.learningcenter.domain.entity.app;

import android.os.Parcel;
import android.os.Parcelable;

final class AppDetailEntityCreator implements Parcelable.Creator {

    @Override
    public Object createFromParcel(Parcel in) {
        return createEntity(in);
    }

    @Override
    public Object[] newArray(int size) {
        return this.newEntityArray(size);
    }

    public AppDetailEntity createEntity(Parcel in) {
        AppDetailEntity entity = new AppDetailEntity();
        // Reads mirror writeToParcel, text first and then update; assigning the fields directly
        // skips the null-ignoring setters, so null values round-trip.
        entity.text = in.readString();
        entity.update = in.readString();
        return entity;
    }

    public AppDetailEntity[] newEntityArray(int size) {
        return new AppDetailEntity[size];
    }
}
