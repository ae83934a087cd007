/*
 * Starts a recharge on the balance screen when its button is tapped.
 */
package cn.welsadex.course.control.account.balance;

import android.view.View;

class RechargeClickListener implements View.OnClickListener {

    final BalanceActivity activity;

    RechargeClickListener(BalanceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.recharge();
    }
}
