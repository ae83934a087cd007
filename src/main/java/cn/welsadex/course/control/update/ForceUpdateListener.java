/*
 * Positive-button handler of the forced-update dialog: it keeps the download URL and version code
 * captured when the dialog was shown and hands them to the UpdateDownloader singleton on click.
 */
package cn.welsadex.course.control.update;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import cn.welsadex.course.common.widget.dialog.DialogClickListener;

class ForceUpdateListener implements DialogClickListener
{
	final UpdateChecker checker;
	final Context context;
	final String downloadUrl;
	final int versionCode;

	ForceUpdateListener(UpdateChecker checker, Context context, String downloadUrl, int versionCode)
	{
		this.checker = checker;
		this.context = context;
		this.downloadUrl = downloadUrl;
		this.versionCode = versionCode;
	}

	@Override
	public void onClick(Dialog dialog, View v)
	{
		// The last argument is true here, while the optional dialog's UpdateConfirmListener passes
		// false.
		UpdateDownloader.getInstance(context).download(context, downloadUrl, versionCode, true);
	}
}
