/*
 * Error listener for the progress upload in loadSections. After the inherited DefaultErrorListener
 * handling, it queues a LectureCacheJob for the course that carries the error, the callback and
 * the tag. The caller's result therefore comes from that job, not from this listener.
 */
package cn.welsadex.course.control.api;

import cn.welsadex.course.control.job.JobManager;
import cn.welsadex.course.control.job.LectureCacheJob;

import com.android.volley.VolleyError;

class LocalSectionsErrorHandler extends DefaultErrorListener {
    final LectureApi api;
    final String courseId;
    final RequestCallback callback;
    final Object tag;

    LocalSectionsErrorHandler(LectureApi api, String courseId, RequestCallback callback, Object tag) {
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
