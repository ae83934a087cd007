/*
 * Base type for entities that carry a name and a description; it is Parcelable with name written
 * before description. AppEntity calls super(in) and super.writeToParcel first, so these two
 * strings lead its parcel, and its reads must stay aligned with them.
 */
package cn.branoren.learningcenter.domain.entity.base;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * <h3>实体基类</h3> <p/>
 */
public class BaseEntity implements Parcelable {

    protected String name = null; // 实体名称
    protected String description = null; // 描述，可为null

    /**
     * A subclass that declares its own CREATOR hides this one; without that, unparcelling yields a
     * plain BaseEntity.
     */
    public static final Parcelable.Creator CREATOR = new BaseEntityCreator();

    public BaseEntity() {
    }

    /**
     * Protected so that subclass Parcel constructors can read the base fields first; the read
     * order must match writeToParcel.
     */
    protected BaseEntity(Parcel in) {
        name = in.readString();
        description = in.readString();
    }

    /**
     * 实体基类构造方法
     * 
     * @param name
     *            实体名称
     * @param description
     *            描述
     */
    public BaseEntity(String name, String description) {
        // Stores both values as given, null included, unlike setName and setDescription, which
        // ignore null.
        this.name = name;
        this.description = description;
    }

    /**
     * 设置描述
     * 
     * @param description
     *            描述
     */
    public void setDescription(String description) {
        if (description != null) {
            this.description = description;
        }
    }

    /**
     * 获取描述
     * 
     * @return
     */
    public String getDescription() {
        return description;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * 设置实体名称
     * 
     * @param name
     *            实体名称
     */
    public void setName(String name) {
        if (name != null) {
            this.name = name;
        }
    }

    /**
     * 获取实体名称
     * 
     * @return
     */
    public String getName() {
        return name;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(name);
        out.writeString(description);
    }

}
