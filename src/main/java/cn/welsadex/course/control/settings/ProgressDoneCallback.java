/*
 * Completion callback handed to the clear cache task through the activity's progressListener
 * field; it connects the end of clearing back to the size label.
 */
package cn.welsadex.course.control.settings;

import java.io.File;

import cn.welsadex.course.R;
import cn.welsadex.course.control.job.CacheSizeJob;
import cn.welsadex.course.control.job.DoneCallback;
import cn.welsadex.course.control.job.JobManager;
import cn.welsadex.course.utils.PathUtils;
import cn.welsadex.course.utils.ToastUtils;

/**
 * The cache is cleared: closes the progress, says so and measures the cache again.
 */
class ProgressDoneCallback implements DoneCallback {
    final SettingsActivity activity;

    ProgressDoneCallback(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDone() {
        // The null check covers the case where no progress dialog has been created on the
        // activity.
        if (activity.progressDialog != null) {
            activity.progressDialog.dismiss();
        }
        ToastUtils.show(activity, R.string.settings_cache_cleared);
        // Measures the same folder that was cleared (getCachePath with null), and
        // CacheSizeListener writes the new size into the label.
        CacheSizeJob job = new CacheSizeJob(new File(PathUtils.getCachePath(activity, null)));
        job.setListener(new CacheSizeListener(activity));
        JobManager.getInstance().addJob(job);
    }
}
