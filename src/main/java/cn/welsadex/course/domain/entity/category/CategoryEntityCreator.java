/*
 * Rebuilds a CategoryEntity from a Parcel by reading values in the order
 * CategoryEntity.writeToParcel wrote them, setting its package-private fields directly; newArray
 * supplies CategoryEntity arrays of the requested size.
 */
package cn.welsadex.course.domain.entity.category;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

final class CategoryEntityCreator implements Parcelable.Creator {
    public CategoryEntity createEntity(Parcel p) {
        CategoryEntity entity = new CategoryEntity();
        entity.title = p.readString();
        entity.description = p.readString();
        entity.code = p.readString();
        entity.position = p.readInt();
        // Parcel.readList adds elements into the list it is given, so both lists are created empty
        // first; the children list must be read before the parents list to match the write order.
        entity.children = new ArrayList<String>();
        entity.parents = new ArrayList<String>();
        p.readList(entity.children, String.class.getClassLoader());
        p.readList(entity.parents, String.class.getClassLoader());
        return entity;
    }

    public CategoryEntity[] createArray(int arg) {
        return new CategoryEntity[arg];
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
