/*
 * Rebuilds ImgUrlEntity objects from a Parcel for the entity's CREATOR, writing the
 * package-private fields directly.
 */
package cn.branoren.learningcenter.domain.entity;

import android.os.Parcel;
import android.os.Parcelable;

final class ImgUrlEntityCreator implements Parcelable.Creator<ImgUrlEntity> {

    @Override
    public ImgUrlEntity createFromParcel(Parcel in) {
        return readFromParcel(in);
    }

    public ImgUrlEntity readFromParcel(Parcel in) {
        ImgUrlEntity urls = new ImgUrlEntity();
        // Reads follow writeToParcel's order; swapping any two lines would swap the sizes.
        urls.small = in.readString();
        urls.medium = in.readString();
        urls.large = in.readString();
        return urls;
    }

    @Override
    public ImgUrlEntity[] newArray(int size) {
        return newImgUrlArray(size);
    }

    public ImgUrlEntity[] newImgUrlArray(int size) {
        return new ImgUrlEntity[size];
    }

}
