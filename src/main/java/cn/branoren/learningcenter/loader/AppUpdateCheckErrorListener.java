package cn.branoren.learningcenter.loader;

import cn.branoren.learningcenter.callback.load.app.AppUpdateCallback;
import cn.welsadex.course.utils.Logger;

import com.a.a.ac;
import com.a.a.w;

final class AppUpdateCheckErrorListener implements w {

	final AppUpdateCallback listener;
	final Object tag;

	AppUpdateCheckErrorListener(AppUpdateCallback listener, Object tag) {
		this.listener = listener;
		this.tag = tag;
	}

	@Override
	public void a(ac error) {
		Logger.warn("AppLoader", error.getMessage());
		if (this.listener != null) {
			this.listener.onFailure(error, tag);
		}
	}
}
