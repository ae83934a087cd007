// Adapter: Universal Image Loader 1.9.5's ImageLoaderConfiguration.Builder under the name the code
// spells.
package com.e.a.b;

import android.content.Context;

import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

public class j {
    private final ImageLoaderConfiguration.Builder builder;

    public j(Context context) {
        builder = new ImageLoaderConfiguration.Builder(context);
    }

    /** threadPriority */
    public j a(int threadPriority) {
        builder.threadPriority(threadPriority);
        return this;
    }

    /** denyCacheImageMultipleSizesInMemory */
    public j a() {
        builder.denyCacheImageMultipleSizesInMemory();
        return this;
    }

    /** diskCache (null keeps the default) */
    public j a(com.e.a.a.a.a.a.h diskCache) {
        builder.diskCache(diskCache);
        return this;
    }

    /** tasksProcessingOrder */
    public j a(com.e.a.b.a.h type) {
        builder.tasksProcessingOrder(QueueProcessingType.valueOf(type.name()));
        return this;
    }

    /** defaultDisplayImageOptions */
    public j a(d_2 options) {
        builder.defaultDisplayImageOptions(options.options);
        return this;
    }

    /** build */
    public h b() {
        return new h(builder.build());
    }
}
