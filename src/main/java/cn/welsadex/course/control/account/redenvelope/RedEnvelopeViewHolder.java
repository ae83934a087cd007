/*
 * Holds the three text views of one record row, so RedEnvelopeAdapter can fill a recycled row
 * without looking them up again.
 */
package cn.welsadex.course.control.account.redenvelope;

import android.widget.TextView;

/**
 * 我的红包页面项目视图持有者
 */
final class RedEnvelopeViewHolder {

    RedEnvelopeViewHolder(final RedEnvelopeAdapter adapter) {
        this.adapter = adapter;
    }

    public TextView titleView;

    public TextView amountView;

    public TextView dateView;

    final RedEnvelopeAdapter adapter;
}
