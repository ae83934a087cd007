/*
 * Click handler that starts the lecture's video only after NetworkUtils.checkNetwork succeeds for
 * the screen. It hides the panel and plays the local file when the lecture is downloaded, and
 * otherwise streams it by video id.
 */
package cn.welsadex.course.control.my;

import android.view.View;

import cn.welsadex.course.utils.NetworkUtils;

class MobilePlayClickListener implements View.OnClickListener {

    final LectureStudyActivity activity;

    MobilePlayClickListener(LectureStudyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // When the check fails nothing changes: the panel stays visible and no playback starts.
        if(NetworkUtils.checkNetwork(activity)) {
            activity.panelView.setVisibility(View.GONE);
            // Passes true, allowing playback over the mobile network. Apart from that, this body matches
            // RetryPlayClickListener.
            activity.videoPlayer.setMobileNetworkAllowed(true);
            if(activity.isDownloaded) {
                activity.videoPlayer.playLocal(activity.lecture.getVideoId(), activity.videoUrl, activity.lecture.getVideoTitle());
            } else {
                activity.videoPlayer.playOnline(activity.lecture.getVideoId());
            }
        }
    }
    
}
