/*
 * Reports a syncSections Volley error straight to the RequestCallback with the tag, with no cache
 * fallback and no null check.
 */
package cn.welsadex.course.control.api;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class SectionsErrorCallback implements Response.ErrorListener {
    final LectureApi api;
    final RequestCallback callback;
    final Object tag;

    SectionsErrorCallback(LectureApi api, RequestCallback callback, Object tag) {
        this.api = api;
        this.callback = callback;
        this.tag = tag;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        this.callback.onFailure(error, this.tag);
    }
}
