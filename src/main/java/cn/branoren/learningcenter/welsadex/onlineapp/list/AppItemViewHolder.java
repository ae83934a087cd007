package cn.branoren.learningcenter.welsadex.onlineapp.list;

import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import cn.branoren.learningcenter.view.TextProgressBar;

/**
 * 网络应用列表项的视图持有者
 */
class AppItemViewHolder {
    /**
     * 网络应用的的标题
     */
    public TextView titleView;
    /**
     * appitem的缩略图
     */
    public ImageView iconView;
    /**
     * 网络应用下载数量显示
     */
    public TextView countView;
    /**
     * 网络应用的的简介
     */
    public TextView summaryView;
    /**
     * 网络应用下载进度显示
     */
    public TextProgressBar progressBar;
    /**
     * 网络应用的的评分
     */
    RatingBar ratingBar;
}
