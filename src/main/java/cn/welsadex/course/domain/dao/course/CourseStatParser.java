/*
 * Reads the required integer "stat" into a CourseState's enabled field; null input gives null, and
 * a missing key throws JSONException.
 */
package cn.welsadex.course.domain.dao.course;

import cn.welsadex.course.domain.entity.course.CourseState;

import org.json.JSONException;
import org.json.JSONObject;

public class CourseStatParser {
	public static CourseState parseCourseStat(JSONObject jsonObject)
			throws JSONException {
		if (jsonObject == null) {
			return null;
		}

		CourseState item = new CourseState();
		item.setEnabled(jsonObject.getInt("stat"));

		return item;
	}
}
