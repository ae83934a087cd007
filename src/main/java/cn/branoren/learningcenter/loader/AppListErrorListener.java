/*
 * Error listener for the id-based app list POST. It logs the message and passes the error with the
 * request's tag to the callback, skipping the call when the callback is null.
 */
package cn.branoren.learningcenter.loader;

import cn.branoren.learningcenter.callback.load.app.AppListCallback;
import cn.welsadex.course.utils.Logger;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class AppListErrorListener implements Response.ErrorListener {

	final AppListCallback listener;
	final Object tag;

	AppListErrorListener(AppListCallback listener, Object tag) {
		this.listener = listener;
		this.tag = tag;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		Logger.warn("AppLoader", error.getMessage());
		if (this.listener != null) {
			this.listener.onFailure(error, this.tag);
		}
	}
}
