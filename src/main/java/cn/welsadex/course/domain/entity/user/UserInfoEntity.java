/*
 * Holds a user's profile: login platform, contact details, id, session token, display fields and
 * two verification flags. setPlatform is the one checked setter. isContactVerified and getContact
 * derive answers from phone and email together with the flags. equals and hashCode work from the
 * same subset of fields and leave out platform, sign and region.
 */
package cn.welsadex.course.domain.entity.user;

public class UserInfoEntity {

    private String platform;
    private String email;
    private String phone;
    private String id;
    private String token;
    private String avatarUrl;
    private String name;
    /**
     * Stays -1 until setGender is called; equals and hashCode include it, so an unset gender never
     * matches one set to 0.
     */
    private int gender = -1;
    private String job;
    private String sign;
    private String region;
    private boolean emailVerified = false;
    /**
     * isContactVerified reads this flag as the phone's verification state, the counterpart of
     * emailVerified for email.
     */
    private boolean verified = false;
    
    public void setGender(int gender) {
        this.gender = gender;
    }
    
    /**
     * Accepts null or exactly "email", "phone", "tencent" or "weibo", matched case-sensitively.
     * Any other string, e.g. "Email", throws IllegalArgumentException and keeps the previous
     * platform.
     */
    public void setPlatform(String platformName) {
        if (null == platformName) {
            this.platform = null;
        } else if (platformName.equals("email") || platformName.equals("phone") || platformName.equals("tencent") || platformName.equals("weibo")) {
            this.platform = platformName;
        } else {
            throw new IllegalArgumentException(" platform name is illegal");
        }
    }

    public void setVerified(boolean needVerifyCode){
        verified = needVerifyCode;
    }
    
    public boolean isVerified(){
        return verified;
    }
    
    public void setEmail(String mail){
        email = mail;
    }
    
    public void setEmailVerified(boolean isVerified){
        emailVerified = isVerified;
    }
    
    public boolean isEmailVerified(){
        return this.emailVerified;
    }

    public String getPlatform() {
        return this.platform;
    }
    
    public void setPhone(String phoneNumber) {
        this.phone = phoneNumber;
    }
    
    public void setName(String name) {
        this.name = name;
    }
    
    /**
     * 判断用户的邮箱和手机号是否均为未设置或已被验证
     * 
     * @return true，如果email没设置或者已被验证，并且phone没设置或者已被验证
     */
    public boolean isContactVerified() {
        // Example: an email that is set but has emailVerified false gives false whatever the phone
        // holds, while email and phone both null gives true.
        return (null == email || isEmailVerified()) && (null == phone || isVerified());
    }

    public String getEmail() {
        return email;
    }

    public void setId(String user_id) {
        this.id = user_id;
    }

    public String getPhone() {
        return this.phone;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getName() {
        return name;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }
    
    public int getGender() {
        return gender;
    }

    public void setJob(String job) {
        this.job = job;
    }

    public String getId() {
        return id;
    }
    
    public void setSign(String sign) {
        this.sign = sign;
    }
    
    public String getToken() {
        return token;
    }

    public void setRegion(String region) {
        this.region = region;
    }
    
    public String getAvatarUrl() {
        return this.avatarUrl;
    }

    public String getJob() {
        return this.job;
    }

    public String getSign() {
        return this.sign;
    }

    public String getRegion() {
        return this.region;
    }
    
    /**
     * Prefers the phone: returns phone when it is set, else email, which may itself be null.
     */
    public String getContact() {
        return null != phone ? phone : email;
    }

    /**
     * Compares avatarUrl, email, gender, id, both verification flags, job, name, phone and token,
     * where a null field equals only null; platform, sign and region never affect the result.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        // getClass rather than instanceof, so a subclass instance never equals a UserInfoEntity.
        if (getClass() != obj.getClass())
            return false;
        UserInfoEntity other = (UserInfoEntity) obj;
        if (avatarUrl == null) {
            if (other.avatarUrl != null)
                return false;
        } else if (!avatarUrl.equals(other.avatarUrl))
            return false;
        if (email == null) {
            if (other.email != null)
                return false;
        } else if (!email.equals(other.email))
            return false;
        if (gender != other.gender)
            return false;
        if (id == null) {
            if (other.id != null)
                return false;
        } else if (!id.equals(other.id))
            return false;
        if (emailVerified != other.emailVerified)
            return false;
        if (verified != other.verified)
            return false;
        if (job == null) {
            if (other.job != null)
                return false;
        } else if (!job.equals(other.job))
            return false;
        if (name == null) {
            if (other.name != null)
                return false;
        } else if (!name.equals(other.name))
            return false;
        if (phone == null) {
            if (other.phone != null)
                return false;
        } else if (!phone.equals(other.phone))
            return false;
        if (token == null) {
            if (other.token != null)
                return false;
        } else if (!token.equals(other.token))
            return false;
        return true;
    }

	/**
	 * Folds in the same ten fields that equals compares, multiplying by 31 at each step, so equal
	 * objects get equal hashes. Booleans add 1231 or 1237 and null strings add 0. A field added to
	 * equals must be added here too.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result
				+ ((avatarUrl == null) ? 0 : avatarUrl.hashCode());
		result = prime * result + ((email == null) ? 0 : email.hashCode());
		result = prime * result + gender;
		result = prime * result + ((id == null) ? 0 : id.hashCode());
		result = prime * result + (emailVerified ? 1231 : 1237);
		result = prime * result + (verified ? 1231 : 1237);
		result = prime * result + ((job == null) ? 0 : job.hashCode());
		result = prime * result + ((name == null) ? 0 : name.hashCode());
		result = prime * result + ((phone == null) ? 0 : phone.hashCode());
		result = prime * result + ((token == null) ? 0 : token.hashCode());
		return result;
	}

	@Override
	public String toString() {
		return "UserInfoEntity [mPlatform=" + platform + ", mEmail=" + email
				+ ", mPhone=" + phone + ", mId=" + id + ", mToken=" + token
				+ ", mAvatarUrl=" + avatarUrl + ", mName=" + name + ", mGender="
				+ gender + ", mJob=" + job + ", mSign=" + sign + ", mRegion="
				+ region + ", mIsEmailVerified=" + emailVerified + "]";
	}

    /** The session token, which the app also calls the user name. */
    public String getUserName() {
        return token;
    }

    /**
     * Same value as getId.
     */
    public String getUserId() {
        return id;
    }

    /**
     * Same value as getName.
     */
    public String getNickname() {
        return name;
    }
}
