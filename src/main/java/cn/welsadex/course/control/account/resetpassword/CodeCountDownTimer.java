/*
 * Drives the resend countdown on the phone reset screen. Each tick passes the remaining seconds to
 * updateCountdown, and the finish restores the send-code view.
 */
package cn.welsadex.course.control.account.resetpassword;

import android.os.CountDownTimer;

import cn.welsadex.course.utils.TimeUtils;

class CodeCountDownTimer extends CountDownTimer{
    final ResetPasswordByPhoneActivity activity;
    CodeCountDownTimer(ResetPasswordByPhoneActivity activity, long countDownTime, long countDownInterval){
        super(countDownTime, countDownInterval);
        this.activity = activity;
    }@Override
    public void onFinish() {
        activity.updateCountdown(0);
        // This must come after updateCountdown, which always disables the view. In the other order
        // the view would stay disabled.
        activity.sendCodeView.setEnabled(true);
    }

    @Override
    public void onTick(long wast) {
        activity.updateCountdown(TimeUtils.toSeconds(wast));
    }
}
