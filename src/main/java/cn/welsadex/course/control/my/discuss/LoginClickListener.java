/*
 * Opens the login screen from the fragment's activity when the login panel is tapped, passing
 * false to LoginActivity.start.
 */
package cn.welsadex.course.control.my.discuss;

import android.view.View;

import cn.welsadex.course.control.account.LoginActivity;

class LoginClickListener implements View.OnClickListener {
    final DiscussFragment fragment;

    LoginClickListener(DiscussFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        LoginActivity.start(fragment.getActivity(), false);
    }
}
