/*
 * Opens a new evaluation dialog for the activity's course on each click; a successful submission
 * reaches the activity's evaluation callback.
 */
package cn.welsadex.course.control.evaluate;

import android.view.View;

class OpenEvaluateDialogListener implements View.OnClickListener {
    final EvaluateActivity activity;

    OpenEvaluateDialogListener(EvaluateActivity ctx) {
        activity = ctx;
    }

    @Override
    public void onClick(View v) {
        EvaluateDialog dialog = new EvaluateDialog(activity,activity.courseId);     //输入评价的输入框
        dialog.setOnEvaluatedListener(activity.evaluationCallback);
        dialog.show();
    }
}
