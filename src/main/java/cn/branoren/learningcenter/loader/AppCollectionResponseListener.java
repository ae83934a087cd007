/*
 * Turns a collection response into AppCollectionEntity objects for the callback. onResponse casts
 * the Volley payload to JSONObject, so the request must deliver a JSONObject. Each element of the
 * sub_collections array is parsed on its own: a bad element is logged and skipped, and the rest
 * still reach onSuccess. A missing or malformed sub_collections array sends onFailure with a new
 * empty VolleyError instead.
 */
package cn.branoren.learningcenter.loader;

import cn.branoren.learningcenter.callback.load.collection.AppCollectionCallback;
import cn.branoren.learningcenter.domain.entity.appcollection.AppCollectionEntity;
import cn.branoren.learningcenter.domain.mapper.AppCollectionMapper;
import cn.welsadex.course.utils.Logger;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

final class AppCollectionResponseListener implements Response.Listener {

    final AppCollectionCallback listener;
    final Object tag;

    AppCollectionResponseListener(AppCollectionCallback listener, Object tag) {
        this.listener = listener;
        this.tag = tag;
    }

    @Override
    public void onResponse(Object response) {
        // A payload of any other type throws ClassCastException here, outside the try block in
        // handleResponse.
        handleResponse((JSONObject) response);
    }

    public void handleResponse(JSONObject response) {
        // A null response returns without calling the callback, so the caller hears neither
        // success nor failure.
        if (response == null) {
            // do nothing.
        } else {
            try {
                Logger.debug("AppCollectionLoader", response.toString());
                JSONArray jsonArray = response.getJSONArray("sub_collections");
                List<AppCollectionEntity> appCollections = new ArrayList<AppCollectionEntity>();
                AppCollectionEntity appCollection;
                for (int i = 0; i < jsonArray.length(); i++) {
                    try {
                        appCollection = AppCollectionMapper.parseAppCollection(
                                jsonArray.getJSONObject(i), "zh");
                        // Null results from the mapper are dropped without a log. For example,
                        // three entries where one throws and one maps to null give a list of one.
                        if (appCollection != null) {
                            appCollections.add(appCollection);
                        }
                    } catch (Exception e) {
                        Logger.error("AppCollectionLoader", "collection json parse error : " + jsonArray.get(i).toString() + ", msg : " + e.getMessage());
                    }
                }
                if (listener != null) {
                    listener.onSuccess(appCollections, tag);
                }
            } catch (Exception e) {
                Logger.error("AppCollectionLoader", "collections json parse error : " + response.toString() + ", msg : " + e.getMessage());
                if (listener != null) {
                    listener.onFailure(new VolleyError(), tag);
                }
            }
        }
    }

}
