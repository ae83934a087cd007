/*
 * Builds a CourseDetail from a course-info object through a lazily created shared instance. Scalar
 * fields are read directly, the "provider" object goes to ProviderParser, and the
 * "relativeCourses" array goes to CourseDao.parseRelativeCourses.
 */
package cn.welsadex.course.domain.dao.course;

import cn.welsadex.course.domain.entity.course.CourseDetail;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CourseInfoParser {
	private static final String TAG = CourseInfoParser.class.getSimpleName();

	private static volatile CourseInfoParser instance;

	public static CourseInfoParser getInstance() {
		if (instance == null) {
			synchronized (CourseInfoParser.class) {
				if (instance == null) {
					instance = new CourseInfoParser();
				}
			}
		}

		return instance;
	}

	/**
	 * parse course JSON data to CourseDetail
	 * */

	public CourseDetail parseCourseInfo(JSONObject jsonObject)
			throws JSONException {
		if (jsonObject == null) {
			return null;
		}

		CourseDetail item = new CourseDetail();

		// "_id", "provider" and "relativeCourses" are required and throw JSONException when
		// absent; the text fields default to null and level to -1.
		item.setTitle(jsonObject.getString("_id"));
		item.setSummary(jsonObject.optString("overview", null));
		item.setSubtitle(jsonObject.optString("goal", null));
		item.setTypeIndex(jsonObject.optInt("level", -1));
		item.setRemark(jsonObject.optString("preparation", null));
		item.setContent(jsonObject.optString("listener", null));
		JSONObject jsonProvider = jsonObject.getJSONObject("provider");
		item.setProvider(ProviderParser.parseProvider(jsonProvider));

		List items = CourseDao.parseRelativeCourses(jsonObject);
		item.setItems(items);

		return item;
	}

}
