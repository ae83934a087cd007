/*
 * Holds the signed-in user as a process-wide singleton and keeps an in-memory UserInfoEntity in
 * step with UserPreferences. loadUser and saveUser replace the user and post a ResultHolder on the
 * EventBus. setUser and updateAvatarUrl write to storage without posting anything. logout clears
 * storage, posts a ResultWrapper carrying the old user, notifies JPushManager and only then drops
 * the user. The other account classes read state through getUser, getUserId and getUserName, and
 * isLoggedIn is true only when the held user has both a non-empty id and a non-empty token.
 */
package cn.welsadex.course.control.account;

import android.content.Context;
import android.text.TextUtils;

import de.greenrobot.event.EventBus;
import cn.welsadex.course.control.event.ResultHolder;
import cn.welsadex.course.control.event.ResultWrapper;
import cn.welsadex.course.control.push.jpush.JPushManager;
import cn.welsadex.course.domain.entity.user.UserInfoEntity;
import cn.welsadex.course.utils.DebugUtils;

public class AccountManager {

	private static final String TAG = AccountManager.class.getSimpleName();

	/**
	 * volatile lets the double-checked locking in getInstance publish a fully built instance to
	 * other threads.
	 */
	private static volatile AccountManager instance;

	private UserInfoEntity user;

	private AccountManager() {
	}

	public static AccountManager getInstance() {
		if (instance == null) {
			synchronized (AccountManager.class) {
				// The second check inside the lock stops two threads that both saw null from each
				// creating an instance.
				if (instance == null) {
					instance = new AccountManager();
				}
			}
		}
		return instance;
	}

	/**
	 * Replaces the in-memory user with the stored one, which may be null, then hands a
	 * ResultHolder carrying it to the EventBus.
	 */
	public void loadUser(Context context) {
		AccountManager.getInstance().user = UserPreferences.getInstance()
				.loadUser(context);
		EventBus.getDefault().post(new ResultHolder(user));
	}

	/**
	 * 保存本地用户
	 */
	void saveUser(Context context, UserInfoEntity saveUser) {
		if (context != null && saveUser != null) {
			AccountManager.getInstance().user = saveUser;
			UserPreferences.getInstance().saveUser(context, saveUser);
			EventBus.getDefault().post(new ResultHolder(user));
		}
	}

	/**
	 * 更新头像地址
	 */
	void updateAvatarUrl(Context context, String avatarUrl) {
		if (user != null) {
			user.setAvatarUrl(avatarUrl);
		}
		UserPreferences.getInstance().saveAvatarUrl(context, avatarUrl);
	}

	public UserInfoEntity getUser() {
		return this.user != null ? user : null;
	}

	/**
	 * 登出
	 */
	public void logout(Context context) {
		UserPreferences.getInstance().clearUser(context);
		// Posted before user is set to null, so subscribers receive the user who is logging out
		// rather than null.
		EventBus.getDefault().post(new ResultWrapper(user));
		JPushManager.getInstance(context).onLogout(context);
		user = null;

	}

	/**
	 * 设置用户信息并写入偏好设置
	 */
	public void setUser(Context context, UserInfoEntity user) {

		// Calls with a null context, a null user or a user without an id are ignored, so a user
		// stored here always has an id.
		if (context == null || user == null || user.getId() == null) {
			return;
		}

		DebugUtils.check(this.user == null);

		this.user = user;

		// 写入到偏好设置
		UserPreferences.getInstance().saveUser(context, user);
	}

	public String getUserId() {
		return user != null ? user.getId() : null;
	}

	public String getUserName() {
		// Returns the user's token. GenderSelectListener passes this value to RequestManager next
		// to the id.
		return user != null ? user.getToken() : null;
	}

	/**
	 * 判断用户是否登录
	 */
	public boolean isLoggedIn() {
		if (user == null) {
			return false;
		}
		// Both fields must be non-empty. For example, a loaded user with an id but an empty token
		// counts as logged out.
		return !TextUtils.isEmpty(user.getId())
				&& !TextUtils.isEmpty(user.getToken());
	}

}
