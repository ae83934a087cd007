/*
 * Parses the "comments" array of a response into LectureDetail objects through a lazily created
 * shared instance; null input yields null rather than an empty list.
 */
package cn.welsadex.course.domain.dao.comment;

import cn.welsadex.course.domain.entity.lecture.LectureDetail;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CommentParser {
	private static final String TAG = CommentParser.class.getSimpleName();

	/**
	 * Volatile so the double-checked locking in getInstance hands other threads a fully
	 * constructed instance; the second null check inside the lock stops two racing callers from
	 * each creating one.
	 */
	private static volatile CommentParser instance;

	public static CommentParser getInstance() {
		if (instance == null) {
			synchronized (CommentParser.class) {
				if (instance == null) {
					instance = new CommentParser();
				}
			}
		}

		return instance;
	}

	public List parseComments(JSONObject jsonObject) throws JSONException {
		if (jsonObject == null) {
			return null;
		}

		JSONArray jsonArray = jsonObject.getJSONArray("comments");
		// Presized to the array length, since exactly one item is added per element.
		List list = new ArrayList(jsonArray.length());
		for (int i = 0; i < jsonArray.length(); i++) {
			LectureDetail item = new LectureDetail();
			JSONObject jsonComment = jsonArray.getJSONObject(i);

			item.setSubtitle(jsonComment.getString("_id"));
			item.setCoverUrl(jsonComment.getString("content"));
			item.setRating((float) jsonComment.getDouble("rate"));
			item.setDuration(jsonComment.getLong("time"));
			item.setTeacher(jsonComment.getString("userId"));
			item.setDescription(jsonComment.optString("avatarUrl"));
			item.setTitle(jsonComment.getString("username"));

			list.add(item);
		}

		return list;
	}
}
