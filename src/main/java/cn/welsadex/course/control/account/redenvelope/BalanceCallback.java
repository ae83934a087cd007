/*
 * Receives the red envelope balance for RedEnvelopeActivity, caches it and displays it. It reveals
 * the content only if the record list has already loaded. A failure marks the balance as unloaded
 * and switches to the error view.
 */
package cn.welsadex.course.control.account.redenvelope;

import cn.welsadex.course.control.account.UserPreferences;
import cn.welsadex.course.control.api.RequestCallback;

/**
 * 获取红包数量回调
 */
class BalanceCallback implements RequestCallback {

    BalanceCallback(final RedEnvelopeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Exception ex, Object extra) {
        activity.balanceLoaded = false;
        activity.showError();
    }

    public void onBalanceLoaded(Integer value, Object extra) {
        activity.balance = value;
        UserPreferences.getInstance().saveRedEnvelope(activity, value.intValue());
        // The value is in hundredths; for example, 1250 is shown as 12.5.
        activity.balanceView.setText(Float.toString((float) value.intValue() / 100));
        activity.balanceLoaded = true;
        if (activity.recordsLoaded) {
            activity.showContent();
        }
    }

    @Override
    public void onSuccess(Object result, Object extra) {
        onBalanceLoaded((Integer) result, extra);
    }

    final RedEnvelopeActivity activity;
}
