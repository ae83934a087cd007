/*
 * Handles the negative button of the forced-update dialog by showing the exit tip and posting a
 * CompleteMarker on the default EventBus; what happens next is decided by whoever subscribes to
 * that event.
 */
package cn.welsadex.course.control.update;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import cn.welsadex.course.R;
import cn.welsadex.course.common.widget.dialog.DialogClickListener;
import cn.welsadex.course.control.event.CompleteMarker;
import cn.welsadex.course.utils.ToastUtils;

class ExitAppListener implements DialogClickListener
{
	final UpdateChecker checker;
	final Context context;

	ExitAppListener(UpdateChecker checker, Context context)
	{
		this.checker = checker;
		this.context = context;
	}

	@Override
	public void onClick(Dialog dialog, View v)
	{
		ToastUtils.showToast(context, context.getString(R.string.exit_tips));
		de.greenrobot.event.EventBus.getDefault().post(new CompleteMarker());
	}
}
