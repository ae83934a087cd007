/*
 * Retry handler that replays the lecture's video once NetworkUtils.checkNetwork succeeds. It hides
 * the panel and picks the local file or the online stream in the same way as the mobile play
 * handler.
 */
package cn.welsadex.course.control.my;

import android.view.View;

import cn.welsadex.course.utils.NetworkUtils;

class RetryPlayClickListener implements View.OnClickListener {

    final LectureStudyActivity activity;

    RetryPlayClickListener(LectureStudyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if(NetworkUtils.checkNetwork(activity)) {
            activity.panelView.setVisibility(View.GONE);
            // Here mobile-network playback is switched off before playing, which is the reverse of
            // the mobile play handler.
            activity.videoPlayer.setMobileNetworkAllowed(false);
            if(activity.isDownloaded) {
                activity.videoPlayer.playLocal(activity.lecture.getVideoId(), activity.videoUrl, activity.lecture.getVideoTitle());
            } else {
                activity.videoPlayer.playOnline(activity.lecture.getVideoId());
            }
        }
    }
    
}
