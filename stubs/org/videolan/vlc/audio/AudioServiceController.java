// Stand-in for VLC's AudioServiceController. There is no separate audio service here: binding answers
// "connected" on the main thread, and stop/unbind have nothing to stop.
package org.videolan.vlc.audio;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AudioServiceController {
    public interface AudioServiceConnectionListener {
        void onConnectionSuccess();

        void onConnectionFailed();
    }

    private static final AudioServiceController instance = new AudioServiceController();

    public static AudioServiceController getInstance() {
        return instance;
    }

    public void bindAudioService(Context context, final AudioServiceConnectionListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onConnectionSuccess();
                }
            }
        });
    }

    public void unbindAudioService(Context context) {
    }

    public void stop() {
    }
}
