/*
 * Recreates Course objects for Course.CREATOR: createFromParcel hands the Parcel to the
 * package-private Course(Parcel) constructor, and newArray makes a Course array of the requested
 * length.
 */
package cn.welsadex.course.domain.entity.course;

import android.os.Parcel;
import android.os.Parcelable;

final class CourseCreator implements Parcelable.Creator {
    public Course createEntity(Parcel p) {
        return new Course(p);
    }

    public Course[] createArray(int arg) {
        return new Course[arg];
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
