/*
 * Handles cancellation of the forced-update dialog, for example by Back or an outside tap, by
 * showing the exit tip and posting a CompleteMarker on the default EventBus, the same as the
 * dialog's exit button.
 */
package cn.welsadex.course.control.update;

import android.content.Context;
import android.content.DialogInterface;

import cn.welsadex.course.R;
import cn.welsadex.course.control.event.CompleteMarker;
import cn.welsadex.course.utils.ToastUtils;

class CancelExitListener implements DialogInterface.OnCancelListener
{
	final UpdateChecker checker;
	final Context context;

	CancelExitListener(UpdateChecker checker, Context context)
	{
		this.checker = checker;
		this.context = context;
	}

	@Override
	public void onCancel(DialogInterface dialog)
	{
		ToastUtils.showToast(context, context.getString(R.string.exit_tips));
		de.greenrobot.event.EventBus.getDefault().post(new CompleteMarker());
	}
}
