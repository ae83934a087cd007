// Adapter: Universal Image Loader 1.9.5's ImageLoader under the name the code spells. It hands every
// call to the one real ImageLoader.getInstance(), which some classes also call directly.
package com.e.a.b;

import android.widget.ImageView;

import com.e.a.b.f.a_2;
import com.e.a.b.f.c_2;
import com.nostra13.universalimageloader.core.ImageLoader;

public class g_2 {
    private static final g_2 instance = new g_2();

    /** getInstance */
    public static g_2 a() {
        return instance;
    }

    /** init */
    public void a(h configuration) {
        ImageLoader.getInstance().init(configuration.configuration);
    }

    /** displayImage */
    public void a(String uri, ImageView imageView) {
        ImageLoader.getInstance().displayImage(uri, imageView);
    }

    /** displayImage with a listener */
    public void a(String uri, ImageView imageView, a_2 listener) {
        ImageLoader.getInstance().displayImage(uri, imageView, listener);
    }

    /** displayImage with options (null: the configured defaults) and a listener */
    public void a(String uri, ImageView imageView, d_2 options, c_2 listener) {
        ImageLoader.getInstance().displayImage(uri, imageView,
                options == null ? null : options.options, listener);
    }
}
