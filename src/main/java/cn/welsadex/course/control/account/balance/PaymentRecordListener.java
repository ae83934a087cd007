package cn.welsadex.course.control.account.balance;

import org.json.JSONException;
import org.json.JSONObject;

import cn.welsadex.course.domain.dao.OrderParser;
import cn.welsadex.course.utils.Logger;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Shows the payment records ({"orders":[{amount, payTime, oType}]}); a failed request or an answer
 * of another shape leaves the list as it is.
 */
class PaymentRecordListener implements Response.Listener, Response.ErrorListener {

    final BalanceActivity activity;

    PaymentRecordListener(BalanceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        try {
            activity.recordList.setAdapter(new PaymentRecordAdapter(activity,
                    OrderParser.parseOrders((JSONObject) response)));
        } catch (JSONException e) {
            Logger.error(BalanceActivity.TAG, "payment records unreadable", e);
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Logger.error(BalanceActivity.TAG, "payment records not loaded", error);
    }
}
