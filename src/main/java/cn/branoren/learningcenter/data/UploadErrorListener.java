package cn.branoren.learningcenter.data;

import cn.branoren.learningcenter.domain.entity.app.AppActionRecord;
import cn.welsadex.course.utils.Logger;

import com.a.a.ac;
import com.a.a.w;

/**
 * Any error reported here saves the entity for retry. The error itself is only logged as a
 * warning.
 */
final class UploadErrorListener implements w {

    final AppActionRecord entity;

    UploadErrorListener(AppActionRecord entity) {
        this.entity = entity;
    }

    @Override
    public void a(ac error) {
        Logger.warn("DownloadDataController", error.getMessage());
        AppDownloadUploader.saveForRetry(entity);
    }
}
