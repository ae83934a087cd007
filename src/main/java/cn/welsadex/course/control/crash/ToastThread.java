/*
 * Shows the retry toast from a separate thread while the crashed thread sleeps before the process
 * is killed.
 */
package cn.welsadex.course.control.crash;

import android.os.Looper;
import android.widget.Toast;

import cn.welsadex.course.R;
import cn.welsadex.course.utils.ToastUtils;

class ToastThread extends Thread {
  final CrashHandler crashHandler;

  ToastThread(CrashHandler crashHandler) {
    this.crashHandler = crashHandler;
  }

  @Override
  public void run() {
    // Toast needs a Looper on the calling thread, and loop() keeps this thread alive to show it.
    Looper.prepare();
    ToastUtils.show(crashHandler.context, crashHandler.context.getResources().getString(R.string.try_again),
        Toast.LENGTH_SHORT);
    Looper.loop();
  }
}
