/*
 * Click handler that puts the lecture study screen into its loading state and then requests the
 * lecture again by its id.
 */
package cn.welsadex.course.control.my;

import android.view.View;

class LectureStudyClickListener implements View.OnClickListener {

    final LectureStudyActivity activity;

    LectureStudyClickListener(LectureStudyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.showLoading();
        activity.loadLectureById();
    }
    
}
