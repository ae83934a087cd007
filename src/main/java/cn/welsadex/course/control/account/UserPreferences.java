/*
 * Stores and reads account data in the private SharedPreferences file SharePerferenceName: last
 * login name, ID and token, the full profile, avatar URL, balance and red envelope count. Every
 * write opens an editor and calls commit, which writes synchronously. loadUser rebuilds a
 * UserInfoEntity from the keys saveUser writes and treats a missing ID or token as no user.
 * clearUser erases the profile keys, so later loads return null.
 */
package cn.welsadex.course.control.account;

import android.content.Context;
import android.content.SharedPreferences;

import cn.welsadex.course.domain.entity.user.UserInfoEntity;

public class UserPreferences {

    private static volatile UserPreferences instance;
    private static final String TAG = UserPreferences.class.getSimpleName();

    /**
     * Double-checked locking; the class holds no state, so the instance serves only as a shared
     * entry point.
     */
    public static UserPreferences getInstance() {
        if (instance == null) {
            synchronized (UserPreferences.class) {
                if (instance == null) {
                    instance = new UserPreferences();
                }
            }
        }
        return instance;
    }

    public String getLastUserName(Context context) {
        if (context != null) {
            // Mode 0 is Context.MODE_PRIVATE. The method returns null when no name was saved or
            // the context is null.
            SharedPreferences pref = context.getSharedPreferences("SharePerferenceName", 0);
            return pref.getString("lastUser_name", null);
        }
        return null;
    }

    public void saveLastUserName(Context context, String account) {
        // A null account or context leaves the stored name unchanged.
        if (context != null && account != null) {
            SharedPreferences.Editor editor = context.getSharedPreferences("SharePerferenceName", 0).edit();
            editor.putString("lastUser_name", account);
            editor.commit();
        }
    }

    /**
     * Context and entity must be non-null, because nothing guards them here. Null string fields
     * remove their keys, since putString with null acts like remove.
     */
    public void saveUser(Context context, UserInfoEntity entity) {
        SharedPreferences.Editor editor = context.getSharedPreferences("SharePerferenceName", 0).edit();
        editor.putString("platform", entity.getPlatform());
        editor.putString("email", entity.getEmail());
        editor.putString("phone", entity.getPhone());
        editor.putString("id", entity.getId());
        editor.putString("token", entity.getToken());
        editor.putString("avatarUrl", entity.getAvatarUrl());
        editor.putString("username", entity.getName());
        editor.putInt("gender", entity.getGender());
        editor.putString("job", entity.getJob());
        editor.putString("sign", entity.getSign());
        editor.putString("region", entity.getRegion());
        editor.putBoolean("isemailverify", entity.isEmailVerified());
        editor.putBoolean("isphoneverify", entity.isVerified());
        editor.commit();
    }

    public void saveAvatarUrl(Context context, String url) {
        if (context != null) {
            if (url != null) {
                SharedPreferences.Editor editor = context.getSharedPreferences("SharePerferenceName", 0).edit();
                editor.putString("avatarUrl", url);
                editor.commit();
            }
        }
    }

    /**
     * A null id or token removes that key, so loadUser returns null afterwards.
     */
    public void saveIdAndToken(Context context, String id, String token) {
        if (context != null) {
            SharedPreferences.Editor editor = context.getSharedPreferences("SharePerferenceName", 0).edit();
            editor.putString("id", id);
            editor.putString("token", token);
            editor.commit();
        }
    }

    /**
     * Unlike the null-guarded setters, this throws on a null context; the same holds for
     * saveRedEnvelope and both getters.
     */
    public void saveBalance(Context context, int balance) {
        SharedPreferences.Editor editor = context.getSharedPreferences("SharePerferenceName", 0).edit();
        editor.putInt("balance", balance).commit();
    }

    public void saveRedEnvelope(Context context, int redEnvelope) {
        SharedPreferences.Editor editor = context.getSharedPreferences("SharePerferenceName", 0).edit();
        editor.putInt("redenvelope", redEnvelope).commit();
    }

    public UserInfoEntity loadUser(Context context) {
        if (context != null) {
            UserInfoEntity entity = new UserInfoEntity();
            SharedPreferences pref = context.getSharedPreferences("SharePerferenceName", 0);
            entity.setPlatform(pref.getString("platform", null));
            entity.setEmail(pref.getString("email", null));
            entity.setPhone(pref.getString("phone", null));
            entity.setId(pref.getString("id", null));
            entity.setToken(pref.getString("token", null));
            entity.setAvatarUrl(pref.getString("avatarUrl", null));
            entity.setName(pref.getString("username", null));
            // -1 matches GenderSelectDialog's unselected value when no gender was stored.
            entity.setGender(pref.getInt("gender", -1));
            entity.setJob(pref.getString("job", null));
            entity.setSign(pref.getString("sign", null));
            entity.setRegion(pref.getString("region", null));
            // Missing verification flags default to true, so a profile saved without them reads as
            // verified.
            entity.setEmailVerified(pref.getBoolean("isemailverify", true));
            entity.setVerified(pref.getBoolean("isphoneverify", true));
            // Example: after clearUser the id and token keys are gone, so this returns null even
            // though the defaults above were applied.
            if (entity.getId() == null || entity.getToken() == null) {
                entity = null;
            }
            return entity;
        }
        return null;
    }

    /**
     * 只清空用户数据
     */
    public void clearUser(Context context) {
        SharedPreferences.Editor editor = context.getSharedPreferences("SharePerferenceName", 0).edit();
        editor.putString("platform", null);
        editor.putString("email", null);
        editor.putString("phone", null);
        editor.putString("id", null);
        editor.putString("token", null);
        editor.putString("avatarUrl", null);
        editor.putString("username", null);
        // gender is removed rather than set to 0, so loadUser falls back to -1 instead of reading
        // female.
        editor.remove("gender");
        editor.putString("job", null);
        editor.putString("sign", null);
        editor.putString("region", null);
        // Balance and red envelope are reset to 0, matching the getters' defaults; the
        // verification flags and the last user name are left in place.
        editor.putInt("balance", 0);
        editor.putInt("redenvelope", 0);
        editor.commit();
    }

    public int getBalance(Context context) {
        SharedPreferences pref = context.getSharedPreferences("SharePerferenceName", 0);
        return pref.getInt("balance", 0);
    }

    public int getRedEnvelope(Context context) {
        SharedPreferences pref = context.getSharedPreferences("SharePerferenceName", 0);
        return pref.getInt("redenvelope", 0);
    }
}
