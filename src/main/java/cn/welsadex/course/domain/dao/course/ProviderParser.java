/*
 * Turns one provider JSON object into a ProviderEntity; getString throws JSONException when a
 * required key is absent.
 */
package cn.welsadex.course.domain.dao.course;

import cn.welsadex.course.domain.entity.course.ProviderEntity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A course provider: "_id" and "name" are required, the rest optional.
 */
public class ProviderParser {
	public static ProviderEntity parseProvider(JSONObject jsonObject) throws JSONException {
		ProviderEntity provider = new ProviderEntity();
		provider.setProviderId(jsonObject.getString("_id"));
		provider.setName(jsonObject.getString("name"));
		// A null fallback keeps absent text fields null rather than empty; type falls back to 0.
		provider.setIntro(jsonObject.optString("intro", null));
		provider.setAvatarUrl(jsonObject.optString("avatarUrl", null));
		provider.setType(jsonObject.optInt("type", 0));
		provider.setDetails(jsonObject.optString("details", null));
		return provider;
	}
}
