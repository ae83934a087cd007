package cn.branoren.learningcenter.domain.mapper;

import cn.branoren.learningcenter.domain.entity.ImgUrlEntity;
import cn.branoren.learningcenter.domain.entity.app.AppEntity;
import cn.branoren.learningcenter.domain.entity.appcollection.AppCollectionEntity;
import cn.welsadex.course.utils.Logger;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * APP组映射
 */
public class AppCollectionMapper {

	/**
	 * 解析App组
	 *
	 * @param jsonObject json对象
	 * @param language 使用语言
	 * @return AppCollection
	 * @throws JSONException json异常
	 */
	public static AppCollectionEntity parseAppCollection(JSONObject jsonObject, String language) throws JSONException {
		// Returns null for a null object or language. A missing "id" or "name", or a name without
		// the given language key, throws JSONException to the caller.
		if(jsonObject == null || language == null)
			return null;
		
		AppCollectionEntity appCollection = new AppCollectionEntity();
		// required fields --> no try catch; the server id is kept as the entity's name, the display
		// name as its description
		appCollection.setName(jsonObject.getString("id"));
		JSONObject nameObject = jsonObject.getJSONObject("name");
		appCollection.setDescription(nameObject.getString(language));
		// optional fields --> try catch; the pad icon URL is what the collection grid shows, as the
		// title
		String padIcon = jsonObject.optString("pad_icon");
		appCollection.setTitle(padIcon);
		try {
			JSONObject iconObject = jsonObject.getJSONObject("icon");
			appCollection.setCover(ImgUrlMapper.parseImgUrl(iconObject));
		} catch (Exception e) {
			// keep default value
		}
		try {
			// A missing or malformed array leaves ad images at the entity's default. A single bad
			// image is logged and skipped.
			JSONArray adImageJSONArray = jsonObject.getJSONArray("ad_img");
			List<ImgUrlEntity> adImages = new ArrayList<ImgUrlEntity>();
			for (int i = 0; i < adImageJSONArray.length(); i++) {
				JSONObject adImageJSONObject = adImageJSONArray.getJSONObject(i);
				try {
					ImgUrlEntity adImage = ImgUrlMapper.parseImgUrl(adImageJSONObject);
					adImages.add(adImage);
				} catch (Exception e) {
					Logger.warn("AppCollectionItemDao", e.getMessage());
				}
			}
			appCollection.setAdImages(adImages);
		} catch (Exception e) {
			// keep default value
		}
		try {
			JSONArray subCollectionJSONArray = jsonObject.getJSONArray("sub_collections");
			List<AppCollectionEntity> subCollections = new ArrayList<AppCollectionEntity>();
			for (int i = 0; i < subCollectionJSONArray.length(); i++) {
				// A non-object element throws outside the inner try. The whole sub-collection list
				// then falls back to the default instead of skipping that one element.
				JSONObject subCollectionJSONObject = subCollectionJSONArray.getJSONObject(i);
				try {
					// This call is recursive, so every nested collection must pass the same
					// required-field checks. One that fails is logged and left out, and its
					// siblings remain.
					AppCollectionEntity subAppCollection = AppCollectionMapper.parseAppCollection(subCollectionJSONObject, language);
					subCollections.add(subAppCollection);
				} catch (Exception e) {
					Logger.warn("AppCollectionItemDao", e.getMessage());
				}
			}
			appCollection.setRelatedApps(subCollections);
		} catch (Exception e) {
			// keep default value
		}
		try {
			JSONArray appJSONArray = jsonObject.getJSONArray("apps");
			List<AppEntity> apps = new ArrayList<AppEntity>();
			for (int i = 0; i < appJSONArray.length(); i++) {
				JSONObject appJSONObject = appJSONArray.getJSONObject(i);
				try {
					AppEntity app = AppMapper.parseApp(appJSONObject, language);
					// An app missing a required field is logged and skipped. The other apps in the
					// list are kept.
					apps.add(app);
				} catch (Exception e) {
					Logger.warn("AppCollectionItemDao", e.getMessage());
				}
			}
			appCollection.setApps(apps);
		} catch (Exception e) {
			// keep default value
		}
		return appCollection;
	}
}
