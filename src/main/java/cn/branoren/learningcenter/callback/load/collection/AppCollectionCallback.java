package cn.branoren.learningcenter.callback.load.collection;

import com.android.volley.VolleyError;

import java.util.List;

/**
 * Result of AppCollectionLoader.loadAppCollection; tag is the object the caller passed in.
 */
public interface AppCollectionCallback {
    void onSuccess(List collections, Object tag);

    void onFailure(VolleyError error, Object tag);
}
