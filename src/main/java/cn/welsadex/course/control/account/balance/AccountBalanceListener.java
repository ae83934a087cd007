/*
 * Takes the balance in fen from LoadAccountJob and hands it to the balance screen.
 */
package cn.welsadex.course.control.account.balance;

import cn.welsadex.course.control.account.UserPreferences;
import cn.welsadex.course.control.job.BalanceListener;

/**
 * Shows and stores the pay-account balance that LoadAccountJob read.
 */
class AccountBalanceListener implements BalanceListener {

    final BalanceActivity activity;

    AccountBalanceListener(BalanceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBalanceLoaded(int balance) {
        // Saving comes first, so the next onCreate shows this value from preferences before the
        // server answers again.
        UserPreferences.getInstance().saveBalance(activity, balance);
        activity.showBalance(balance);
    }

    @Override
    public void onError(Throwable t) {
        // A failure only prints the trace, so the stored balance stays on screen.
        t.printStackTrace();
    }
}
