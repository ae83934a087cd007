/*
 * Receives the lecture request result. On success it picks a media path and resumes playback; on
 * failure it reports a load error to the player.
 */
package cn.welsadex.course.control.player;

import cn.welsadex.course.control.api.RequestCallback;
import cn.welsadex.course.domain.entity.lecture.LectureData;

class LectureLoadCallback implements RequestCallback<LectureData> {
    final VideoPlayer player;

    LectureLoadCallback(VideoPlayer vpr) {
        this.player = vpr;
    }

    @Override
    public void onSuccess(LectureData data, Object object) {
        // Results that arrive after the fragment is detached are dropped, since its activity and
        // views can't be used then.
        if (this.player.getActivity() != null && this.player.isAdded()) {
            // The preferred path is used when present; otherwise the plain path is used.
            if (data.getPreferredPath() != null) {
                this.player.setMediaPath(data.getPreferredPath());
            } else {
                this.player.setMediaPath(data.getPath());
            }
            this.player.resumePlayback();
        }
    }

    @Override
    public void onFailure(Exception exception, Object object) {
        // The stack trace is printed even when the fragment is detached.
        exception.printStackTrace();
        if (this.player.getActivity() != null && this.player.isAdded()) {
            this.player.onLoadFailed();
        }
    }
}
