// Adapter: Volley's toolbox.Volley (com.mcxiaoke.volley:library 1.0.19) under the name the code spells.
package com.a.a.a;

import android.content.Context;

import com.a.a.s;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HttpStack;

import java.io.File;

public class r {
    /** newRequestQueue(context, stack), giving the queue the code's type s. */
    public static s a(Context context, HttpStack stack) {
        File cacheDir = new File(context.getCacheDir(), "volley");
        s queue = new s(new DiskBasedCache(cacheDir), new BasicNetwork(stack));
        queue.start();
        return queue;
    }
}
