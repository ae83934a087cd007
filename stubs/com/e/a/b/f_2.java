// Adapter: Universal Image Loader 1.9.5's DisplayImageOptions.Builder under the name the code spells.
package com.e.a.b;

import com.e.a.b.a.e;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

public class f_2 {
    private final DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();

    /** showImageOnLoading */
    public f_2 a(int imageRes) {
        builder.showImageOnLoading(imageRes);
        return this;
    }

    /** showImageForEmptyUri */
    public f_2 b(int imageRes) {
        builder.showImageForEmptyUri(imageRes);
        return this;
    }

    /** showImageOnFail */
    public f_2 c(int imageRes) {
        builder.showImageOnFail(imageRes);
        return this;
    }

    /** cacheInMemory */
    public f_2 a(boolean cacheInMemory) {
        builder.cacheInMemory(cacheInMemory);
        return this;
    }

    /** cacheOnDisk */
    public f_2 b(boolean cacheOnDisk) {
        builder.cacheOnDisk(cacheOnDisk);
        return this;
    }

    /** considerExifParams */
    public f_2 c(boolean considerExifParams) {
        builder.considerExifParams(considerExifParams);
        return this;
    }

    /** imageScaleType */
    public f_2 a(e imageScaleType) {
        builder.imageScaleType(ImageScaleType.valueOf(imageScaleType.name()));
        return this;
    }

    /** build */
    public d_2 a() {
        return new d_2(builder.build());
    }
}
