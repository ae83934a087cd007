/*
 * Play button handler. It hides the panel and allows mobile-network playback. It then plays the
 * lecture's video from the local file when the screen marks it downloaded, and otherwise streams
 * it by video id.
 */
package cn.welsadex.course.control.my;

import android.view.View;

class LecturePlayClickListener implements View.OnClickListener {

    final LectureStudyActivity activity;

    LecturePlayClickListener(LectureStudyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.panelView.setVisibility(View.GONE);
        activity.videoPlayer.setMobileNetworkAllowed(true);
        if(activity.isDownloaded) {
            activity.videoPlayer.playLocal(activity.lecture.getVideoId(), activity.videoUrl, activity.lecture.getVideoTitle());
        } else {
            activity.videoPlayer.playOnline(activity.lecture.getVideoId());
        }
    }
    
}
