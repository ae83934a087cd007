/*
 * A raw HashMap that its constructor fills with ten fixed string keys. Each key maps to a drawable
 * resource id, autoboxed to Integer.
 */
package cn.branoren.learningcenter.welsadex.onlineapp.collection;

import cn.branoren.learningcenter.R;

import java.util.HashMap;

/**
 * 集合 id 到横幅图片资源的映射
 */
class IconMap extends HashMap {
    final AppCollectionAdapter adapter;

    IconMap(AppCollectionAdapter adapter) {
        super();
        this.adapter = adapter;

        // Each key is put once; a repeated put would replace the earlier value. Lookups on keys
        // not listed here return null.
        put("52dea1a1e9fd1c7b9fa8575f", R.drawable.banner_tv);
        put("52dea1d1e9fd1c7b97ffe15d", R.drawable.banner_boxing);
        put("52dea203e9fd1c7843924cbb", R.drawable.banner_appliance);
        put("52dea290e9fd1c7b9ec887db", R.drawable.banner_book);
        put("52dea2bee9fd1c7b954406db", R.drawable.banner_schoolbus);
        put("52dea2e5e9fd1c7b96a07f00", R.drawable.banner_baby);
        put("52dea30be9fd1c7b9fa85760", R.drawable.banner_art);
        put("52dea339e9fd1c7b97ffe15e", R.drawable.banner_energy);
        put("52dea35fe9fd1c7843924cbc", R.drawable.banner_sleep);
        put("52dea3a9e9fd1c7b9fa85761", R.drawable.banner_health);
    }
}
