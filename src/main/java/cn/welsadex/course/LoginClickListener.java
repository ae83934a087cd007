/*
 * Drawer click handler that opens the login screen from the main activity.
 */
package cn.welsadex.course;

import android.content.Intent;
import android.support.v4.view.GravityCompat;
import android.view.View;

import cn.welsadex.course.control.account.LoginActivity;

class LoginClickListener implements View.OnClickListener{
    final MainActivity activity;

    LoginClickListener(MainActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        final Intent intent = new Intent(this.activity, LoginActivity.class);

        // The drawer is closed before the launch so it is not left open behind the login screen
        // when the user comes back.
        activity.mDrawerLayout.closeDrawer(GravityCompat.START);
        activity.startActivity(intent);
    }
}
