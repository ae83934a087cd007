/*
 * Carries an app's detail text and update text as a Parcelable. writeToParcel writes text and then
 * update, and AppDetailEntityCreator reads them back in that same order straight into the
 * package-private fields. The write order and the read order must therefore change together.
 */
package cn.branoren.learningcenter.domain.entity.app;

import android.os.Parcel;
import android.os.Parcelable;

import cn.welsadex.course.utils.DurationUtils;

public class AppDetailEntity implements Parcelable {

    // package-private so that AppDetailEntityCreator can fill them in
    String text = null;

    String update = null;

    /**
     * Android finds this static field by the name CREATOR when rebuilding instances; it is a raw
     * Creator, so callers get Object back and must cast.
     */
    public static final Parcelable.Creator CREATOR = new AppDetailEntityCreator();

    /**
     * get text
     * 
     * @return
     */
    public String getText() {
        return text;
    }

    /**
     * set text
     * 
     * @param text
     */
    public void setText(String text) {
        if (text != null) {
            this.text = text;
        }
    }

    /**
     * set update
     * 
     * @param update
     */
    public void setUpdate(String update) {
        if (update != null) {
            this.update = update;
        }
    }

    /**
     * Zero declares that the written data holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("{");
        builder.append("text: ");
        builder.append(DurationUtils.toDisplayString(text));
        builder.append("; ");
        builder.append("update: ");
        builder.append(DurationUtils.toDisplayString(update));
        builder.append("}");

        return builder.toString();
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Either string may be written as null, because both fields start null and only the
        // setters refuse null.
        out.writeString(text);
        out.writeString(update);
    }

}
