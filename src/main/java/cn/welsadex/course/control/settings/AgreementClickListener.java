/*
 * Opens the user agreement screen, starting it from the settings activity that was passed in when
 * the listener was built.
 */
package cn.welsadex.course.control.settings;

import android.content.Intent;
import android.view.View;

class AgreementClickListener implements View.OnClickListener {
    final SettingsActivity activity;

    AgreementClickListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, UserAgrementActivity.class));
    }
}
