/*
 * Holds one push message (its id, time, type, title, icon, course, user, discussion, voucher and
 * update-package fields, plus its text) and carries it between Android components as a Parcel.
 * writeToParcel and the Parcel constructor handle the same seventeen fields in the same order.
 * Both treat time and type as nullable boxed values and the rest as strings, so the two methods
 * must change together. PushMessageParser fills instances through the setters, and the static
 * CREATOR rebuilds them from a Parcel.
 */
package cn.welsadex.course.domain.dao.push;

import android.os.Parcel;
import android.os.Parcelable;

public class PushMessageEntity implements Parcelable {

    private String pushId;
    private String title;
    private String iconUrl;
    /**
     * Boxed Long so an absent time stays null, which writeValue and readValue carry through the
     * Parcel; the parser fills it with getLong whenever parsing gets that far.
     */
    private Long time;
    private String courseId;
    private String lectureId;
    private String userId;
    private String userName;
    private String discussionId;
    private String content;
    private String userVoucherId;
    private String versionCode;
    private String voucherId;
    private String apkUrl;
    private String exception;
    private String courseTitle;

    /**
     * Boxed for the same reason as time; the parser sets it with optInt defaulting to 0, so a
     * parsed message never leaves it null.
     */
    private Integer type;

    /**
     * Android looks up a public static field named CREATOR when unparceling, so this name and its
     * modifiers must stay as they are.
     */
    public static final Creator CREATOR = new PushMessageCreator();

    public PushMessageEntity() {
    }

    /**
     * Package-private so only the creator builds from a Parcel. Reads follow writeToParcel's order
     * exactly; moving, adding or dropping one read shifts every later field, e.g. swapping the
     * title and courseId reads puts each value into the other field.
     */
    PushMessageEntity(Parcel source) {
        this.pushId = source.readString();
        // readValue consumes the type tag that writeValue wrote and returns either null or the
        // Long; a plain readLong here would misread the stream.
        this.time = (Long) source.readValue(Long.class.getClassLoader());
        this.title = source.readString();
        this.courseId = source.readString();
        this.lectureId = source.readString();
        this.iconUrl = source.readString();
        this.userId = source.readString();
        this.type = (Integer) source.readValue(Integer.class.getClassLoader());
        this.userName = source.readString();
        this.discussionId = source.readString();
        this.userVoucherId = source.readString();
        this.versionCode = source.readString();
        this.voucherId = source.readString();
        this.apkUrl = source.readString();
        this.exception = source.readString();
        this.courseTitle = source.readString();
        this.content = source.readString();
    }

    public String getPushId() {
        return this.pushId;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public void setTime(Long time) {
        this.time = time;
    }

    public void setPushId(String pushIds) {
        this.pushId = pushIds;
    }

    public Long getTime() {
        return this.time;
    }

    public void setTitle(String pushTitle) {
        this.title = pushTitle;
    }

    public String getTitle() {
        return this.title;
    }

    public void setCourseId(String mCourseId) {
        this.courseId = mCourseId;
    }

    public String getCourseId() {
        return this.courseId;
    }

    public void setIconUrl(String mIconUrl) {
        this.iconUrl = mIconUrl;
    }

    /**
     * Returns 0 because the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public String getIconUrl() {
        return this.iconUrl;
    }

    public void setUserId(String mUserId) {
        this.userId = mUserId;
    }

    public Integer getType() {
        return this.type;
    }

    public void setUserName(String userNames) {
        this.userName = userNames;
    }

    public String getDiscussionId() {
        return this.discussionId;
    }

    public void setDiscussionId(String mDiscussionId) {
        this.discussionId = mDiscussionId;
    }

    public String getContent() {
        return this.content;
    }

    public void setUserVoucherId(String UserVoucherId) {
        this.userVoucherId = UserVoucherId;
    }

    public void setVersionCode(String versionCode) {
        this.versionCode = versionCode;
    }

    public void setVoucherId(String voucherId) {
        this.voucherId = voucherId;
    }

    public void setApkUrl(String apkUrl) {
        this.apkUrl = apkUrl;
    }

    public void setException(String exception) {
        this.exception = exception;
    }

    public void setCourseTitle(String courseTitle) {
        this.courseTitle = courseTitle;
    }

    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public String toString() {
        // Lists all seventeen fields in parcel order for logging; null fields print as "null".
        return "PushMassageEntity [pushId=" + this.pushId + ", time=" + this.time
                + ", title=" + this.title + ", courseId=" + this.courseId
                + ", lectureId=" + this.lectureId + ", iconUrl=" + this.iconUrl
                + ", userId=" + this.userId + ", type=" + this.type
                + ", userName=" + this.userName + ", discussionId="
                + this.discussionId + ", UserVoucherId=" + this.userVoucherId
                + ", versionCode=" + this.versionCode + ", voucherId="
                + this.voucherId + ", apkUrl=" + this.apkUrl + ", exception="
                + this.exception + ", courseTitle=" + this.courseTitle
                + ", content=" + this.content + "]";
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the wire format that the Parcel constructor reads back, so both lists must
        // stay identical.
        dest.writeString(this.pushId);
        dest.writeValue(this.time);
        dest.writeString(this.title);
        dest.writeString(this.courseId);
        dest.writeString(this.lectureId);
        dest.writeString(this.iconUrl);
        dest.writeString(this.userId);
        dest.writeValue(this.type);
        dest.writeString(this.userName);
        dest.writeString(this.discussionId);
        dest.writeString(this.userVoucherId);
        dest.writeString(this.versionCode);
        dest.writeString(this.voucherId);
        dest.writeString(this.apkUrl);
        dest.writeString(this.exception);
        dest.writeString(this.courseTitle);
        dest.writeString(this.content);
    }
}
