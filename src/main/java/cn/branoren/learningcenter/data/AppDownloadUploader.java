package cn.branoren.learningcenter.data;

import android.content.Context;

import cn.welsadex.course.common.net.VolleyHelper;
import cn.welsadex.course.control.account.AccountManager;
import cn.branoren.learningcenter.database.DownloadDatabaseHelper;
import cn.branoren.learningcenter.domain.entity.app.AppActionRecord;
import cn.welsadex.course.utils.Logger;
import cn.branoren.learningcenter.util.ApiUrls;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 向服务器上传用户的App操作数据
 *
 */
public class AppDownloadUploader {

    /**
     * 构造AppActionRecord对象
     *
     * @param id      appId，为空时返回null
     * @param context 上下文（未使用）
     * @param action  操作类型，为空时使用"default"
     * @return new AppActionRecord object
     */
    public static AppActionRecord createAppInfo(Context context, String id, String action) {
        // A whitespace-only action such as "  " also becomes "default" because of trim(). The date
        // is the time of creation, and both channel fields start as empty strings. The retry table
        // is matched on user id and name, so "" stands for nobody logged in.
        AppActionRecord entity = null;
        if (id != null) {
            if (action == null || action.trim().length() == 0) {
                action = "default";
            }
            entity = new AppActionRecord();
            entity.setAppId(id);
            entity.setType(action);
            entity.setDateTime(new Date());
            String userId = AccountManager.getInstance().getUserId();
            String userName = AccountManager.getInstance().getUserName();
            entity.setUserId(userId != null ? userId : "");
            entity.setUserName(userName != null ? userName : "");
            entity.setChannelId("");
            entity.setChannelKey("");
        }
        return entity;
    }

    /**
     * 调用web API向服务器发送用户下载信息 <br>
     * 若上传失败，将数据保存到数据库，等待下次再上传。<br>
     * <br>
     * 上传成功的条件为： <br>
     * 服务器返回的response字段为“ok”
     *
     * @param entity 需上传的数据
     */
    public static void upload(final AppActionRecord entity) {
        // A null entity is dropped without a log entry and is never saved for retry.
        if (entity != null) {
            Logger.debug("DownloadDataController", entity.toString());
            // 设立监听器
            UploadResponseListener listener = new UploadResponseListener(entity);
            UploadErrorListener errorListener = new UploadErrorListener(entity);
            // 调用API发送信息
            JSONObject requestData;
            // A record that cannot be converted to JSON is stored for retry and never posted.
            try {
                requestData = ApiUrls.commentToJson(entity);
            } catch (JSONException e) {
                Logger.error("DownloadDataController", e.getMessage());
                saveForRetry(entity);
                return;
            }
            if (requestData != null) {
                // The two listeners decide the outcome later. They save the entity again unless
                // the server answers "ok".
                VolleyHelper.postJson(ApiUrls.getServerUrl() + "download_info/app/upload", requestData,
                        listener, errorListener, null);
            } else {
                saveForRetry(entity);
            }
        }
    }

    /**
     * 上传失败时将数据保存到数据库，等待重传
     */
    static void saveForRetry(AppActionRecord entity) {
        // Nothing here checks whether the entity is already stored. Callers that retry remove the
        // old record first.
        if (entity != null) {
            DownloadDatabaseHelper dbHelper = DownloadDatabaseHelper.getInstance();
            dbHelper.insert(entity);
        }
    }
}
