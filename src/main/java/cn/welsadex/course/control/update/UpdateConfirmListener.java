/*
 * Positive-button handler of the optional update dialog; it holds the URL and version code from
 * when the dialog was shown and starts the download through UpdateDownloader with false as the
 * last argument, unlike the forced dialog's true.
 */
package cn.welsadex.course.control.update;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import cn.welsadex.course.common.widget.dialog.DialogClickListener;

class UpdateConfirmListener implements DialogClickListener
{
	final UpdateChecker checker;
	final Context context;
	final String downloadUrl;
	final int versionCode;

	UpdateConfirmListener(UpdateChecker checker, Context context, String downloadUrl, int versionCode)
	{
		this.checker = checker;
		this.context = context;
		this.downloadUrl = downloadUrl;
		this.versionCode = versionCode;
	}

	@Override
	public void onClick(Dialog dialog, View v)
	{
		UpdateDownloader.getInstance(context).download(context, downloadUrl, versionCode, false);
	}
}
