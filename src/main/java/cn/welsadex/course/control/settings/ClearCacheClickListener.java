/*
 * Handles the clear cache row by building a confirmation dialog from string resources and hanging
 * the activity's shared dialog listener on its confirm button.
 */
package cn.welsadex.course.control.settings;

import android.view.View;

import cn.welsadex.course.R;
import cn.welsadex.course.common.widget.dialog.ConfirmDialog;

/**
 * Asks first; the dialog's confirm button (SettingsDialogClickListener) clears the cache.
 */
class ClearCacheClickListener implements View.OnClickListener {
    final SettingsActivity activity;

    ClearCacheClickListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ConfirmDialog dialog = new ConfirmDialog(activity, R.string.settings_clear_cache,
                R.string.settings_clear_cache_confirm);
        // Only the positive button gets a listener here; no other button of the dialog is wired
        // up.
        dialog.setPositiveListener(activity.viewListener);
        dialog.show();
    }
}
