/*
 * Holds the widget references for one evaluation row: content, date, rating, avatar and name. It
 * also keeps the EvaluationAdapter that created it.
 */
package cn.welsadex.course.control.evaluate;

import android.widget.RatingBar;
import android.widget.TextView;

import cn.welsadex.course.common.widget.TextView.ExpandableTextView;
import cn.welsadex.course.common.widget.imageview.CircularImage;

class EvaluateViewHolder {
    public ExpandableTextView contentView;
    public TextView dateView;
    public RatingBar ratingBar;
    public CircularImage avatarImage;
    public TextView nameView;
    /**
     * Set once in the constructor and never reassigned.
     */
    final EvaluationAdapter owner;

    EvaluateViewHolder(EvaluationAdapter owner) {
        super();
        this.owner = owner;
    }
}
