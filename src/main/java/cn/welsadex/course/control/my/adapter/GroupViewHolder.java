/*
 * Caches the title and lecture-count views of one section header row.
 */
package cn.welsadex.course.control.my.adapter;

import android.widget.TextView;

class GroupViewHolder {

	public TextView titleView;
	
	public TextView countView;

}
