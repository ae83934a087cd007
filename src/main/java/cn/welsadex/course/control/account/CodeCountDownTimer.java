/*
 * Countdown for VerifyPhoneActivity: each tick passes the remaining time, converted to seconds by
 * TimeUtils, to updateCountdown. When it finishes, it shows zero and re-enables the resend button.
 */
package cn.welsadex.course.control.account;

import android.os.CountDownTimer;

import cn.welsadex.course.utils.TimeUtils;

class CodeCountDownTimer extends CountDownTimer {

    final VerifyPhoneActivity activity;

    CodeCountDownTimer(VerifyPhoneActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        activity.updateCountdown(0L);
        activity.resendButton.setEnabled(true);
    }

    @Override
    public void onTick(long millis) {
        activity.updateCountdown(TimeUtils.millisToSeconds(millis));
    }

}
