/*
 * Supplies file and text parts, keyed by part name, for MultipartHttpStack's multipart body.
 */
package cn.welsadex.course.common.net;

import java.util.Map;

public interface MultipartParams {
    Map getFileParams();

    Map getStringParams();
}
