/*
 * When a progress POST succeeds, marks the stored lecture as synced in the LectureDao by its id.
 * The String body is ignored, and no callback is held, so success is reported nowhere else.
 */
package cn.welsadex.course.control.api;

import cn.welsadex.course.domain.dao.lecture.LectureDao;
import cn.welsadex.course.domain.entity.lecture.Lecture;

import com.android.volley.Response;

class LectureProgressHandler implements Response.Listener {
    final LectureApi api;
    final LectureDao dao;
    final Lecture lecture;

    LectureProgressHandler(LectureApi api, LectureDao dao, Lecture lecture) {
        this.api = api;
        this.dao = dao;
        this.lecture = lecture;
    }

    @Override
    public void onResponse(Object response) {
        this.markLectureSynced((String) response);
    }

    public void markLectureSynced(String response) {
        this.dao.markSynced(this.lecture.getId());
    }
}
