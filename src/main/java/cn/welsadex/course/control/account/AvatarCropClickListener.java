/*
 * Click handler that queues a new CropTask for the held CropActivity on the shared JobManager, so
 * the crop runs as a job rather than inside onClick.
 */
package cn.welsadex.course.control.account;

import android.view.View;

import cn.welsadex.course.control.job.JobManager;

class AvatarCropClickListener implements View.OnClickListener {

    final CropActivity activity;

    AvatarCropClickListener(CropActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // 提交任务
        JobManager.getInstance().addJob(new CropTask(activity));
    }
}
