/*
 * Opens PersonalInfoActivity when the account fragment's personal info row is clicked, starting it
 * through the fragment.
 */
package cn.welsadex.course.control.account;

import android.content.Intent;
import android.view.View;

class PersonalInfoClickListener implements View.OnClickListener {
    final AccountFragment fragment;

    PersonalInfoClickListener(AccountFragment accountFragment) {
        this.fragment = accountFragment;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this.fragment.getActivity(), PersonalInfoActivity.class);
        this.fragment.startActivity(intent);
    }
}
