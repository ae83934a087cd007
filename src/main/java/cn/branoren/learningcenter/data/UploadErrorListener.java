/*
 * Volley error callback for one upload: logs the error message and hands the record it was built
 * with to the retry table, so a failed request is kept for a later try.
 */
package cn.branoren.learningcenter.data;

import cn.branoren.learningcenter.domain.entity.app.AppActionRecord;
import cn.welsadex.course.utils.Logger;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class UploadErrorListener implements Response.ErrorListener {

    final AppActionRecord entity;

    UploadErrorListener(AppActionRecord entity) {
        this.entity = entity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Logger.warn("DownloadDataController", error.getMessage());
        AppDownloadUploader.saveForRetry(entity);
    }
}
