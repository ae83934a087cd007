/*
 * Turns an app's detail JSON into an entity holding the description text and the update notes,
 * each chosen from a per-language object.
 */
package cn.branoren.learningcenter.domain.mapper;

import cn.branoren.learningcenter.domain.entity.app.AppDetailEntity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * APP DETAIL 映射
 */
public class AppDetailMapper {

    /**
     * 解析App详情
     *
     * @param appDetailJSONObject json对象
     * @param language 使用语言
     * @return AppDetail
     * @throws JSONException json异常
     */
    public static AppDetailEntity parseAppDetail(JSONObject appDetailJSONObject, String language) throws JSONException {
        if(appDetailJSONObject == null || language == null) {
            return null;
        }
        AppDetailEntity appDetail = new AppDetailEntity();
        // Both "text" and "update" are required: a missing key or a missing language entry throws
        // JSONException and no entity is returned; null input returns null instead.
        JSONObject detailJSONObject = appDetailJSONObject.getJSONObject("text");
        appDetail.setText(detailJSONObject.getString(language));
        JSONObject updateJSONObject = appDetailJSONObject.getJSONObject("update");
        appDetail.setUpdate(updateJSONObject.getString(language));
        return appDetail;
    }

}
