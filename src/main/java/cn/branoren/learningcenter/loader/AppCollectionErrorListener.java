package cn.branoren.learningcenter.loader;

import cn.branoren.learningcenter.callback.load.collection.AppCollectionCallback;
import cn.welsadex.course.utils.Logger;

import com.a.a.ac;
import com.a.a.w;

final class AppCollectionErrorListener implements w {

    final AppCollectionCallback listener;
    final Object tag;

    AppCollectionErrorListener(AppCollectionCallback listener, Object tag) {
        this.listener = listener;
        this.tag = tag;
    }

    @Override
    public void a(ac error) {
        Logger.warn("AppCollectionLoader", error.getMessage());
        if (this.listener != null) {
            this.listener.onFailure(error, tag);
        }
    }
}
