/*
 * Supported image extensions, lower case and including the dot, stored as keys; matching is
 * case-sensitive, so ".JPG" is not found.
 */
package cn.welsadex.course.common.image;

import java.util.HashMap;

final class ImageFormatMap extends HashMap {

    @SuppressWarnings("unchecked")
    ImageFormatMap() {
        put(".jpg", true);
        put(".jpeg", true);
        put(".webp", true);
        put(".png", true);
        put(".bmp", true);
    }
}
