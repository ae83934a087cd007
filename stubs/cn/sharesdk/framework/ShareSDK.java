// Stand-in for ShareSDK's ShareSDK entry class. No sign-in platform (Weibo, QZone) can be reached here,
// so authorisation refuses by default. setPlatformUser is the stand-in's only other answer: a test's
// own call gives a platform a user to sign in with.
package cn.sharesdk.framework;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class ShareSDK {
    private static final Map<String, String[]> users = new HashMap<String, String[]>();

    public static void initSDK(Context context) {
    }

    /**
     * The user the named platform (Platform.getName()) answers with; a null userId removes it, so
     * that platform refuses again.
     */
    public static synchronized void setPlatformUser(String platformName, String userId, String token,
                                                    String userName, String userIcon,
                                                    String userGender) {
        if (userId == null) {
            users.remove(platformName);
        } else {
            users.put(platformName, new String[] {userId, token, userName, userIcon, userGender});
        }
    }

    static synchronized String[] userOf(String platformName) {
        return users.get(platformName);
    }
}
