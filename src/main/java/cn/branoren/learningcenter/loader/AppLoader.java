/*
 * Entry points for app-related network calls. Each method checks its inputs and pairs a response
 * listener with an error listener that carry the same callback and tag. It then hands both to
 * VolleyHelper, returning at once with no callback when a required argument is null. The two POST
 * methods first turn their list into JSON through ApiUrls and flatten it with toParamMap into a
 * string map of request parameters. A JSON failure or a null JSON result reports onFailure with a
 * new empty VolleyError instead of sending. parseApp is the mapper the update-check listener uses
 * for each entry.
 */
package cn.branoren.learningcenter.loader;

import cn.welsadex.course.common.net.VolleyHelper;
import cn.branoren.learningcenter.callback.load.app.AppDetailCallback;
import cn.branoren.learningcenter.callback.load.app.AppListCallback;
import cn.branoren.learningcenter.callback.load.app.AppUpdateCallback;
import cn.branoren.learningcenter.domain.entity.app.AppEntity;
import cn.welsadex.course.utils.Logger;
import cn.branoren.learningcenter.util.ApiUrls;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AppLoader {

	public static void loadAppDetail(String url, AppDetailCallback callback, Object tag) {
		if (url == null || callback == null) {
			return;
		}
		VolleyHelper.get(url, null, new AppDetailResponseListener(callback, tag),
				new AppDetailErrorListener(callback, tag), tag);
	}

	public static void loadAppInfo(String url, AppListCallback callback, Object tag) {
		if (url == null || callback == null) {
			return;
		}
		VolleyHelper.get(url, null, new AppListResponseListener(callback, tag),
				new AppListRequestErrorListener(callback, tag), tag);
	}

	/**
	 * Posts to the server's apps endpoint. Responses go to AppListLoader and errors go to
	 * AppListErrorListener.
	 */
	public static void loadApps(List ids, AppListCallback callback, Object tag) {
		if (ids == null || callback == null) {
			return;
		}
		AppListLoader responseListener = new AppListLoader(callback, tag);
		Response.ErrorListener errorListener = new AppListErrorListener(callback, tag);
		JSONObject jsonParams = null;
		try {
			jsonParams = ApiUrls.idsToJson(ids);
		} catch (JSONException e) {
			Logger.error("AppLoader", e.getMessage());
			if (callback != null) {
				callback.onFailure(new VolleyError(), tag);
			}
			return;
		}
		if (jsonParams != null) {
			VolleyHelper.post(ApiUrls.getServerUrl() + "apps", toParamMap(jsonParams),
					responseListener, errorListener, tag);
		} else if (callback != null) {
			callback.onFailure(new VolleyError(), tag);
		}
	}

	/**
	 * Posts package names to update_check/apps. AppUpdateCheckResponseListener expects this reply
	 * as a String, unlike the JSONObject listeners.
	 */
	public static void checkAppUpdates(List packageNames, AppUpdateCallback callback, Object tag) {
		if (callback == null || packageNames == null) {
			return;
		}
		AppUpdateCheckResponseListener responseListener = new AppUpdateCheckResponseListener(
				callback, tag);
		Response.ErrorListener errorListener = new AppUpdateCheckErrorListener(callback,
				tag);
		JSONObject jsonParams = null;
		try {
			jsonParams = ApiUrls.packageNamesToJson(packageNames);
		} catch (JSONException e) {
			Logger.error("AppLoader", e.getMessage());
			if (callback != null) {
				callback.onFailure(new VolleyError(), tag);
			}
			return;
		}
		if (jsonParams != null) {
			VolleyHelper.post(ApiUrls.getServerUrl() + "update_check/apps", toParamMap(jsonParams),
					responseListener, errorListener, tag);
		} else if (callback != null) {
			callback.onFailure(new VolleyError(), tag);
		}
	}

	/**
	 * Copies every top-level key with its string value. A key whose value can't be read as a
	 * string is logged and left out, and a null object yields an empty map.
	 */
	private static Map toParamMap(JSONObject jsonObject) {
		Map params = new HashMap();
		if (jsonObject != null) {
			Iterator iterator = jsonObject.keys();
			String key;
			while (iterator.hasNext()) {
				key = (String) iterator.next();
				try {
					params.put(key, jsonObject.getString(key));
				} catch (JSONException e) {
					Logger.warn("AppLoader", e.getMessage());
				}
			}
		}
		return params;
	}

	/**
	 * Reads five required fields, and any missing one throws JSONException. The name is set from
	 * the id field, not from a name field.
	 */
	public static AppEntity parseApp(JSONObject appObject) throws JSONException {
		AppEntity app = new AppEntity();
		app.setName(appObject.getString("id"));
		app.setPackageName(appObject.getString("package_name"));
		app.setVersionCode(appObject.getLong("version_code"));
        app.setClassify(appObject.getString("classify"));
		app.setApkUrl(appObject.getString("apk"));
		return app;
	}

}
