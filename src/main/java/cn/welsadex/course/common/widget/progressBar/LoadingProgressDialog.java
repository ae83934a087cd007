/*
 * ProgressDialog subclass whose two constructors set title, message, indeterminate mode,
 * cancelability and cancel listener in one call. They differ only in the message, which is given
 * either as a string resource id resolved through the context or as ready text.
 */
package cn.welsadex.course.common.widget.progressBar;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;

public class LoadingProgressDialog extends ProgressDialog {

	public LoadingProgressDialog(Context context, CharSequence title, int message,
			boolean indeterminate, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
		super(context);
		setTitle(title);
		// getString throws if the id is not a valid string resource in this context.
		setMessage(context.getString(message));
		setIndeterminate(indeterminate);
		setCancelable(cancelable);
		setOnCancelListener(cancelListener);
	}

	public LoadingProgressDialog(Context context, CharSequence title, CharSequence message,
			boolean indeterminate, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
		super(context);
		setTitle(title);
		setMessage(message);
		setIndeterminate(indeterminate);
		setCancelable(cancelable);
		setOnCancelListener(cancelListener);
	}

}
