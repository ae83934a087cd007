/*
 * Starts the avatar pick on the profile screen when the avatar row is tapped.
 */
package cn.welsadex.course.control.account;

import android.view.View;

class PickAvatarListener implements View.OnClickListener {

    final PersonalInfoActivity personalInfoActivity;

    PickAvatarListener(PersonalInfoActivity activity) {
        this.personalInfoActivity = activity;
    }

    @Override
    public void onClick(View v) {
        personalInfoActivity.pickAvatar();
    }

}
