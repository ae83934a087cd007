// Stand-in for ShareSDK's PlatformDb: the signed-in platform user, empty until a sign-in succeeds.
package cn.sharesdk.framework;

public class PlatformDb {
    private String[] user;

    void setUser(String[] user) {
        this.user = user;
    }

    private String field(int index) {
        return user == null ? null : user[index];
    }

    public String getUserId() {
        return field(0);
    }

    public String getToken() {
        return field(1);
    }

    public String getUserName() {
        return field(2);
    }

    public String getUserIcon() {
        return field(3);
    }

    public String getUserGender() {
        return field(4);
    }
}
