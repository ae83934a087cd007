/*
 * Success listener used by syncSections. It logs the raw JSON at debug level, parses it into
 * lectures with the DAO given at construction, and passes the list to onSuccess. Any exception,
 * including one thrown by onSuccess, is printed and sent to onFailure, and no save job is queued.
 */
package cn.welsadex.course.control.api;

import cn.welsadex.course.domain.dao.lecture.LectureDao;
import cn.welsadex.course.utils.Logger;

import java.util.List;

import org.json.JSONObject;

import com.android.volley.Response;

class SectionsCacheHandler implements Response.Listener {
    final LectureApi api;
    final LectureDao dao;
    final RequestCallback callback;
    final Object tag;

    SectionsCacheHandler(LectureApi api, LectureDao dao, RequestCallback callback, Object tag) {
        this.api = api;
        this.dao = dao;
        this.callback = callback;
        this.tag = tag;
    }

    @Override
    public void onResponse(Object response) {
        this.saveSections((JSONObject) response);
    }

    public void saveSections(JSONObject response) {
        try {
            Logger.debug(LectureApi.TAG, response.toString());
            List lectures = this.dao.parseSections(response);
            this.callback.onSuccess(lectures, this.tag);
        }
        catch (Exception e) {
            e.printStackTrace();
            this.callback.onFailure(e, this.tag);
        }
    }
}
