/*
 * Builds a CategoryInfo from a category response: the integer "stat" becomes its level, and each
 * "subcategories" element becomes a CategoryEntity in array order.
 */
package cn.welsadex.course.domain.dao.category;

import cn.welsadex.course.domain.entity.category.CategoryEntity;
import cn.welsadex.course.domain.entity.category.CategoryInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CategoryParser {
	private static final String TAG = CategoryParser.class.getSimpleName();

	/**
	 * Private constructor, so the class is used only through its static parser.
	 */
	private CategoryParser() {
	}

	public static CategoryInfo parseCategory(JSONObject jsonObject)
			throws JSONException {
		if (jsonObject == null) {
			return null;
		} else {
			CategoryInfo cateInfo = new CategoryInfo();
			cateInfo.setLevel(jsonObject.getInt("stat"));

			JSONArray jsonItems = jsonObject.getJSONArray("subcategories");
			List cateItems = new ArrayList();
			for (int i = 0; i < jsonItems.length(); i++) {
				JSONObject jsonItem = jsonItems.getJSONObject(i);
				CategoryEntity item = new CategoryEntity();
				item.setTitle(jsonItem.getString("_id"));
				item.setDescription(jsonItem.getString("name"));
				// Only iconUrl is optional; without it the entity's code stays unset, while a
				// missing "_id" or "name" throws JSONException and discards the whole result.
				if (jsonItem.has("iconUrl"))
					item.setCode(jsonItem.getString("iconUrl"));
				cateItems.add(item);
			}
			cateInfo.setItems(cateItems);
			return cateInfo;
		}
	}
}
