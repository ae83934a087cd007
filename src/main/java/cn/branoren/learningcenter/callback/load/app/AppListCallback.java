package cn.branoren.learningcenter.callback.load.app;

import com.a.a.ac;

import java.util.List;

/**
 * Result of an AppLoader list request; tag is the object the caller passed in.
 */
public interface AppListCallback {
    void onSuccess(List apps, Object tag);

    void onFailure(ac error, Object tag);
}
