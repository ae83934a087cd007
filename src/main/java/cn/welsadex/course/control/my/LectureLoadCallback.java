/*
 * Request callback for loading a lecture. On success it stores the lecture on the study screen,
 * then shows the player and loads the lecture. On error it shows the retry view.
 */
package cn.welsadex.course.control.my;

import cn.welsadex.course.control.api.RequestCallback;
import cn.welsadex.course.domain.entity.lecture.Lecture;

class LectureLoadCallback implements RequestCallback {

    final LectureStudyActivity activity;

    LectureLoadCallback(LectureStudyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object data, Object extra) {
        // The cast throws ClassCastException if the request delivers anything other than a
        // Lecture.
        onLoaded((Lecture) data, extra);
    }

    public void onLoaded(Lecture lecture, Object extra) {
        activity.lecture = lecture;
        activity.showPlayer();
        activity.loadLecture();
    }

    @Override
    public void onError(Exception error, Object extra) {
        activity.showRetry();
    }

}
