/*
 * Parses discussion JSON into DiscussEntity objects: parseDiscuss handles one object, and
 * parseDiscussList applies it to each element of "discussions". A null object gives null from
 * parseDiscuss but an empty list from parseDiscussList.
 */
package cn.welsadex.course.domain.dao.discuss;

import cn.welsadex.course.domain.entity.discusss.DiscussEntity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DiscussParser {
	public static DiscussEntity parseDiscuss(JSONObject jsonDiscuss)
			throws JSONException {
		if (jsonDiscuss == null) {
			return null;
		}

		DiscussEntity item = new DiscussEntity();

		// Required keys are _id, commentNum, time, userId and username. When absent, avatarUrl and
		// lectureId stay unset, content becomes an empty string, lectureNo -1, applauderNum 0 and
		// applauded false.
		item.setAuthor(jsonDiscuss.getString("_id"));
		if (jsonDiscuss.has("avatarUrl"))
			item.setVideoUrl(jsonDiscuss.getString("avatarUrl"));
		item.setReplyCount(jsonDiscuss.getInt("commentNum"));
		if (jsonDiscuss.has("content"))
			item.setTitle(jsonDiscuss.getString("content"));
		else
			item.setTitle("");
		item.setCreateTime(jsonDiscuss.getLong("time"));
		item.setAvatarUrl(jsonDiscuss.getString("userId"));
		item.setImageUrl(jsonDiscuss.getString("username"));
		if (jsonDiscuss.has("lectureId"))
			item.setContent(jsonDiscuss.getString("lectureId"));
		if (jsonDiscuss.has("lectureNo"))
			item.setIndex(jsonDiscuss.getInt("lectureNo"));
		else
			item.setIndex(-1);
		if (jsonDiscuss.has("applauderNum"))
			item.setLikeCount(jsonDiscuss.getInt("applauderNum"));
		else
			item.setLikeCount(0);
		if (jsonDiscuss.has("applauded"))
			item.setSelected(jsonDiscuss.getBoolean("applauded"));
		else
			item.setSelected(false);

		return item;
	}

	public static List parseDiscussList(JSONObject jsonObject)
			throws JSONException {
		List list = new ArrayList();

		if (jsonObject != null) {
			JSONArray jsonItems = jsonObject.getJSONArray("discussions");
			for (int i = 0; i < jsonItems.length(); i++) {
				// getJSONObject throws for any non-object element, so parseDiscuss never receives
				// null here and the list holds no null entries.
				DiscussEntity item = parseDiscuss(jsonItems.getJSONObject(i));

				list.add(item);
			}
		}

		return list;
	}
}
