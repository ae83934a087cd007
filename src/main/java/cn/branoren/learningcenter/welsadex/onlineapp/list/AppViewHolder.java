/*
 * Holds the views of one AppListAdapter row, so getView looks them up once per inflated row and
 * reuses them.
 */
package cn.branoren.learningcenter.welsadex.onlineapp.list;

import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import cn.branoren.learningcenter.view.TextProgressBar;

class AppViewHolder {
    public ImageView iconView;
    public TextView nameView;
    public TextView descView;
    public TextProgressBar progressView;
    RatingBar ratingView;
}
