/*
 * Holds one recorded user action on an app: the app and user it concerns, an action type string,
 * when it happened, and two channel values. Most setters ignore null, so once a field holds a
 * value it keeps its last non-null value. The two channel setters accept null and overwrite.
 * toString formats the date itself and passes every field through DurationUtils.toDisplayString to
 * build a single brace-wrapped line.
 */
package cn.branoren.learningcenter.domain.entity.app;

import android.annotation.SuppressLint;

import cn.welsadex.course.utils.DurationUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * <h3>应用操作记录实体</h3> <p/>
 */
public class AppActionRecord {

    /**
     * Every field starts null, and the null-ignoring setters below can never put a field back to
     * null once it is set.
     */
    private String appId = null;
    private String userId = null;
    private String userName = null;
    private String type = null;
    private Date dateTime = null;
    private String channelId = null;
    private String channelKey = null;

    public AppActionRecord() {
    }

    /**
     * get app id
     * 
     * @return
     */
    public String getAppId() {
        return appId;
    }

    /**
     * set app id
     * 
     * @param appId
     */
    public void setAppId(String appId) {
        if (appId != null) {
            this.appId = appId;
        }
    }

    /**
     * set date time
     * 
     * @param dateTime
     */
    public void setDateTime(Date dateTime) {
        if (dateTime != null) {
            this.dateTime = dateTime;
        }
    }

    /**
     * get user id
     * 
     * @return
     */
    public String getUserId() {
        return userId;
    }

    /**
     * set user id
     * 
     * @param userId
     */
    public void setUserId(String userId) {
        if (userId != null) {
            this.userId = userId;
        }
    }

    /**
     * get user name
     * 
     * @return
     */
    public String getUserName() {
        return userName;
    }

    /**
     * set user name
     * 
     * @param userName
     */
    public void setUserName(String userName) {
        if (userName != null) {
            this.userName = userName;
        }
    }

    /**
     * get type
     * 
     * @return
     */
    public String getType() {
        return type;
    }

    /**
     * set type
     * 
     * @param type
     */
    public void setType(String type) {
        if (type != null) {
            this.type = type;
        }
    }

    /**
     * Unlike most setters in this class, null is stored here and clears any earlier channel id;
     * the same holds for setChannelKey.
     */
    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setChannelKey(String channelKey) {
        this.channelKey = channelKey;
    }

    /**
     * get date time
     * 
     * @return
     */
    public Date getDateTime() {
        return dateTime;
    }

    /**
     * Suppresses the lint warning about building a SimpleDateFormat without an explicit locale, so
     * the pattern is formatted with the device's default locale.
     */
    @SuppressLint("SimpleDateFormat")
    @Override
    public String toString() {
        // A fresh formatter is built on every call, so no formatter state is shared between calls
        // or threads.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // A null date becomes the literal text "null" before it reaches toDisplayString, so the
        // formatter is only handed a real Date.
        String dateTimeAsStr = "null";
        if (dateTime != null) {
            dateTimeAsStr = format.format(dateTime);
        }

        // Produces "{app_id: …; user_id: …; user_name: …; type: …; date_time: …}" with the date as
        // four-digit year, month, day and 24-hour time; the channel fields are not part of the
        // output.
        StringBuilder builder = new StringBuilder();
        builder.append("{");
        builder.append("app_id: ");
        builder.append(DurationUtils.toDisplayString(appId));
        builder.append("; ");
        builder.append("user_id: ");
        builder.append(DurationUtils.toDisplayString(userId));
        builder.append("; ");
        builder.append("user_name: ");
        builder.append(DurationUtils.toDisplayString(userName));
        builder.append("; ");
        builder.append("type: ");
        builder.append(DurationUtils.toDisplayString(type));
        builder.append("; ");
        builder.append("date_time: ");
        builder.append(DurationUtils.toDisplayString(dateTimeAsStr));
        builder.append("}");

        return builder.toString();
    }

}
