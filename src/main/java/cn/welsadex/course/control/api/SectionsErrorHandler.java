/*
 * Fallback for fetchSections: it runs the inherited DefaultErrorListener handling, then queues a
 * LectureCacheJob for the course with the error, callback and tag attached.
 * SectionsResponseHandler also calls it, passing a wrapped parse exception.
 */
package cn.welsadex.course.control.api;

import cn.welsadex.course.control.job.JobManager;
import cn.welsadex.course.control.job.LectureCacheJob;

import com.android.volley.VolleyError;

class SectionsErrorHandler extends DefaultErrorListener {
    final LectureApi api;
    final String courseId;
    final RequestCallback callback;
    final Object tag;

    SectionsErrorHandler(LectureApi api, String courseId, RequestCallback callback, Object tag) {
        super();
        this.api = api;
        this.courseId = courseId;
        this.callback = callback;
        this.tag = tag;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        super.onErrorResponse(error);
        LectureCacheJob job = new LectureCacheJob(this.courseId, this.callback, this.tag);
        job.setError(error);
        JobManager.getInstance().addJob(job);
    }
}
