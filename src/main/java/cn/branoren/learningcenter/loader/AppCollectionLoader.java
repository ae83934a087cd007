/*
 * Starts a GET on an app collection URL, with response and error listeners that share one callback
 * and tag. A null URL or callback makes the call return without sending anything.
 */
package cn.branoren.learningcenter.loader;

import cn.welsadex.course.common.net.VolleyHelper;
import cn.branoren.learningcenter.callback.load.collection.AppCollectionCallback;

public class AppCollectionLoader {

    public static void loadAppCollection(String url, AppCollectionCallback callback, Object tag) {
        if (url == null || callback == null) {
            return;
        }
        VolleyHelper.get(url, null, new AppCollectionResponseListener(callback, tag),
                new AppCollectionErrorListener(callback, tag), tag);
    }
}
