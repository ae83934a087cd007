// Stand-in for ShareSDK's Platform. authorize and showUser answer on the main thread: onError when no
// user is set for this platform (the default: no platform can be reached here), else onComplete with
// that user, which getDb then holds. See ShareSDK.setPlatformUser.
package cn.sharesdk.framework;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

public abstract class Platform {
    public static final int ACTION_AUTHORIZING = 1;
    public static final int ACTION_USER_INFOR = 8;

    private final PlatformDb db = new PlatformDb();
    private PlatformActionListener listener;

    protected Platform(Context context) {
    }

    public abstract String getName();

    public PlatformDb getDb() {
        return db;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public boolean isValid() {
        return db.getToken() != null;
    }

    public void removeAccount() {
        db.setUser(null);
    }

    public void authorize() {
        answer(ACTION_AUTHORIZING);
    }

    public void showUser(String account) {
        answer(ACTION_USER_INFOR);
    }

    private void answer(final int action) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                String[] user = ShareSDK.userOf(getName());
                if (listener == null) {
                    return;
                }
                if (user == null) {
                    listener.onError(Platform.this, action,
                            new Throwable(getName() + " cannot be reached here"));
                    return;
                }
                db.setUser(user);
                HashMap<String, Object> res = new HashMap<String, Object>();
                res.put("id", user[0]);
                res.put("nickname", user[2]);
                res.put("icon", user[3]);
                res.put("gender", user[4]);
                listener.onComplete(Platform.this, action, res);
            }
        });
    }
}
