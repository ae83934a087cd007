/*
 * Carries completed add and delete results from the checker thread to the informer: message code 0
 * holds a Bundle with type and package_name, which handleMessage passes to notifyAppEvent; other
 * codes are ignored.
 */
package cn.branoren.learningcenter.app.monitor;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import cn.welsadex.course.utils.Logger;

import java.lang.ref.WeakReference;

class InformHandler extends Handler {
    /**
     * Weak, so pending messages do not keep the informer alive; once it is collected, messages are
     * dropped.
     */
    private WeakReference ownerRef = null;

    public InformHandler(LocalAppActionInformer owner) {
        ownerRef = new WeakReference(owner);
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        LocalAppActionInformer informer = (LocalAppActionInformer) ownerRef.get();

        if (informer != null) {
            switch (msg.what) {
                case 0:
                    Bundle b = msg.getData();
                    try {
                        informer.notifyAppEvent(b.getInt("type"), b.getString("package_name"));
                    } catch (Exception e) {
                        Logger.error("LocalAppActionInformer", e.getMessage());
                    }

                    break;
                default:
                    break;
            }
        }
    }
}
