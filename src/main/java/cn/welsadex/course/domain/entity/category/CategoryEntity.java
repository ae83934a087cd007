/*
 * Holds one category's code, title, description, position and lists of children and parents. It
 * writes them into an Android Parcel, which CategoryEntityCreator reads back in the same order:
 * title, description, code, position, children, parents.
 */
package cn.welsadex.course.domain.entity.category;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class CategoryEntity implements Parcelable {
    String code = null;
    String title = null;
    String description = null;
    int position;
    List<String> children = null;
    List<String> parents = null;

    public String getCode() {
        return code;
    }

    /**
     * A null argument leaves the current value in place, so a field cannot be cleared to null once
     * it is set; the title and description setters below follow the same rule.
     */
    public void setCode(String code) {
        if (code != null) {
            this.code = code;
        }
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        if (title != null) {
            this.title = title;
        }
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        if (description != null) {
            this.description = description;
        }
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Reordering these writes breaks CategoryEntityCreator.createEntity, which reads the fields by
     * position.
     */
    public void writeToParcel(Parcel target, int flags) {
        target.writeString(title);
        target.writeString(description);
        target.writeString(code);
        target.writeInt(position);
        target.writeList(children);
        target.writeList(parents);
    }

    public static Parcelable.Creator CREATOR = new CategoryEntityCreator();

}
