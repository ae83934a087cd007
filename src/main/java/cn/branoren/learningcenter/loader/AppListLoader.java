/*
 * Volley success callback that parses an app list response, caches each parsed app, and reports
 * the list to the caller. The payload given at construction is passed back unchanged with either
 * result, and a null callback means results are only cached.
 */
package cn.branoren.learningcenter.loader;

import cn.branoren.learningcenter.database.AppCacheDatabaseHelper;
import cn.branoren.learningcenter.domain.mapper.AppMapper;
import cn.branoren.learningcenter.domain.entity.app.AppEntity;
import cn.branoren.learningcenter.callback.load.app.AppListCallback;
import cn.welsadex.course.utils.Logger;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * App列表加载器
 */
final class AppListLoader implements Response.Listener {

    final AppListCallback listener;
    final Object payload;

    /**
     * 构造App列表加载器
     * @param listener 回调，为空时不回调
     * @param payload 回调时原样传回的参数
     */
    AppListLoader(AppListCallback listener, Object payload) {
        this.listener = listener;
        this.payload = payload;
    }

    @Override
    public void onResponse(Object response) {
        handleResponse((String)response);
    }

    public void handleResponse(String response) {
        // A null response ends here without calling the callback at all.
        if(response != null) {
            try {
                JSONObject jsonResponse = new JSONObject(response);
                Logger.debug("AppLoader", "jsonResponse: " + jsonResponse.toString());

                // A body that is not JSON or has no "apps" array goes to the outer catch and
                // onFailure.
                JSONArray appJSONArray = jsonResponse.getJSONArray("apps");
                List<AppEntity> apps = new ArrayList<AppEntity>();
                AppCacheDatabaseHelper db = AppCacheDatabaseHelper.getInstance();
                for (int i = 0; i < appJSONArray.length(); i++) {
                    try {
                        // Language is fixed to "zh" here. A malformed app is logged and skipped,
                        // so with three entries and one bad, onSuccess gets two apps and two rows
                        // are cached.
                        AppEntity app = AppMapper.parseApp(appJSONArray.getJSONObject(i), "zh");
                        if (app != null) {
                            apps.add(app);
                            // Each app is cached as it is parsed, before the callback, so cached
                            // rows exist even if later steps fail.
                            db.insert(app);
                        }
                    } catch (Exception e) {
                        Logger.error("AppLoader", "app json parse error : " + appJSONArray.get(i).toString() + ", msg : " + e.getMessage());
                    }
                }
                if(listener != null) {
                    listener.onSuccess(apps, payload);
                }
            } catch (Exception e) {
                Logger.error("AppLoader", "app list json parse error : " + response.toString() + ", msg : " + e.getMessage());
                if(listener != null) {
                    listener.onFailure(new VolleyError(), payload);
                }
            }
        }
    }
}
