// Adapter: Universal Image Loader 1.9.5's ImageLoaderConfiguration under the name the code spells.
package com.e.a.b;

import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public final class h {
    final ImageLoaderConfiguration configuration;

    h(ImageLoaderConfiguration configuration) {
        this.configuration = configuration;
    }
}
