/*
 * Moves the banner pager to the position posted by AutoScrollTask, on the looper of the thread
 * that created the handler. It holds the fragment weakly so pending messages do not keep it alive.
 * It drops any move that arrives within five seconds of the last banner touch; for example, a
 * touch 3000 ms earlier skips the move.
 */
package cn.welsadex.course.control.discover.recommend;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

import cn.welsadex.course.utils.Logger;

class ScrollHandler extends Handler {
    private WeakReference ownerRef;

    public ScrollHandler(CategoryCourseFragment fragment) {
        ownerRef = new WeakReference(fragment);
    }

    @Override
    public void handleMessage(Message msg) {
        if (ownerRef != null) {
            CategoryCourseFragment fragment = (CategoryCourseFragment) ownerRef.get();
            if (fragment != null) {
                long deltaLastTouchTime = System.currentTimeMillis() - fragment.lastTouchTime;
                if (deltaLastTouchTime < 5 * 1000) {
                    Logger.debug(CategoryCourseFragment.TAG, "刚刚点击了viewpager, 所以不需要自动滚动");
                } else {
                    fragment.bannerPager.setCurrentItem(msg.arg1);
                }
            }
        }
    }
}
