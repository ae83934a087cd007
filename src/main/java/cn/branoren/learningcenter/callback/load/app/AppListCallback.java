package cn.branoren.learningcenter.callback.load.app;

import com.android.volley.VolleyError;

import java.util.List;

/**
 * Result of an AppLoader list request; tag is the object the caller passed in.
 */
public interface AppListCallback {
    void onSuccess(List apps, Object tag);

    void onFailure(VolleyError error, Object tag);
}
