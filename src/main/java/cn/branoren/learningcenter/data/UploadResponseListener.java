/*
 * Volley success callback for one upload that decides whether the server really accepted the
 * record; any answer other than a JSON object whose "response" field equals "ok" sends the record
 * to the retry table.
 */
package cn.branoren.learningcenter.data;

import cn.branoren.learningcenter.domain.entity.app.AppActionRecord;
import cn.welsadex.course.utils.Logger;

import com.android.volley.Response;

import org.json.JSONObject;

final class UploadResponseListener implements Response.Listener {

    final AppActionRecord entity;

    /**
     * 构造上传响应侦听器
     *
     * @param entity 要上传的App操作记录实体
     */
    UploadResponseListener(AppActionRecord entity) {
        this.entity = entity;
    }

    @Override
    public void onResponse(Object response) {
        // The response is cast to String, so the request must deliver its body as text.
        handleUploadResponse((String) response);
    }

    public void handleUploadResponse(String response) {
        if (response == null) {
            AppDownloadUploader.saveForRetry(entity);
            return;
        }
        try {
            JSONObject jsonResponse = new JSONObject(response);
            Logger.debug("DownloadDataController", "jsonResponse: " + jsonResponse.toString());
            String responseData = jsonResponse.getString("response");
            // The match is case-sensitive, so "OK" is also stored for retry.
            if (!"ok".equals(responseData)) {
                AppDownloadUploader.saveForRetry(entity);
            }
            // 上传成功则什么也不做
        } catch (Exception e) {
            Logger.error("DownloadDataController", e.getMessage());
            AppDownloadUploader.saveForRetry(entity);
        }
    }
}
