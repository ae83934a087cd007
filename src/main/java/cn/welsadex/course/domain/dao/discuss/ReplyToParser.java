/*
 * Always returns a DiscussText: null input leaves its text unset, otherwise the required "_id"
 * becomes the text.
 */
package cn.welsadex.course.domain.dao.discuss;

import cn.welsadex.course.domain.entity.discusss.DiscussText;

import org.json.JSONException;
import org.json.JSONObject;

public class ReplyToParser {
	public static DiscussText parseReplyTo(JSONObject jsonReplyTo)
			throws JSONException {
		DiscussText item = new DiscussText();
		if (jsonReplyTo != null) {
			item.setText(jsonReplyTo.getString("_id"));
		}

		return item;
	}
}
