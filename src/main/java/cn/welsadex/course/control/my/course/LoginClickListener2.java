/*
 * Starts LoginActivity from the course list's login prompt. It uses a plain startActivity, so no
 * result comes back to this listener.
 */
package cn.welsadex.course.control.my.course;

import android.content.Intent;
import android.view.View;

import cn.welsadex.course.control.account.LoginActivity;

/**
 * 点击登录
 */
class LoginClickListener2 implements View.OnClickListener {

    final CourseListFragment2 fragment;

    LoginClickListener2(final CourseListFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.getActivity(), LoginActivity.class);
        fragment.startActivity(intent);
    }
}
