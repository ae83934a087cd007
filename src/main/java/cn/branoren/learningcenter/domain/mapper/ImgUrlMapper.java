/*
 * Reads an image JSON object into an ImgUrlEntity: "small" is required and throws JSONException
 * when absent, while "medium" and "large" are taken only if present. A null object yields null.
 */
package cn.branoren.learningcenter.domain.mapper;

import cn.branoren.learningcenter.domain.entity.ImgUrlEntity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 图片映射层
 */
public class ImgUrlMapper {
	/**
	 * 解析图片地址
	 * @param imgJSONObject json对象
	 * @return ImgUrl
	 * @throws JSONException json异常
	 */
	public static ImgUrlEntity parseImgUrl(JSONObject imgJSONObject) throws JSONException {
		if(imgJSONObject == null)
			return null;

		ImgUrlEntity imgUrl = new ImgUrlEntity();
		String smallUrl = imgJSONObject.getString("small");
		imgUrl.setSmall(smallUrl);
		// Each optional size has its own try so a missing medium does not skip large.
		try {
			String mediumUrl = imgJSONObject.getString("medium");
			imgUrl.setMedium(mediumUrl);
		} catch (Exception e) {
			// keep default value
		}
		try {
			String largeUrl = imgJSONObject.getString("large");
			imgUrl.setLarge(largeUrl);
		} catch (Exception e) {
			// keep default value
		}
		return imgUrl;
	}
}
