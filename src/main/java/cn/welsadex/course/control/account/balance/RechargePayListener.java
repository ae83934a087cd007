package cn.welsadex.course.control.account.balance;

import de.greenrobot.event.EventBus;
import cn.welsadex.course.R;
import cn.welsadex.course.control.event.ProgressHolder;
import cn.welsadex.course.utils.ToastUtils;

import com.dorrerel.account.listener.PayListener;
import com.dorrerel.padasf.sdk.entry.PadaOrderInfo;

/**
 * The answer of the Pada pay service to a recharge. A paid order adds its amount to the account
 * page's balance (ProgressHolder) and reloads this screen; anything else (refused, unpaid,
 * cancelled, service missing) only tells the user.
 */
class RechargePayListener implements PayListener {

    final BalanceActivity activity;

    /**
     * The recharged amount in fen.
     */
    final int amount;

    RechargePayListener(BalanceActivity activity, int amount) {
        this.activity = activity;
        this.amount = amount;
    }

    @Override
    public void onSuccess(PadaOrderInfo orderInfo) {
        ToastUtils.show(activity, R.string.pay_recharge_success);
        EventBus.getDefault().post(new ProgressHolder(amount));
        activity.loadBalance();
        activity.loadRecords();
    }

    @Override
    public void onError(int errorCode) {
        ToastUtils.show(activity, activity.getString(R.string.pay_recharge_fail, errorCode));
    }
}
