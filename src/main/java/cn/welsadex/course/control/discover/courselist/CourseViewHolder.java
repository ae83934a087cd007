/*
 * Holds the views of one course grid cell. CourseGridAdapter finds them once at inflation and
 * keeps the holder as the row's tag, so rebinding skips the view lookups.
 */
package cn.welsadex.course.control.discover.courselist;

import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

public final class CourseViewHolder {
	
	/**
	 * Set from the constructor to the adapter that created this holder.
	 */
	final CourseGridAdapter owner;

    public TextView titleView;
    public TextView subtitleView;
    public ImageView coverView;
    public RatingBar ratingBar;
    public TextView originalPriceView;
    public TextView priceView;
    public TextView enrollCountView;
    public View clickableView;
    
    public CourseViewHolder(CourseGridAdapter owner){
        this.owner = owner;
    }

}
