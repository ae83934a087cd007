/*
 * Handler that ends the splash screen: any message, whatever its content, launches the next
 * activity and finishes the splash.
 */
package cn.welsadex.course;

import android.os.Handler;
import android.os.Message;

import cn.welsadex.course.utils.Logger;

import java.lang.ref.WeakReference;

class SplashHandler extends Handler{
   /**
    * Held weakly so a pending message does not keep a destroyed splash screen alive; handleMessage
    * then only logs and returns.
    */
   private WeakReference activityRef = null;

    public SplashHandler(SplashActivity splashActivity) {
        this.activityRef = new WeakReference(splashActivity);
    }

    @Override
    public void handleMessage(Message message){
        final SplashActivity splashActivity = (SplashActivity)this.activityRef.get();
        if (splashActivity == null) {
            Logger.info(SplashActivity.TAG, " mainActivity 为空");
            return;
        }
        SplashActivity.startNextActivity(splashActivity);
        splashActivity.finish();
    }
}
