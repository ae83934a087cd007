/*
 * Handles the order request started by CourseIntroduceActivity.createOrder and closes the progress
 * dialog on both success and error.
 */
package cn.welsadex.course.control.discover.introduce;

import cn.welsadex.course.R;
import cn.welsadex.course.control.api.RequestCallback;
import cn.welsadex.course.utils.ToastUtils;

class OrderCallback implements RequestCallback {
    final CourseIntroduceActivity activity;

    OrderCallback(CourseIntroduceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object data, Object tag) {
        onOrderCreated((String) data, tag);
    }

    @Override
    public void onError(Exception e, Object tag) {
        activity.hideProgress();
        ToastUtils.show(activity.context, activity.getString(R.string.common_fail), 0);
    }

    /**
     * The order string is not used; success alone moves the user to the study page, which also
     * finishes the introduction screen.
     */
    public void onOrderCreated(String order, Object tag) {
        activity.hideProgress();
        activity.openStudyPage();
    }
}
