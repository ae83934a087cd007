/*
 * Supplies list rows for red envelope records, treating each item as a LearningStatus whose count
 * is an amount in hundredths. Rows are recycled through a RedEnvelopeViewHolder stored as the view
 * tag. Each row's text and colours depend on whether its item is finished.
 */
package cn.welsadex.course.control.account.redenvelope;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import cn.welsadex.course.R;
import cn.welsadex.course.domain.entity.LearningStatus;
import cn.welsadex.course.utils.TimeUtils;

/**
 * 我的红包页面适配器
 */
public class RedEnvelopeAdapter extends BaseAdapter {
    public RedEnvelopeAdapter(final Context context) {
        this.context = context;
    }

    /**
     * Keeps the given list itself, so the activity's later additions appear after
     * notifyDataSetChanged.
     */
    public void setItems(List items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the adapter can be attached before any records arrive.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items == null ? null : items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RedEnvelopeViewHolder redEnvelopeViewHolder;
        // A new row is inflated only when there is no view to recycle; otherwise the holder saved
        // in its tag supplies the three text views without new lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_red_envelope_record, parent, false);
            redEnvelopeViewHolder = new RedEnvelopeViewHolder(this);
            redEnvelopeViewHolder.titleView = (TextView) convertView.findViewById(R.id.title);
            redEnvelopeViewHolder.amountView = (TextView) convertView.findViewById(R.id.amount);
            redEnvelopeViewHolder.dateView = (TextView) convertView.findViewById(R.id.date);
            convertView.setTag(redEnvelopeViewHolder);
        } else {
            redEnvelopeViewHolder = (RedEnvelopeViewHolder) convertView.getTag();
        }

        // Every item must be a LearningStatus or this cast fails; its count is shown divided by
        // 100, so 325 appears as 3.25.
        LearningStatus item = (LearningStatus) items.get(position);
        // 设置金额
        redEnvelopeViewHolder.amountView.setText(Float.toString((float) (item.getCount()) / 100));
        // 设置文本显示
        if (item.isFinished()) {
            // 设置文本
            redEnvelopeViewHolder.dateView.setText(String.format(context.getString(R.string.red_envelope_other),
                    TimeUtils.formatDate(item.getStartTime())));
            // 设置颜色
            redEnvelopeViewHolder.amountView.setTextColor(context.getResources().getColor(R.color.neutral));
            // Finished items use the neutral colour and the red_envelope_other text; unfinished
            // ones use secondary_button_text and red_envelope_complete, and both show the
            // formatted start time.
            redEnvelopeViewHolder.titleView.setTextColor(context.getResources().getColor(R.color.neutral));
            redEnvelopeViewHolder.dateView.setTextColor(context.getResources().getColor(R.color.neutral));

        } else {
            // 设置颜色
            redEnvelopeViewHolder.amountView.setTextColor(context.getResources()
                    .getColor(R.color.secondary_button_text));
            // Both branches set all three colours and the date text, so a recycled row never keeps
            // the previous item's styling.
            redEnvelopeViewHolder.titleView.setTextColor(context.getResources()
                    .getColor(R.color.secondary_button_text));
            redEnvelopeViewHolder.dateView.setTextColor(context.getResources()
                    .getColor(R.color.secondary_button_text));
            // 设置文本
            redEnvelopeViewHolder.dateView.setText(String.format(context.getString(R.string.red_envelope_complete),
                    TimeUtils.formatDate(item.getStartTime())));
        }

        return convertView;
    }

    private List items;

    private Context context;
}
