package cn.welsadex.course.common.widget.popup;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import cn.welsadex.course.common.widget.badge.BadgeView;

/**
 * Unread-message mark over an anchor view. It lives in the anchor's own view tree (a BadgeView),
 * so it can be set up while the screen's views are still being created.
 */
public class MessagePopup {

    private final BadgeView badge;

    public MessagePopup(Activity activity, View anchor) {
        badge = new BadgeView(activity, anchor);
    }

    public void setWidth(int width) {
        badge.setWidth(width);
    }

    public void setHeight(int height) {
        badge.setHeight(height);
    }

    /**
     * Places the mark inside the anchor: gravity as in Gravity, then the margins from its edges.
     */
    public void showAt(int gravity, int left, int top, int right, int bottom) {
        if (badge.getLayoutParams() instanceof FrameLayout.LayoutParams) {
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) badge.getLayoutParams();
            lp.gravity = gravity;
            lp.setMargins(left, top, right, bottom);
            badge.setLayoutParams(lp);
        }
    }

    public void setBackgroundResource(int resid) {
        badge.setBackgroundResource(resid);
    }

    public void showBadge() {
        badge.show();
    }

    public void hideBadge() {
        badge.hide();
    }
}
