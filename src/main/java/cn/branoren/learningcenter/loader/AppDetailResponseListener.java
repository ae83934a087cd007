/*
 * Maps an app detail response to an AppDetailEntity by reading its detail object, then hands the
 * result to the callback. A null response reports nothing. A missing detail object or any mapping
 * exception is logged and reported through onFailure with a new empty VolleyError.
 */
package cn.branoren.learningcenter.loader;

import cn.branoren.learningcenter.callback.load.app.AppDetailCallback;
import cn.branoren.learningcenter.domain.entity.app.AppDetailEntity;
import cn.branoren.learningcenter.domain.mapper.AppDetailMapper;
import cn.welsadex.course.utils.Logger;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import org.json.JSONObject;

final class AppDetailResponseListener implements Response.Listener {

	final AppDetailCallback listener;
	final Object tag;

	AppDetailResponseListener(AppDetailCallback listener, Object tag) {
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
				// Whatever the mapper returns, including null, goes to onSuccess; only an
				// exception leads to onFailure.
				AppDetailEntity  appDetail = AppDetailMapper.parseAppDetail(response.getJSONObject("detail"), "zh");
				if (this.listener != null) {
					this.listener.onSuccess(appDetail, this.tag);
				}
			} catch (Exception e) {
				Logger.error("AppLoader", "app detial json parse error : " + response.toString() + ", msg : " + e.getMessage());
				if (this.listener != null) {
					this.listener.onFailure(new VolleyError(), tag);
				}
			}
		}
	}
}
