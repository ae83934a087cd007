/*
 * Rebuilds BaseEntity objects for its CREATOR field through the protected Parcel constructor; the
 * raw interface methods delegate to typed helpers.
 */
package cn.branoren.learningcenter.domain.entity.base;

import android.os.Parcel;
import android.os.Parcelable;

final class BaseEntityCreator implements Parcelable.Creator {

    @Override
    public Object createFromParcel(Parcel in) {
        return createEntity(in);
    }

    @Override
    public Object[] newArray(int size) {
        return this.newEntityArray(size);
    }

    public BaseEntity createEntity(Parcel in) {
        return new BaseEntity(in);
    }

    public BaseEntity[] newEntityArray(int size) {
        return new BaseEntity[size];
    }
}
