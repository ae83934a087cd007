/*
 * Holds account display settings: an enabled flag, a level, an avatar URL and a nickname. enabled
 * starts false and level starts at 0; avatarUrl and nickname start null, and every setter stores
 * its value unchecked.
 */
package cn.welsadex.course.domain.entity.user;

public class AccountSettings {

    private static final String TAG = AccountSettings.class.getSimpleName();
    
	private boolean enabled = false;
	private int level = 0;
	private String avatarUrl;
	private String nickname;

	public int getLevel() {
		return level;
	}

	public void setAvatarUrl(String avatarUrl) {
		this.avatarUrl = avatarUrl;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}
	
	public void setLevel(int level) {
		this.level = level;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public String getAvatarUrl() {
		return avatarUrl;
	}

	public String getNickname() {
		return nickname;
	}
}
