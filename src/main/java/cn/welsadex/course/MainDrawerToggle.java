/*
 * Drawer toggle that keeps the main activity's action bar in step with the drawer. Closing
 * restores the current tab's title, and both opening and closing rebuild the options menu. Opening
 * also notifies the activity helper.
 */
package cn.welsadex.course;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.widget.DrawerLayout;
import android.view.View;

import cn.welsadex.course.utils.VersionUtils;
import cn.welsadex.course.utils.ui.ActivityHelper;

class MainDrawerToggle extends ActionBarDrawerToggle{
    final MainActivity mainActivity;

    MainDrawerToggle(MainActivity activity, Activity hostActivity, DrawerLayout drawerLayout, int drawIcon, int openTips, int closeTips){
        super(hostActivity, drawerLayout, drawIcon, openTips, closeTips);
        this.mainActivity = activity;
    }

    @SuppressLint("NewApi")
    @Override
    public void onDrawerClosed(View view) {
        mainActivity.getSupportActionBar().setTitle(mainActivity.getTabTitle(mainActivity.getCurrentTab()));

        // On Honeycomb and later the framework menu is invalidated directly, which is why the
        // NewApi lint check is suppressed; older versions go through the support library call.
        if (VersionUtils.isHoneycombOrLater()) {
            mainActivity.invalidateOptionsMenu();
        } else {
            mainActivity.supportInvalidateOptionsMenu();
        }
    }

    @SuppressLint("NewApi")
    @Override
    public void onDrawerOpened(View drawerView) {
        if (VersionUtils.isHoneycombOrLater()) {
            mainActivity.invalidateOptionsMenu();
        } else {
            mainActivity.supportInvalidateOptionsMenu();
        }

        ActivityHelper.notifyDrawerOpened(mainActivity);
    }
}
