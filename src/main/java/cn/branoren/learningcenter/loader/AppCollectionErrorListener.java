/*
 * Volley error listener for collection requests. It logs the error message and passes the original
 * VolleyError, with the request's tag, to the callback. It does nothing more when the callback is
 * null.
 */
package cn.branoren.learningcenter.loader;

import cn.branoren.learningcenter.callback.load.collection.AppCollectionCallback;
import cn.welsadex.course.utils.Logger;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class AppCollectionErrorListener implements Response.ErrorListener {

    final AppCollectionCallback listener;
    final Object tag;

    AppCollectionErrorListener(AppCollectionCallback listener, Object tag) {
        this.listener = listener;
        this.tag = tag;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Logger.warn("AppCollectionLoader", error.getMessage());
        if (this.listener != null) {
            this.listener.onFailure(error, tag);
        }
    }
}
