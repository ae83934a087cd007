package cn.welsadex.course.common.widget.scroll;

import android.view.View;

/**
 * Links the pages of a tabbed screen with the header they share. The activity moves the header
 * when a page scrolls (onChildScrolled); a page lines its content up with the header when it
 * becomes current (onHeaderTranslate).
 */
public interface PageScrollCallback {

    /**
     * @param visibleHeaderHeight height of the header part still on screen
     * @param translationY the header's translation, 0 or negative
     */
    void onHeaderTranslate(int visibleHeaderHeight, int translationY);

    /**
     * @param child the scrolled list or scroll view
     * @param page the position of the page that scrolled
     */
    void onChildScrolled(View child, int page);
}
