/*
 * Toggles fullscreen on the lecture study screen by reading the info layout's height. A positive
 * height calls exitFullscreen, while zero, as before layout, calls enterFullscreen.
 */
package cn.welsadex.course.control.my;

import android.annotation.SuppressLint;
import android.view.View;

class LectureToggleClickListener implements View.OnClickListener {

    final LectureStudyActivity activity;

    LectureToggleClickListener(LectureStudyActivity activity) {
        this.activity = activity;
    }

    @SuppressLint("NewApi")
    @Override
    public void onClick(View view) {
        if (activity.infoLayout.getHeight() > 0) {
            activity.exitFullscreen();
        } else {
            activity.enterFullscreen();
        }
    }

}
