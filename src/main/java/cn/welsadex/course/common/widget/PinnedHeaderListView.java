/*
 * Pins the group row of the topmost visible section over the top of a ListView that is backed by
 * an ExpandableAdapter. After the rows are drawn, dispatchDraw finds the group of the first
 * visible adapter row and gets that group's view from the adapter. It measures the view to the
 * list's inner width, lays it out, and draws it at the top padding. When the next group's row
 * comes within that height of the top, the pinned view is shifted up so the incoming row pushes it
 * out. pinnedView is held between draws and passed back to the adapter for reuse.
 */
package cn.welsadex.course.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * ListView over an ExpandableAdapter that draws the group row of the topmost section pinned at
 * its top; the next group row pushes it up. List header views scroll normally.
 */
public class PinnedHeaderListView extends ListView {

    private View pinnedView;

    public PinnedHeaderListView(Context context) {
        super(context);
    }

    public PinnedHeaderListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The list wraps its adapter in a HeaderViewListAdapter once header or footer views are added,
     * so it is unwrapped. Any other adapter type yields null, and then nothing is pinned.
     */
    private ExpandableAdapter getExpandableAdapter() {
        ListAdapter adapter = getAdapter();
        if (adapter instanceof HeaderViewListAdapter) {
            adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
        }
        return adapter instanceof ExpandableAdapter ? (ExpandableAdapter) adapter : null;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        ExpandableAdapter adapter = getExpandableAdapter();
        // This is an adapter position. While list header views are still on screen it is negative,
        // and nothing is pinned until they scroll away.
        int first = getFirstVisiblePosition() - getHeaderViewsCount();
        if (adapter == null || getChildCount() == 0 || first < 0 || first >= adapter.getCount()) {
            return;
        }
        int group = adapter.getGroupForPosition(first);
        // The last pinned view is passed as convertView so the adapter can rebind it instead of
        // inflating a new one on every frame.
        pinnedView = adapter.getGroupView(group, pinnedView, this);
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        pinnedView.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        int height = pinnedView.getMeasuredHeight();
        pinnedView.layout(0, 0, width, height);

        // the next group row pushes the pinned one up
        int offset = 0;
        // next is the child index of the following group's row among the on-screen children. For
        // example, a pinned height of 60 and a next row top of 40 give offset -20, so the pinned
        // row is drawn 20px higher.
        int next = adapter.getGroupPosition(group + 1) + getHeaderViewsCount() - getFirstVisiblePosition();
        if (group + 1 < adapter.getGroupCount() && next < getChildCount()) {
            int top = getChildAt(next).getTop();
            if (top < height) {
                offset = top - height;
            }
        }
        int saved = canvas.save();
        canvas.translate(getPaddingLeft(), getPaddingTop() + offset);
        // The clip keeps the pinned view from drawing outside its own width and height.
        canvas.clipRect(0, 0, width, height);
        pinnedView.draw(canvas);
        canvas.restoreToCount(saved);
    }
}
