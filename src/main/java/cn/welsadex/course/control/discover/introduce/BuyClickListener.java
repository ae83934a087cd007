/*
 * Decides what a tap on the course introduction's buy area does. It either calls back into
 * CourseIntroduceActivity to create an order or enroll, or it starts the login, study or payment
 * screen.
 */
package cn.welsadex.course.control.discover.introduce;

import android.content.Intent;
import android.view.View;

import cn.welsadex.course.R;
import cn.welsadex.course.control.account.AccountManager;
import cn.welsadex.course.control.account.LoginActivity;
import cn.welsadex.course.control.my.CourseStudyActivity;
import cn.welsadex.course.control.pay.PayActivity;
import cn.welsadex.course.utils.NetworkUtils;
import cn.welsadex.course.utils.ToastUtils;

class BuyClickListener implements View.OnClickListener {
    final CourseIntroduceActivity activity;

    BuyClickListener(CourseIntroduceActivity activity) {
        this.activity = activity;
    }

    /**
     * Checks run in order: network, then login, then course state. getHidden() creates an order,
     * and getEnrolled() opens study directly. Price 0 enrolls, and any other price goes to payment.
     */
    @Override
    public void onClick(View v) {
        // Without a network only a toast appears and no later branch runs.
        if (!NetworkUtils.isNetworkAvailable(activity.context)) {
            ToastUtils.show(activity.context, activity.context.getString(R.string.unconnect_network), 0);
        } else if (!AccountManager.getInstance().isLoggedIn()) {
            // Login is started as a plain activity with no result, so this listener does nothing
            // more after the user signs in.
            Intent intent = new Intent(activity, LoginActivity.class);
            activity.startActivity(intent);
        } else if (activity.course.getHidden()) {
            activity.createOrder();
        } else if (activity.course.getEnrolled()) {
            CourseStudyActivity.start(activity.context, activity.course);
        } else if (activity.course.getPrice().floatValue() == 0.0F) {
            activity.enrollCourse();
        } else {
            // getPrice() must be non-null for any course that reaches the price check, because
            // floatValue() is called on it.
            PayActivity.start(activity.context, activity.course);
        }
    }
}
