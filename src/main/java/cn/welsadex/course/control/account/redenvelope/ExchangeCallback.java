/*
 * Handles the reply to a red envelope code exchange. Both outcomes hide the progress indicator and
 * close the dialog before a toast appears. On success, the returned amount is posted on the
 * default EventBus as a PositionHolder. RedEnvelopeActivity receives that event, adds the amount
 * to its balance and reloads its data.
 */
package cn.welsadex.course.control.account.redenvelope;

import android.widget.Toast;

import de.greenrobot.event.EventBus;
import cn.welsadex.course.R;
import cn.welsadex.course.control.api.BaseApi;
import cn.welsadex.course.control.api.RequestCallback;
import cn.welsadex.course.control.event.PositionHolder;

class ExchangeCallback implements RequestCallback {
    ExchangeCallback(final RedEnvelopeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onFailure(Exception ex, Object extra) {
        dialog.hideProgress();
        dialog.dismiss();
        // Error code 43 has its own message; all other failures share one.
        if (BaseApi.getErrorCode(ex) == 43) {
            Toast.makeText(dialog.context, R.string.redeem_error_failed, Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(dialog.context, R.string.get_red_envelope_failed, Toast.LENGTH_SHORT).show();
        }
    }

    public void onExchangeSuccess(Integer value, Object extra) {
        dialog.hideProgress();
        dialog.dismiss();
        EventBus.getDefault().post(new PositionHolder(value));
        Toast.makeText(dialog.context, R.string.get_red_envelope_successful, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess(Object result, Object extra) {
        onExchangeSuccess((Integer) result, extra);
    }

    final RedEnvelopeDialog dialog;
}
