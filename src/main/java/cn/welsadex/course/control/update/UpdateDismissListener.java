/*
 * Negative-button handler of the optional update dialog; its click body is empty, so choosing it
 * triggers nothing here.
 */
package cn.welsadex.course.control.update;

import android.app.Dialog;
import android.view.View;

import cn.welsadex.course.common.widget.dialog.DialogClickListener;

class UpdateDismissListener implements DialogClickListener
{
	final UpdateChecker checker;

	UpdateDismissListener(UpdateChecker checker)
	{
		this.checker = checker;
	}

	@Override
	public void onClick(Dialog dialog, View v)
	{
	}
}
