/*
 * Builds an AppEntity from one app's JSON, picking localized strings by the language key. Required
 * fields throw JSONException and abort the whole app, while optional parts sit in their own try
 * blocks so a bad part leaves only that field at its default. Image fields go through ImgUrlMapper
 * and the detail through AppDetailMapper.
 */
package cn.branoren.learningcenter.domain.mapper;

import cn.branoren.learningcenter.domain.entity.ImgUrlEntity;
import cn.branoren.learningcenter.domain.entity.app.AppDetailEntity;
import cn.branoren.learningcenter.domain.entity.app.AppEntity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * App映射
 */
public class AppMapper {
    /**
     * 解析App
     *
     * @param appJSON  JSON object
     * @param language String
     * @return AppEntity
     * @throws JSONException
     */
    public static AppEntity parseApp(JSONObject appJSON, String language) throws JSONException {
        if(appJSON == null || language == null)
            return null;
        AppEntity app = new AppEntity();
        // required fields: the server id is kept as the entity's name, the display name as its
        // description
        app.setName(appJSON.getString("id"));
        // app_name is an object keyed by language, e.g. {"zh": ...}; a language with no entry
        // fails the whole app.
        JSONObject appNameJSON = appJSON.getJSONObject("app_name");
        app.setDescription(appNameJSON.getString(language));
        app.setPackageName(appJSON.getString("package_name"));
        app.setVersionCode(appJSON.getLong("version_code"));
        app.setVersionName(appJSON.getString("version_name"));
        app.setDownload(appJSON.getInt("downloads"));
        app.setGrade(appJSON.getDouble("grade"));
        app.setClassify(appJSON.getString("classify"));
        app.setPrice(appJSON.getDouble("price"));
        app.setApkSizeMB(appJSON.getDouble("apk_size"));
        app.setApkUrl(appJSON.getString("apk"));
        // optional fields
        try {
            // Both channel fields share one try: a missing channel_id skips both, while a missing
            // channel_key leaves the already-set channel_id in place.
            app.setChannelId(appJSON.getString("channel_id"));
            app.setChannelKey(appJSON.getString("channel_key"));
        } catch (Exception e) {
            // keep default value
        }
        try {
            JSONObject iconJSON = appJSON.getJSONObject("icon");
            ImgUrlEntity appIcon = ImgUrlMapper.parseImgUrl(iconJSON);
            app.setIconUrl(appIcon);
        } catch (Exception e) {
            // keep default value
        }
        // previewImages required, no try catch
        JSONArray imgJSONArray = appJSON.getJSONArray("prev_img");
        List<ImgUrlEntity> previewImages = new ArrayList<ImgUrlEntity>();
        for (int i = 0; i < imgJSONArray.length(); i++) {
            // getJSONObject(i) is outside the inner try, so an element that is not an object fails
            // the whole app; an image missing "small" is only skipped.
            JSONObject imgJSONObject = imgJSONArray.getJSONObject(i);
            try {
                ImgUrlEntity img = ImgUrlMapper.parseImgUrl(imgJSONObject);
                previewImages.add(img);
            } catch (Exception e) {
                // keep default value
            }
        }
        app.setPreviewImgUrls(previewImages);
        // ad images optional
        try {
            // Here getJSONObject(i) sits inside the outer try, so one non-object element drops the
            // whole ad list rather than the app.
            JSONArray adImgJSONArray = appJSON.getJSONArray("ad_img");
            List<ImgUrlEntity> adImgs = new ArrayList<ImgUrlEntity>();
            for (int i = 0; i < adImgJSONArray.length(); i++) {
                JSONObject adImgJSONObject = adImgJSONArray.getJSONObject(i);
                try {
                    ImgUrlEntity adImg = ImgUrlMapper.parseImgUrl(adImgJSONObject);
                    adImgs.add(adImg);
                } catch (Exception e) {
                    // keep default value
                }
            }
            app.setAdImgUrls(adImgs);
        } catch (Exception e) {
            // keep default value
        }
        // detail optional
        try {
            JSONObject detailJSONObject = appJSON.getJSONObject("detail");
            // A detail lacking text or update for the language leaves the detail unset instead of
            // failing the app.
            AppDetailEntity appDetailEntity = AppDetailMapper.parseAppDetail(detailJSONObject, language);
            app.setDetail(appDetailEntity);
        } catch (Exception e) {
            // keep default value
        }
        return app;
    }
}
