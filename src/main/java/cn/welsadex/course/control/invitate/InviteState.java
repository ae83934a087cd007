package cn.welsadex.course.control.invitate;

import android.content.Context;

/**
 * Whether this device has been let in with an invite code, kept in the "invite" preferences.
 */
public class InviteState {
    private static final String NAME = "invite";
    private static final String KEY_INVITED = "invited";
    private static InviteState instance;

    public static synchronized InviteState getInstance() {
        if (instance == null) {
            instance = new InviteState();
        }
        return instance;
    }

    public boolean isInvited(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE).getBoolean(KEY_INVITED, false);
    }

    public void setInvited(Context context, boolean invited) {
        context.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit().putBoolean(KEY_INVITED, invited).commit();
    }
}
