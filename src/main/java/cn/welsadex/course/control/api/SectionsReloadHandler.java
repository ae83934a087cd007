/*
 * Runs after the pending progress upload in loadSections succeeds. It ignores the String reply and
 * calls fetchSections for the same course, callback and tag, so the caller's result comes from
 * that second request.
 */
package cn.welsadex.course.control.api;

import com.android.volley.Response;

class SectionsReloadHandler implements Response.Listener {
    final LectureApi api;
    final String courseId;
    final RequestCallback callback;
    final Object tag;

    SectionsReloadHandler(LectureApi api, String courseId, RequestCallback callback, Object tag) {
        this.api = api;
        this.courseId = courseId;
        this.callback = callback;
        this.tag = tag;
    }

    @Override
    public void onResponse(Object response) {
        this.reloadSections((String) response);
    }

    public void reloadSections(String response) {
        this.api.fetchSections(this.courseId, this.callback, false, this.tag);
    }
}
