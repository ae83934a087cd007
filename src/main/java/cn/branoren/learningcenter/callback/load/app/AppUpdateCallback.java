package cn.branoren.learningcenter.callback.load.app;

import com.android.volley.VolleyError;

import java.util.List;

/**
 * Result of AppLoader.checkAppUpdates; tag is the object the caller passed in.
 */
public interface AppUpdateCallback {
    void onSuccess(List apps, Object tag);

    void onFailure(VolleyError error, Object tag);
}
