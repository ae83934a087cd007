/*
 * Job wrapping CropActivity.cropImage. onPreExecute shows the activity's progress indicator and
 * execute performs the crop. onResult and onError both dismiss the indicator, and onError also
 * toasts failed_to_save_image.
 */
package cn.welsadex.course.control.account;

import android.widget.Toast;

import java.io.IOException;

import cn.welsadex.course.R;
import cn.welsadex.course.control.job.BaseJob;

class CropTask extends BaseJob {

    final CropActivity activity;

    CropTask(CropActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
        activity.showProgress();
    }

    @Override
    public void onError(Exception e) {
        activity.dismissProgress();
        Toast.makeText(activity, activity.getString(R.string.failed_to_save_image), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void execute() throws IOException {
        activity.cropImage();
    }

    @Override
    public void onResult() {
        activity.dismissProgress();
    }


}
