/*
 * Converts each element of the "red_envelopes" JSON array into a LearningStatus, keeping array
 * order; the input object must not be null, and a missing array throws JSONException.
 */
package cn.welsadex.course.domain.dao;

import cn.welsadex.course.domain.entity.LearningStatus;
import cn.welsadex.course.utils.ParseUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RedEnvelopeParser {
	public static List parseRedEnvelopes(JSONObject jsonObject)
			throws JSONException {
		List list = new ArrayList();
		JSONArray jsonArray = jsonObject.getJSONArray("red_envelopes");
		for (int i = 0; i < jsonArray.length(); i++) {
			JSONObject jsonRedEnvelope = jsonArray.getJSONObject(i);

			LearningStatus item = new LearningStatus();

			// Both money fields, amount and balance, pass through ParseUtils.parseAmount;
			// "expired" alone is optional and defaults to false.
			item.setLevel(ParseUtils.parseAmount(jsonRedEnvelope.getInt("amount")));
			item.setCount(ParseUtils.parseAmount(jsonRedEnvelope.getInt("balance")));
			item.setEndTime(jsonRedEnvelope.getLong("getTime"));
			item.setStartTime(jsonRedEnvelope.getLong("endTime"));
			item.setFinished(jsonRedEnvelope.optBoolean("expired", false));

			list.add(item);
		}

		return list;
	}
}
