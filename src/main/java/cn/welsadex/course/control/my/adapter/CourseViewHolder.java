/*
 * Holds the child views of one course row, so CourseListAdapter can rebind a recycled row without
 * repeating view lookups. The adapter fills every field right after inflating the row.
 */
package cn.welsadex.course.control.my.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

final class CourseViewHolder {
    
    public TextView titleView;

    public TextView subtitleView;

    public TextView percentView;

    public ImageView coverView;

    public ProgressBar progressView;
    
    public View actionView;

    final CourseListAdapter adapter;
    
    CourseViewHolder(CourseListAdapter adapter) {
        this.adapter = adapter;
    }

}
