/*
 * Turns the "orders" array of a JSON object into a list of ProgressRecord objects, one per element
 * in array order, with no null check on the input object.
 */
package cn.welsadex.course.domain.dao;

import cn.welsadex.course.domain.entity.ProgressRecord;
import cn.welsadex.course.utils.ParseUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderParser {
	public static List parseOrders(JSONObject jsonObject) throws JSONException {
		List list = new ArrayList();

		JSONArray jsonArray = jsonObject.getJSONArray("orders");
		for (int i = 0; i < jsonArray.length(); i++) {
			JSONObject jsonOrder = jsonArray.getJSONObject(i);
			ProgressRecord item = new ProgressRecord();

			// Every key here is required: a missing "amount", "payTime" or "oType" makes the
			// getter throw JSONException, so no list is returned.
			item.setProgress(ParseUtils.parseAmount(jsonOrder.getInt("amount")));
			item.setDuration(jsonOrder.getLong("payTime"));
			item.setLabel(jsonOrder.getString("oType"));

			list.add(item);
		}
		return list;
	}
}
