/*
 * Acts as AppEntity's CREATOR: it turns a Parcel back into an AppEntity through that class's
 * Parcel constructor and allocates typed arrays. The raw interface methods only delegate to the
 * typed helpers.
 */
package cn.branoren.learningcenter.domain.entity.app;

import android.os.Parcel;
import android.os.Parcelable;

final class AppEntityCreator implements Parcelable.Creator {

    @Override
    public Object createFromParcel(Parcel in) {
        return createEntity(in);
    }

    @Override
    public Object[] newArray(int size) {
        return this.newEntityArray(size);
    }

    public AppEntity createEntity(Parcel in) {
        return new AppEntity(in);
    }

    public AppEntity[] newEntityArray(int size) {
        return new AppEntity[size];
    }
}
