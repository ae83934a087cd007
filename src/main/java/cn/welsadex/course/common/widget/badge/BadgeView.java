/*
 * Shows a small text badge over a target view. The constructor takes the target out of its parent
 * and puts a new FrameLayout at the same index, with the same layout params. The target fills that
 * frame and the badge is added on top of it. applyLayout turns the chosen corner and margin into
 * the badge's FrameLayout gravity and margins, and runs again after every setter. show and hide
 * only change visibility, and the badge starts hidden.
 */
package cn.welsadex.course.common.widget.badge;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.welsadex.course.R;

/**
 * Small label over a corner of a target view (e.g. a count). The target is put into a new
 * FrameLayout in its place, with the badge on top. The badge starts hidden.
 */
public class BadgeView extends TextView {

    public static final int POSITION_TOP_LEFT = 1;
    public static final int POSITION_TOP_RIGHT = 2;
    public static final int POSITION_BOTTOM_LEFT = 3;
    public static final int POSITION_BOTTOM_RIGHT = 4;
    public static final int POSITION_CENTER = 5;

    /**
     * The default is top right; any value that is not one of the other four constants is treated
     * as top right too.
     */
    private int position = POSITION_TOP_RIGHT;
    /**
     * The same margin is applied to all four sides, starting at 0.
     */
    private int margin;

    public BadgeView(Context context, View target) {
        super(context);
        setBackgroundResource(R.drawable.badge_default_bg);
        setTextColor(getResources().getColor(android.R.color.white));
        setGravity(Gravity.CENTER);
        setVisibility(View.GONE);
        ViewParent parent = target.getParent();
        // A target without a ViewGroup parent is not wrapped, so the badge is never attached and
        // applyLayout returns early.
        if (parent instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) parent;
            int index = group.indexOfChild(target);
            ViewGroup.LayoutParams lp = target.getLayoutParams();
            // The target must be detached before it can be added to the container, because a view
            // that still has a parent cannot be added to another one.
            group.removeView(target);
            FrameLayout container = new FrameLayout(context);
            // The container takes over the target's old slot and params, so it sits where the
            // target did in the parent's layout.
            group.addView(container, index, lp);
            container.addView(target, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            container.addView(this, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        applyLayout();
    }

    public void setBadgePosition(int position) {
        this.position = position;
        applyLayout();
    }

    public void setBadgeMargin(int margin) {
        this.margin = margin;
        applyLayout();
    }

    public void show() {
        setVisibility(View.VISIBLE);
    }

    public void hide() {
        setVisibility(View.GONE);
    }

    private void applyLayout() {
        // Until the badge is inside a FrameLayout it has no FrameLayout params, and there is
        // nowhere to store gravity.
        if (!(getLayoutParams() instanceof FrameLayout.LayoutParams)) {
            return;
        }
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) getLayoutParams();
        switch (position) {
        case POSITION_TOP_LEFT:
            lp.gravity = Gravity.LEFT | Gravity.TOP;
            break;
        case POSITION_BOTTOM_LEFT:
            lp.gravity = Gravity.LEFT | Gravity.BOTTOM;
            break;
        case POSITION_BOTTOM_RIGHT:
            lp.gravity = Gravity.RIGHT | Gravity.BOTTOM;
            break;
        case POSITION_CENTER:
            lp.gravity = Gravity.CENTER;
            break;
        default:
            lp.gravity = Gravity.RIGHT | Gravity.TOP;
            break;
        }
        lp.setMargins(margin, margin, margin, margin);
        // The params are set again so that the gravity and margin changes trigger a new layout.
        setLayoutParams(lp);
    }
}
