/*
 * Click handler that opens the lecture study screen for the lecture captured at construction,
 * starting from the course study screen; the clicked view is never read.
 */
package cn.welsadex.course.control.my;

import android.view.View;

import cn.welsadex.course.domain.entity.lecture.Lecture;

class CourseLectureClickListener implements View.OnClickListener {

    final CourseStudyActivity activity;

    final Lecture lecture;

    CourseLectureClickListener(CourseStudyActivity activity, Lecture lecture) {
        this.activity = activity;
        this.lecture = lecture;
    }

    @Override
    public void onClick(View view) {
        LectureStudyActivity.start(activity, lecture);
    }

}
