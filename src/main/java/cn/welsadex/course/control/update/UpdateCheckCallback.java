/*
 * Receives the server's version answer and turns it into a dialog or a toast. On success it caches
 * the check time, the latest version and the minimum supported code in UpdatePreferences, then
 * compares the installed code against both. On failure it falls back to those cached values, so a
 * forced update can still appear when the request fails. The extra argument is the Context that
 * UpdateChecker passed to checkVersion.
 */
package cn.welsadex.course.control.update;

import android.content.Context;

import cn.welsadex.course.R;
import cn.welsadex.course.control.api.RequestCallback;
import cn.welsadex.course.domain.entity.version.ForumPostPair;
import cn.welsadex.course.utils.AppUtils;
import cn.welsadex.course.utils.Logger;
import cn.welsadex.course.utils.ToastUtils;

class UpdateCheckCallback implements RequestCallback
{
	final UpdateChecker checker;
	/**
	 * True for a user-triggered check, which adds toasts for "already latest" and "check failed".
	 */
	private boolean manualCheck;

	public UpdateCheckCallback(UpdateChecker checker, boolean manualCheck)
	{
		this.checker = checker;
		this.manualCheck = manualCheck;
	}

	public void onSuccess(final ForumPostPair result, final Object extra)
	{
		Context context = (Context) extra;
		if (result == null)
		{
			// A null pair is treated as a failed request, so cached data can still force an
			// update.
			onFailure(new NullPointerException(), extra);
			return;
		}
		// Cached before any decision, so onFailure and the next shouldCheckUpdate see these values
		// even when no dialog shows.
		UpdatePreferences.getInstance().saveCheckTime(context, System.currentTimeMillis());
		UpdatePreferences.getInstance().saveLatestVersion(context, result.getSecond().getUrl(), result.getSecond().getInfo(),
														  result.getSecond().getVersionCode());
		UpdatePreferences.getInstance().saveBaseCode(context, result.getFirst().getVersionCode());
		int currentCode = AppUtils.getVersionCode(context);
		Logger.d(UpdateChecker.TAG, "current code " + currentCode + " new Version Code " + result.getSecond().getVersionCode());
		// 低于最低支持版本时强制更新
		if (currentCode < result.getFirst().getVersionCode())
		{
			// First holds the minimum supported version and second the latest; e.g. installed 5,
			// minimum 6, latest 8 takes this branch, while installed 6 would take the optional
			// branch below.
			checker.showForceUpdateDialog(context, result.getSecond().getUrl(), result.getSecond().getInfo(),
										  result.getSecond().getVersionCode());
		}
		else if (currentCode < result.getSecond().getVersionCode())
		{
			checker.showUpdateDialog(context, result.getSecond().getUrl(), result.getSecond().getInfo(),
									 result.getSecond().getVersionCode());
		}
		else if (manualCheck)
		{
			// Reached only when the installed code is at least the latest one; automatic checks
			// stay silent here.
			ToastUtils.showToast(context, R.string.update_manual_lastest);
		}
	}

	@Override
	public void onFailure(Exception exception, Object extra)
	{
		Context context = (Context) extra;
		exception.printStackTrace();
		if (manualCheck)
		{
			ToastUtils.showToast(context, R.string.update_manual_failed);
		}
		// Runs for manual and automatic checks alike, using whatever the last successful check
		// stored.
		if (UpdatePreferences.getInstance().isBelowBaseCode(context))
		{
			checker.showForceUpdateDialog(context, UpdatePreferences.getInstance().getLatestUrl(context),
										  UpdatePreferences.getInstance().getLatestInfo(context),
										  UpdatePreferences.getInstance().getLatestCode(context));
		}
	}

	@Override
	public void onSuccess(Object result, Object extra)
	{
		// Untyped entry point from RequestCallback; the cast assumes the service delivers a
		// ForumPostPair.
		onSuccess((ForumPostPair) result, extra);
	}
}
