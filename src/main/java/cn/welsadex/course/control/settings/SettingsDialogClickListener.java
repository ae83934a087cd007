package cn.welsadex.course.control.settings;

import android.app.Dialog;
import android.view.View;

import java.io.File;

import cn.welsadex.course.common.widget.dialog.DialogClickListener;
import cn.welsadex.course.control.job.JobManager;
import cn.welsadex.course.domain.entity.lecture.Lecture;
import cn.welsadex.course.utils.PathUtils;

/**
 * Clear cache confirmed: queues a ClearCacheTask for the lecture video downloads and the cache
 * folder whose size the screen shows; ProgressDoneCallback closes the progress when it is done.
 */
class SettingsDialogClickListener implements DialogClickListener {
    final SettingsActivity activity;

    SettingsDialogClickListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(Dialog dialog, View view) {
        activity.showProgress();
        ClearCacheTask task = new ClearCacheTask(activity, Lecture.TYPE_VIDEO,
                new File(PathUtils.getCachePath(activity, null)));
        task.setCallback(activity.progressListener);
        JobManager.getInstance().addJob(task);
    }
}
