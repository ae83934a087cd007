// Adapter: Universal Image Loader 1.9.5's LruDiskCache under the name the code spells.
package com.e.a.a.a.a.a;

import com.nostra13.universalimageloader.cache.disc.impl.ext.LruDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.FileNameGenerator;

import java.io.File;
import java.io.IOException;

public class h extends LruDiskCache {
    public h(File cacheDir, FileNameGenerator fileNameGenerator, long cacheMaxSize)
            throws IOException {
        super(cacheDir, fileNameGenerator, cacheMaxSize);
    }
}
