/*
 * Lecture and section client that combines network calls with the local LectureDao; the inherited
 * keyValue and secretValue are sent as userId and token. loadSections picks one of three paths:
 * upload unsynced local progress and then fetch sections, fetch sections directly, or queue a
 * LectureCacheJob when offline. Fetch failures also fall back to that job through
 * SectionsErrorHandler. updateProgress saves progress locally before posting it, and syncSections
 * fetches and parses sections without the cache fallback.
 */
package cn.welsadex.course.control.api;

import cn.welsadex.course.MainApplication;
import cn.welsadex.course.common.net.VolleyHelper;
import cn.welsadex.course.control.api.url.ApiUrls;
import cn.welsadex.course.control.job.JobManager;
import cn.welsadex.course.control.job.LectureCacheJob;
import cn.welsadex.course.domain.DatabaseManager;
import cn.welsadex.course.domain.dao.lecture.LectureDao;
import cn.welsadex.course.domain.entity.lecture.Lecture;
import cn.welsadex.course.utils.NetworkUtils;
import cn.welsadex.course.utils.Uri;
import cn.welsadex.course.utils.UriBuilder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.Response;

public class LectureApi extends BaseApi {
    private static volatile LectureApi instance;
    static final String TAG = LectureApi.class.getSimpleName();

    public LectureApi() {
        super();
    }

    /**
     * Supplies the key and secret values that requests send as userId and token.
     */
    public LectureApi(String keyValue, String secretValue) {
        super(keyValue, secretValue);
    }

    public static LectureApi getInstance() {
        if (LectureApi.instance == null) {
            synchronized (LectureApi.class) {
                if (LectureApi.instance == null) {
                    LectureApi.instance = new LectureApi();
                }
            }
        }

        return LectureApi.instance;
    }

    /**
     * Sends GET courseBase/{courseId}/sections with token and userId as query parameters. The same
     * SectionsErrorHandler is the Volley error listener and also the fallback that
     * SectionsResponseHandler calls when parsing fails. As a result, both network errors and parse
     * failures end in a LectureCacheJob.
     */
    void fetchSections(String courseId, RequestCallback callback, Boolean refresh, Object tag) {
        String url = Uri.parse(ApiUrls.courseBase()).buildUpon().appendPath(courseId).appendPath("sections").toString();
        Map params = new HashMap();
        params.put("token", this.secretValue);
        params.put("userId", this.keyValue);
        String requestUrl = buildUrl(url, params);
        SectionsErrorHandler errorHandler = new SectionsErrorHandler(this, courseId, callback, tag);
        VolleyHelper.get(requestUrl, (JSONObject) null, new SectionsResponseHandler(this, callback, tag, courseId, errorHandler), errorHandler, tag);
    }

    /**
     * Posts progress for several lectures in one request to userBase/{keyValue}/lecture. Each
     * lecture becomes one {lectureId, status, force} object in a JSON array, which is sent as the
     * string form field progressList. A lecture whose fields throw JSONException is printed and
     * left out. Example: two pending lectures give an array of two objects in a single POST.
     */
    private void uploadProgress(List lectures, Response.Listener listener, Response.ErrorListener errorListener, Object tag) {
        UriBuilder builder = Uri.parse(ApiUrls.userBase()).buildUpon();
        builder.appendPath(this.keyValue);
        builder.appendPath("lecture");
        Map params = new HashMap();
        params.put("token", this.secretValue);
        JSONArray progressList = new JSONArray();
        for (int index = 0; index < lectures.size(); ++index) {
            JSONObject progress = new JSONObject();
            try {
                progress.put("lectureId", ((Lecture) lectures.get(index)).getId());
                progress.put("status", ((Lecture) lectures.get(index)).getStatus());
                progress.put("force", ((Lecture) lectures.get(index)).getForce());
                progressList.put(progress);
            }
            catch (JSONException e) {
                e.printStackTrace();
            }
        }

        params.put("progressList", progressList.toString());
        VolleyHelper.post(builder.toString(), params, listener, errorListener, tag);
    }

    /**
     * Sends one lecture's progress in the same progressList format as the list upload, as a
     * one-element array.
     */
    public void updateProgress(Lecture lecture, Object tag) {
        UriBuilder builder = Uri.parse(ApiUrls.userBase()).buildUpon();
        builder.appendPath(this.keyValue);
        builder.appendPath("lecture");
        Map params = new HashMap();
        params.put("token", this.secretValue);
        JSONArray progressList = new JSONArray();
        JSONObject progress = new JSONObject();
        try {
            progress.put("lectureId", lecture.getId());
            progress.put("status", lecture.getStatus());
            progress.put("force", lecture.getForce());
            progress.put("force", lecture.getForce());
            progressList.put(progress);
        }
        catch (JSONException e) {
            e.printStackTrace();
        }

        params.put("progressList", progressList.toString());
        // Store the progress locally before sending it; the handler marks it synced on success
        LectureDao dao = DatabaseManager.getInstance(MainApplication.getAppContext()).getDaoSession().getLectureDao();
        // getStatus and getForce are unboxed here, so both must be non-null.
        dao.saveProgress(lecture.getId(), lecture.getStatus().floatValue(), lecture.getForce().intValue());
        LectureProgressHandler progressHandler = new LectureProgressHandler(this, dao, lecture);
        // The error listener gets a null callback, so a failed upload reaches no caller, and
        // markSynced is not called.
        VolleyHelper.post(builder.toString(), params, progressHandler, new DefaultErrorListener(null, tag), tag);
    }

    /** Same as updateProgress. */
    public void uploadProgress(Lecture lecture, Object tag) {
        updateProgress(lecture, tag);
    }

    /**
     * GET apiBase/lecture/{lectureId}, with token and userId taken from the arguments rather than
     * from this instance; LectureInfoHandler parses the reply.
     */
    public void fetchLecture(String userId, String token, String lectureId, RequestCallback callback, Object tag) {
        UriBuilder builder = Uri.parse(ApiUrls.apiBase()).buildUpon();
        builder.appendPath("lecture");
        builder.appendPath(lectureId);
        Map params = new HashMap();
        params.put("token", token);
        params.put("userId", userId);
        VolleyHelper.get(buildUrl(builder.toString(), params), (JSONObject) null, new LectureInfoHandler(this, callback, tag), new LectureInfoErrorHandler(this, callback, tag), tag);
    }

    public void loadSections(String courseId, RequestCallback callback, Object tag) {
        String url = Uri.parse(ApiUrls.courseBase()).buildUpon().appendPath(courseId).appendPath("sections").toString();
        Map params = new HashMap();
        params.put("token", this.secretValue);
        params.put("userId", this.keyValue);
        buildUrl(url, params);
        // The network check picks the path: when online, requests go to the server; when offline,
        // the callback is handed to a queued LectureCacheJob.
        if (NetworkUtils.isNetworkAvailable(MainApplication.getAppContext())) {
            // Pending local progress is uploaded first, then the sections are fetched
            List pending = DatabaseManager.getInstance(MainApplication.getAppContext()).getDaoSession().getLectureDao().getUnsyncedLectures(courseId);
            // Example: two unsynced lectures cause one POST. Only after it succeeds does
            // SectionsReloadHandler fetch the sections; if it fails, LocalSectionsErrorHandler
            // queues a LectureCacheJob.
            if (pending != null && pending.size() > 0) {
                SectionsReloadHandler reloadHandler = new SectionsReloadHandler(this, courseId, callback, tag);
                LocalSectionsErrorHandler errorHandler = new LocalSectionsErrorHandler(this, courseId, callback, tag);
                this.uploadProgress(pending, reloadHandler, errorHandler, tag);
            }
            else {
                this.fetchSections(courseId, callback, Boolean.valueOf(false), tag);
            }
        }
        else {
            JobManager.getInstance().addJob(new LectureCacheJob(courseId, callback, tag));
        }
    }

    /**
     * GET courseBase/{courseId}/sections with no token or userId. SectionsCacheHandler parses the
     * reply with the DAO, and errors go straight to the callback through SectionsErrorCallback,
     * with no cache job.
     */
    public void syncSections(String courseId, RequestCallback callback, Object tag) {
        String url = Uri.parse(ApiUrls.courseBase()).buildUpon().appendPath(courseId).appendPath("sections").toString();
        LectureDao dao = DatabaseManager.getInstance(MainApplication.getAppContext()).getDaoSession().getLectureDao();
        VolleyHelper.get(url, (JSONObject) null, new SectionsCacheHandler(this, dao, callback, tag), new SectionsErrorCallback(this, callback, tag), tag);
    }

    /**
     * GET apiBase/lecture/{lectureId}/info through the inherited getNoParams.
     */
    public void fetchLectureInfo(String lectureId, RequestCallback callback, Object tag) {
        UriBuilder builder = Uri.parse(ApiUrls.apiBase()).buildUpon();
        builder.appendPath("lecture");
        builder.appendPath(lectureId);
        builder.appendPath("info");
        this.getNoParams(builder.toString(), callback, tag);
    }
}
