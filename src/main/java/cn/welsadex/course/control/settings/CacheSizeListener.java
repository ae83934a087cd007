/*
 * Receives the cache size a job has measured and writes it into the settings screen's cache size
 * label, formatted by Android's Formatter into units such as KB or MB.
 */
package cn.welsadex.course.control.settings;

import android.text.format.Formatter;
import android.widget.TextView;

import cn.welsadex.course.R;
import cn.welsadex.course.control.job.SizeListener;

/**
 * Shows the cache size on the clear cache row.
 */
class CacheSizeListener implements SizeListener {
    final SettingsActivity activity;

    CacheSizeListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSizeCalculated(long size) {
        ((TextView) activity.findViewById(R.id.settings_cache_size)).setText(Formatter.formatFileSize(activity, size));
    }
}
