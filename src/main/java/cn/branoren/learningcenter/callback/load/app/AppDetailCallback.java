package cn.branoren.learningcenter.callback.load.app;

import cn.branoren.learningcenter.domain.entity.app.AppDetailEntity;

import com.android.volley.VolleyError;

/**
 * Result of AppLoader.loadAppDetail; tag is the object the caller passed in.
 */
public interface AppDetailCallback {
    void onSuccess(AppDetailEntity detail, Object tag);

    void onFailure(VolleyError error, Object tag);
}
