package cn.branoren.learningcenter.callback.load.collection;

import com.a.a.ac;

import java.util.List;

/**
 * Result of AppCollectionLoader.loadAppCollection; tag is the object the caller passed in.
 */
public interface AppCollectionCallback {
    void onSuccess(List collections, Object tag);

    void onFailure(ac error, Object tag);
}
