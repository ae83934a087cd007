/*
 * Timer task that works out the banner pager's next position on the timer thread and posts it to
 * the fragment's ScrollHandler, which makes the actual page change. Positions wrap with the banner
 * count; for example, item 2 of 3 banners gives (2 + 1) % 3 = 0. Nothing is sent while there are
 * no banners.
 */
package cn.welsadex.course.control.discover.recommend;

import android.os.Message;

import java.util.TimerTask;

class AutoScrollTask extends TimerTask {

    final CategoryCourseFragment fragment;

    AutoScrollTask(CategoryCourseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.bannerList != null && fragment.bannerList != null
                && fragment.bannerList.size() != 0) {
            int currentPosition = (fragment.bannerPager.getCurrentItem() + 1) % fragment.bannerList.size();
            Message message = Message.obtain();
            message.arg1 = currentPosition;
            fragment.scrollHandler.sendMessage(message);
        }
    }

}
