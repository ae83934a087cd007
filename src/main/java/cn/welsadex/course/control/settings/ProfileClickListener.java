/*
 * Routes a click on the profile row to one of two screens, chosen from the sign-in state at the
 * moment of the click.
 */
package cn.welsadex.course.control.settings;

import android.content.Intent;
import android.view.View;

import cn.welsadex.course.control.account.AccountManager;
import cn.welsadex.course.control.account.LoginActivity;
import cn.welsadex.course.control.account.PersonalInfoActivity;

/**
 * Opens the personal info page, or the login page when nobody is signed in.
 */
class ProfileClickListener implements View.OnClickListener {
    final SettingsActivity activity;

    ProfileClickListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The state is checked on every click, so signing in or out while this screen stays open
        // changes where the next click leads.
        Class<?> target = AccountManager.getInstance().isLoggedIn() ? PersonalInfoActivity.class : LoginActivity.class;
        activity.startActivity(new Intent(activity, target));
    }
}
