/*
 * Parses the update-check reply, which arrives as a String, into a list of AppEntity objects for
 * the callback. Each entry of the apps array goes through AppLoader.parseApp, and entries that
 * fail are logged and skipped. An entry is kept only if it passes PackageFilter and its version
 * code is not Integer.MAX_VALUE. If the whole string or the apps array can't be parsed, the
 * listener reports onFailure with a new empty VolleyError; a null response reports nothing.
 */
package cn.branoren.learningcenter.loader;

import android.util.Log;

import cn.branoren.learningcenter.callback.load.app.AppUpdateCallback;
import cn.branoren.learningcenter.domain.entity.app.AppEntity;
import cn.welsadex.course.utils.Logger;
import cn.branoren.learningcenter.util.PackageFilter;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

final class AppUpdateCheckResponseListener implements Response.Listener {

	final AppUpdateCallback listener;
	final Object tag;

	AppUpdateCheckResponseListener(AppUpdateCallback listener, Object tag) {
		this.listener = listener;
		this.tag = tag;
	}

	@Override
	public void onResponse(Object response) {
		handleResponse((String) response);
	}

	public void handleResponse(String response) {
		if (response == null) {
			return;
		} else {
			try {
				// Parsing the raw text here means malformed JSON falls to the outer catch and
				// onFailure.
				JSONObject jsonResponse = new JSONObject(response);
				Logger.debug("AppLoader", "getAppUpdateInfos jsonResponse: " + jsonResponse.toString());
				JSONArray jsonArray = jsonResponse.getJSONArray("apps");
				List apps = new ArrayList();
				AppEntity app;
				for (int i = 0; i < jsonArray.length(); i++) {
					try {
						app = AppLoader.parseApp(jsonArray.getJSONObject(i));
						if(app != null && !PackageFilter.isExcluded(app.getPackageName())) {
							// For example, an entry with version_code 2147483647 is parsed but
							// left out of the list.
							if(app.getVersionCode() != 2147483647){
								Log.i("test", " add update packagename "+ app.getPackageName() + " version code " + app.getVersionCode() );
								apps.add(app);
							}
						}
					} catch (Exception e) {
						Logger.error("AppLoader", "app update info json parse error : " + jsonArray.get(i).toString() + ", msg : " + e.getMessage());
					}
				}
				if (this.listener != null) {
					this.listener.onSuccess(apps, this.tag);
				}
			} catch (Exception e) {
				Logger.error("AppLoader", "app update infos json parse error : " + response.toString() + ", msg : " + e.getMessage());
				if (this.listener != null) {
					this.listener.onFailure(new VolleyError(), tag);
				}
			}
		}
	}

}
