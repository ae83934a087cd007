/*
 * Turns push payloads, given as JSON, into PushMessageEntity objects. parseJson takes one message
 * as text, and parseMessages takes an object holding a "messages" array. Both hand each message
 * object to parseMessage, which copies top-level keys and the keys of the nested "content" object
 * onto the entity.
 */
package cn.welsadex.course.domain.dao.push;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PushMessageParser {
    
    private static final String TAG = PushMessageParser.class.getSimpleName();

    /**
     * Returns null when the text does not parse as a JSON object; the JSONException is printed,
     * not thrown.
     */
    public static PushMessageEntity parseJson(String jsonString) {
        PushMessageEntity message = null;
        
        try {
            JSONObject json = new JSONObject(jsonString);
            message = parseMessage(json);
            
        }catch (JSONException e) {
            e.printStackTrace();
        }
        return message;        
    }

    /**
     * Returns null for null input, else a list in array order, which is empty for an empty array.
     * A missing "messages" array or a non-object element throws JSONException to the caller.
     */
    public static List parseMessages(JSONObject json) throws JSONException {
        List list = null;
        if (null == json) {
            return null;
        }
        list = new ArrayList();
        JSONArray items = json.getJSONArray("messages");
        PushMessageEntity message;
        for (int i = 0; i < items.length(); i++) {
            JSONObject item = items.getJSONObject(i);
            message = new PushMessageEntity();
            message = parseMessage(item);
            if (null != message) {
                list.add(message);
            }
        }
        return list;
    }

    /**
     * Returns null only for null input. "_id", "time" and "content" are required through get*, and
     * the rest are optional. A failure is caught and the partly filled bean is still returned,
     * e.g. a missing "_id" leaves type and iconUrl set and every later field null.
     */
    public static PushMessageEntity parseMessage(JSONObject json) {
        PushMessageEntity bean = null;
        if (null == json) {
            return null;
        }
        
        bean = new PushMessageEntity();
        try {
            bean.setType(json.optInt("mType", 0));
            bean.setIconUrl(json.optString("iconUrl", null));
            bean.setPushId(json.getString("_id"));
            bean.setTime(json.getLong("time"));
            bean.setTitle(json.optString("title", null));
           
            JSONObject msgContent = json.getJSONObject("content");
            bean.setUserName(msgContent.optString("username", null));
            bean.setException(msgContent.optString("exception", null));
            bean.setCourseId(msgContent.optString("courseId",null));
            bean.setUserId(msgContent.optString("userId", null));
            bean.setVoucherId(msgContent.optString("voucherId", null));
            // Inside content, "title" becomes courseTitle rather than the message title, and
            // "digest" becomes content.
            bean.setCourseTitle(msgContent.optString("title", null));
            bean.setDiscussionId(msgContent.optString("discussionId", null));
            bean.setUserVoucherId(msgContent.optString("userVoucherId", null));
            bean.setVersionCode(msgContent.optString("versionCode", null));
            bean.setApkUrl(msgContent.optString("apkUrl", null));
            bean.setContent(msgContent.optString("digest", null));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return bean;
    }
}
