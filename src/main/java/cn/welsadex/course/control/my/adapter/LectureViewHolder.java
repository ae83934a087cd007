package cn.welsadex.course.control.my.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.welsadex.course.common.widget.progressBar.RoundProgressBar;

/**
 * Cached in a lecture row's tag, so recycled rows skip the findViewById lookups.
 */
class LectureViewHolder {
	public TextView numberView;
	public TextView extraView;
	public TextView titleView;
	public TextView dateView;
	public TextView durationView;
	public ImageView ratingView;
	public ImageView statusIcon;
	public RoundProgressBar progressBar;
	public Button actionButton;
	public View actionArea;
}
