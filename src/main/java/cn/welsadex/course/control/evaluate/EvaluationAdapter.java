/*
 * Binds LectureDetail comment entries to rows of item_evaluation, reusing each row's holder stored
 * in its tag. The expand state of each comment text is kept in one SparseBooleanArray by position,
 * so it survives row recycling.
 */
package cn.welsadex.course.control.evaluate;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RatingBar;
import android.widget.TextView;

import cn.welsadex.course.R;
import cn.welsadex.course.common.image.ImageLoader;
import cn.welsadex.course.common.widget.TextView.ExpandableTextView;
import cn.welsadex.course.common.widget.imageview.CircularImage;
import cn.welsadex.course.domain.entity.lecture.LectureDetail;
import cn.welsadex.course.utils.TimeUtils;

import java.util.List;

public class EvaluationAdapter extends BaseAdapter{

    private static final String TAG = EvaluationAdapter.class.getSimpleName();

    private Context context;

    /**
     * Holds the caller's list reference, so entries added by the fragment appear after
     * notifyDataSetChanged without another setItems.
     */
    private List items;

    private SparseBooleanArray expandedStates = new SparseBooleanArray();

    public EvaluationAdapter(Context ctx){
        this.context = ctx;
    }

    public void setItems(List items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items == null ? null : items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift when entries are inserted.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        EvaluateViewHolder holder;
        // A new row is inflated only when none is recycled; its views are looked up once and kept
        // in the holder.
        if (convertView == null){
            convertView = LayoutInflater.from(context).inflate(R.layout.item_evaluation, parent, false);
            holder = new EvaluateViewHolder(this);
            holder.avatarImage = (CircularImage) convertView.findViewById(R.id.avatar);
            holder.nameView = (TextView) convertView.findViewById(R.id.name);
            holder.ratingBar = (RatingBar) convertView.findViewById(R.id.rating);
            holder.contentView = (ExpandableTextView) convertView.findViewById(R.id.content);
            holder.dateView = (TextView) convertView.findViewById(R.id.date);
            holder.contentView.setClickType(0);
            convertView.setTag(holder);
        }else{
            holder = (EvaluateViewHolder) convertView.getTag();
        }

        LectureDetail detail = (LectureDetail) items.get(position);
        // The dimension is cast to int, dropping any fraction, and used as the target width when
        // loading the avatar.
        float height = context.getResources().getDimension(R.dimen.evaluate_avatar_height);  // 自动调整头像大小

        // The avatar URL is read from the description slot, where EvaluateDialog.buildEvaluation
        // puts it.
        ImageLoader.getInstance().displayByWidth(detail.getDescription(),holder.avatarImage,(int)height);

        // The comment text lives in coverUrl; bind uses the position to look up and record whether
        // this row is expanded.
        holder.contentView.bind(expandedStates,position,detail.getCoverUrl());
        holder.ratingBar.setRating(detail.getRating());
        holder.dateView.setText(TimeUtils.formatTime(context,detail.getDuration()));
        holder.nameView.setText(detail.getTitle());

        return convertView;
    }
}
