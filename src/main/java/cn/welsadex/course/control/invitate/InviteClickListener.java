/*
 * Sends the typed invitation code when the button is clicked. It shows the activity's progress
 * dialog and passes the code and the activity's shared callback to InvitationApi.
 */
package cn.welsadex.course.control.invitate;

import android.view.View;

import cn.welsadex.course.control.api.InvitationApi;

class InviteClickListener implements View.OnClickListener {
    final InviteActivity activity;

    InviteClickListener(InviteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Progress is shown before the request so the response handler's hideProgress has a dialog
        // to dismiss.
        activity.showProgress();
        InvitationApi.getInstance().fetchInvitation(
                activity.inviteInput.getText().toString(),
                activity.callback,
                null
        );
    }
}
