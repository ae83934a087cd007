package cn.welsadex.course.common.image;

import java.util.Map;

public class ImageUrlUtils {

	private static final String TAG = ImageUrlUtils.class.getSimpleName();
	public static final Map supportedExtensions = new ImageFormatMap();

	public static String getExtension(String fileName) {
		if (fileName == null) return ".png";
		int dotPos = fileName.lastIndexOf(".");
		if (dotPos == -1) {
			return ".png";
		} else {
			String extension = fileName.substring(dotPos, fileName.length());
			if (supportedExtensions.containsKey(extension)) {
				return extension;
			} else {
				return ".png";
			}
		}
	}

	public static String buildUrlWithWidth(String url, int width) {
		if (url == null) return null;

		StringBuilder buf = new StringBuilder(url);
		// A URL that already ends in "@" does not get a second one.
		if (!url.endsWith("@")) {
			buf.append("@");
		}
		buf.append(width).append("w");
		buf.append("_");
		buf.append("1l");
		buf.append(getExtension(url));
		return buf.toString();
	}

	public static String buildUrlWithSize(String url, int width, int height) {
		if (url == null) return null;

		StringBuilder buf = new StringBuilder(url);
		if (!url.endsWith("@")) {
			buf.append("@");
		}
		buf.append(width).append("w").append("_");
		buf.append(height).append("h").append("_");
		buf.append("1l");
		buf.append(getExtension(url));
		return buf.toString();
	}

}
