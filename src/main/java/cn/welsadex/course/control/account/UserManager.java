/*
 * Lazily created singleton that requests the full profile for the current AccountManager user ID
 * and user name. Every result goes to the one shared UserInfoCallback.
 */
package cn.welsadex.course.control.account;

import android.content.Context;

import cn.welsadex.course.control.api.RequestCallback;
import cn.welsadex.course.control.api.RequestManager;

public class UserManager {
    private static volatile UserManager instance;
    static final String TAG = UserManager.class.getSimpleName();

    private RequestCallback userInfoCallback = new UserInfoCallback(this);

    public static UserManager getInstance() {
        // Double-checked locking on a volatile field; the second null check stops two threads from
        // each creating an instance.
        if (instance == null) {
            synchronized (UserManager.class) {
                if (instance == null) {
                    instance = new UserManager();
                }
            }
        }
        return instance;
    }

    public void fetchUserInfo(Context context) {
        // A null context skips the request entirely.
        if (context != null) {
            RequestManager.getInstance().getUserInfo(
                    AccountManager.getInstance().getUserId(),
                    AccountManager.getInstance().getUserName(),
                    userInfoCallback, context);
        }
    }
}
