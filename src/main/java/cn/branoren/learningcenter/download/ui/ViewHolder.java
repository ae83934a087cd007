package cn.branoren.learningcenter.download.ui;

import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The Class ViewHolder.
 */
class ViewHolder {

	/**
	 * Shown only in selection mode. The holder is stored as the row view's tag and read back when
	 * the view is reused.
	 */
	public CheckBox checkBox;
	/** The title. */
	public TextView titleView;
	/** The size or status text. */
	public TextView sizeView;
	/** The icon. */
	public ImageView iconView;
	/** The progress bar. */
	public ProgressBar progressBar;
	/** The action button. */
	public Button actionButton;
}
