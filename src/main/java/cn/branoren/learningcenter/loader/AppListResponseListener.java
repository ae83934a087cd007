/*
 * Turns an app list response into AppEntity objects and keeps those whose package PackageFilter
 * does not exclude. Each kept app is cached in AppCacheDatabaseHelper on the calling thread before
 * the callback sees the list. Entries that fail to parse are logged and skipped. A missing apps
 * array or another top-level failure reports onFailure with a new empty VolleyError, and a null
 * response reports nothing.
 */
package cn.branoren.learningcenter.loader;

import cn.branoren.learningcenter.callback.load.app.AppListCallback;
import cn.branoren.learningcenter.database.AppCacheDatabaseHelper;
import cn.branoren.learningcenter.domain.entity.app.AppEntity;
import cn.branoren.learningcenter.domain.mapper.AppMapper;
import cn.welsadex.course.utils.Logger;
import cn.branoren.learningcenter.util.PackageFilter;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

final class AppListResponseListener implements Response.Listener {

	final AppListCallback listener;
	final Object tag;

	AppListResponseListener(AppListCallback listener, Object tag) {
		this.listener = listener;
		this.tag = tag;
	}

	@Override
	public void onResponse(Object response) {
		handleResponse((JSONObject) response);
	}

	public void handleResponse(JSONObject response) {
		if (response == null) {
			// do nothing.
		} else {
			try { 
				Logger.debug("AppLoader", "response: " + response.toString());
				JSONArray jsonArray = response.getJSONArray("apps");
				List apps = new ArrayList();
				AppEntity app;
				// Needs DatabaseManager.init to have run, because the cache singleton takes its
				// helper at construction.
				AppCacheDatabaseHelper appCache = AppCacheDatabaseHelper.getInstance();
				for (int i = 0; i < jsonArray.length(); i++) {
					try {
						app = AppMapper.parseApp(jsonArray.getJSONObject(i), "zh");
						if (app != null && !PackageFilter.isExcluded(app.getPackageName())) {
							apps.add(app);
							// Each app is cached on its own. A database exception here lands in
							// the per-entry catch, so the app stays in the returned list but is
							// logged as a parse error.
							appCache.insert(app);
						}
					} catch (Exception e) {
						e.printStackTrace();
						Logger.error("AppLoader", "app json parse error : " + jsonArray.get(i).toString() + ", msg : " + e.getMessage());
					}
				}
				if (this.listener != null) {
					this.listener.onSuccess(apps, this.tag);
				}
			} catch (Exception e) {
				e.printStackTrace();
				Logger.error("AppLoader", "app list json parse error : " + response.toString() + ", msg : " + e.getMessage());
				if (this.listener != null) {
					this.listener.onFailure(new VolleyError(), tag);
				}
			}
		}
	}
}
