/*
 * Gives the balance screen's list one row per payment record. Each row shows the record's label,
 * its amount formatted from fen, and its time formatted as a date.
 */
package cn.welsadex.course.control.account.balance;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import cn.welsadex.course.R;
import cn.welsadex.course.domain.entity.ProgressRecord;
import cn.welsadex.course.utils.DurationUtils;
import cn.welsadex.course.utils.TimeUtils;

/**
 * Rows of payment records (ProgressRecord: amount in fen, pay time, order type).
 */
class PaymentRecordAdapter extends BaseAdapter {

    private final Context context;

    private final List records;

    PaymentRecordAdapter(Context context, List records) {
        this.context = context;
        this.records = records;
    }

    @Override
    public int getCount() {
        // Returns the list's size and keeps no copy, so the list handed to the adapter sets the
        // row count.
        return records.size();
    }

    @Override
    public Object getItem(int position) {
        return records.get(position);
    }

    @Override
    public long getItemId(int position) {
        // A row's id is its position, so ids do not follow a record when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A view is inflated only when none comes to be reused, and a reused row has all three
            // texts set again below.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_balance_record, parent, false);
        }
        // The raw list must hold ProgressRecord items, or this cast fails.
        ProgressRecord record = (ProgressRecord) records.get(position);
        ((TextView) convertView.findViewById(R.id.balance_pay_type)).setText(record.getLabel());
        ((TextView) convertView.findViewById(R.id.balance_pay_amount)).setText(DurationUtils.format(record.getProgress()));
        ((TextView) convertView.findViewById(R.id.balance_pay_time)).setText(TimeUtils.formatDate(record.getDuration()));
        return convertView;
    }
}
