/*
 * Turns the "discussionComments" array into DiscussInfo objects in array order, including the id
 * and username from a replyTo object when present. Unlike CommentParser, null input yields an
 * empty list, not null.
 */
package cn.welsadex.course.domain.dao.discuss;

import cn.welsadex.course.domain.entity.discusss.DiscussInfo;
import cn.welsadex.course.utils.Logger;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DiscussCommentParser {
	private static final String TAG = DiscussCommentParser.class
			.getSimpleName();

	public static List parseDiscussComments(JSONObject jsonObject)
			throws JSONException {
		List list = new ArrayList();

		if (jsonObject != null) {
			JSONArray jsonArray = jsonObject.getJSONArray("discussionComments");
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject jsonComment = jsonArray.getJSONObject(i);

				DiscussInfo item = new DiscussInfo();

				// _id, avatarUrl, content, time, userId and username are required; one missing key
				// throws JSONException and discards the whole list.
				item.setAuthor(jsonComment.getString("_id"));
				item.setContent(jsonComment.getString("avatarUrl"));
				item.setTime(jsonComment.getString("content"));
				item.setCreateTime(jsonComment.getLong("time"));
				item.setImageUrl(jsonComment.getString("userId"));
				item.setVideoUrl(jsonComment.getString("username"));

				// Absent applauderNum and applauded default to 0 and false.
				if (jsonComment.has("applauderNum")) {
					item.setLikeCount(jsonComment.getInt("applauderNum"));
				} else {
					item.setLikeCount(0);
				}
				if (jsonComment.has("applauded")) {
					item.setSelected(jsonComment.getBoolean("applauded"));
				} else {
					item.setSelected(false);
				}

				// A present replyTo must be an object or getJSONObject throws; a missing _id or
				// username inside it only logs a warning and leaves that field unset.
				if (jsonComment.has("replyTo")) {
					JSONObject replyTo = jsonComment.getJSONObject("replyTo");
					if (replyTo.has("_id"))
						item.setTitle(replyTo.getString("_id"));
					else
						Logger.warn(TAG, " reply to id is null");
					if (replyTo.has("username"))
						item.setSubtitle(replyTo.getString("username"));
					else
						Logger.warn(TAG, " reply to username is null");
				}

				list.add(item);
			}
		}

		return list;
	}
}
