/*
 * Holds the views of one course grid cell so CourseGridAdapter.getView can rebind a recycled cell
 * without looking the views up again. Each instance is stored as its cell view's tag.
 */
package cn.welsadex.course.control.discover.recommend;

import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

public final class CourseViewHolder {
    public TextView titleView;
    //课程副标题
    public TextView subtitleView;
    //课程封面
    public ImageView coverView;
    public RatingBar ratingBar;
    //原价
    public TextView originalPriceView;
    public TextView priceView;
    public TextView studentCountView;
    public View clickArea;

    final CourseGridAdapter adapter;

    public CourseViewHolder(CourseGridAdapter adapter) {
        this.adapter = adapter;
    }

}
