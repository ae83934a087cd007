/*
 * Multipart request whose file and text maps are supplied at construction. The overridden getters
 * return these maps, so the parent's own empty maps are never read through them.
 * VolleyHelper.upload builds it and sends it with PUT.
 */
package cn.welsadex.course.common.net;

import com.android.volley.Response;

import java.util.Map;

final class MultipartUploadRequest extends MultipartRequest {

    final Map fileParams2;
    final Map stringParams2;

    MultipartUploadRequest(int method,
                           String url,
                           Response.Listener listener,
                           Response.ErrorListener errorListener,
                           Map fileParams,
                           Map stringParams) {
        super(method, url, listener, errorListener);
        this.fileParams2 = fileParams;
        this.stringParams2 = stringParams;

    }

    @Override
    public Map getFileParams() { return fileParams2; }

    @Override
    public Map getStringParams() {
        return stringParams2;
    }

}
