/*
 * Holds the image, title and container views of one RelatedCourseAdapter row, so getView skips
 * repeated findViewById lookups.
 */
package cn.welsadex.course.control.discover.introduce;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class ViewHolder {
	final RelatedCourseAdapter adapter;
	public ImageView imageView;
	public TextView titleView;
	public View container;
	ViewHolder(RelatedCourseAdapter adapter){
		this.adapter = adapter;
	}
}
