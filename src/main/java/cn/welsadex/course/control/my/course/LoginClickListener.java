/*
 * Opens LoginActivity when the fragment's login view is tapped; no login result comes back through
 * this listener.
 */
package cn.welsadex.course.control.my.course;

import android.content.Intent;
import android.view.View;

import cn.welsadex.course.control.account.LoginActivity;

class LoginClickListener implements View.OnClickListener {

    final CourseListFragment fragment;

    LoginClickListener(CourseListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(fragment.getActivity(), LoginActivity.class);
        fragment.startActivity(intent);
    }

}
