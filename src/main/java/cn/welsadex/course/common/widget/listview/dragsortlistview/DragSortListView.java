/*
 * ListView that lets the user move a row by dragging it. A long press on an adapter row draws that
 * row into a bitmap, records where it came from, and begins a drag. While a drag is on,
 * onInterceptTouchEvent takes every touch from the rows. onTouchEvent then moves the floating
 * bitmap with the finger and scrolls when the finger is near the top or bottom. On release it
 * works out the target row, clamps it, and passes both positions to the drop listener.
 * dispatchDraw paints the translucent bitmap over the rows for as long as it exists.
 */
package cn.welsadex.course.common.widget.listview.dragsortlistview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

/**
 * ListView whose rows can be reordered: a long press lifts a row, it follows the finger (the list
 * scrolls near its edges), and lifting the finger tells the DragSortListener where it went.
 */
public class DragSortListView extends ListView implements AdapterView.OnItemLongClickListener {

    private DragSortListener dropListener;
    private Bitmap floatBitmap;
    private final Paint floatPaint = new Paint();
    /**
     * An adapter position with list headers not counted; -1 means no drag is in progress.
     */
    private int dragFrom = -1;
    private int floatTop;
    private int touchOffset;
    /**
     * The most recent touch Y, updated by both touch methods, so the long-press handler can see
     * where the finger is.
     */
    private int lastY;

    public DragSortListView(Context context) {
        this(context, null);
    }

    public DragSortListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        floatPaint.setAlpha(180);
        setOnItemLongClickListener(this);
    }

    public void setDropListener(DragSortListener listener) {
        this.dropListener = listener;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        int from = position - getHeaderViewsCount();
        // Long presses on header or footer views do not start a drag.
        if (from < 0 || from >= getCount() - getHeaderViewsCount() - getFooterViewsCount()) {
            return false;
        }
        view.setPressed(false);
        // Each side is at least 1, because Bitmap.createBitmap rejects a zero width or height.
        floatBitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()),
                Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(floatBitmap));
        dragFrom = from;
        floatTop = view.getTop();
        // This is the distance from the row's top to the finger, so the row keeps the same grip
        // while it follows the finger.
        touchOffset = lastY - view.getTop();
        invalidate();
        return true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        lastY = (int) ev.getY();
        // Returning true during a drag sends all further events to this list's onTouchEvent
        // instead of to the row views.
        return dragFrom >= 0 || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        lastY = (int) ev.getY();
        if (dragFrom < 0) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getAction()) {
        case MotionEvent.ACTION_MOVE:
            floatTop = lastY - touchOffset;
            // For example, in a 1200px-tall list the edge zone is 200px, and each move inside it
            // scrolls by 50px.
            int edge = getHeight() / 6;
            if (lastY < edge) {
                smoothScrollBy(-edge / 4, 0);
            } else if (lastY > getHeight() - edge) {
                smoothScrollBy(edge / 4, 0);
            }
            invalidate();
            break;
        case MotionEvent.ACTION_UP:
            int last = getCount() - getHeaderViewsCount() - getFooterViewsCount() - 1;
            // For example, with 1 header and a release over flat position 5, to is 4. A footer
            // gives a value past last and a header gives a negative value, and the clamp below
            // turns these into last and 0.
            int position = pointToPosition(getWidth() / 2, lastY);
            // off the rows: above them goes first, below them goes last
            int to = position == INVALID_POSITION ? (lastY < getHeight() / 2 ? 0 : last)
                    : position - getHeaderViewsCount();
            // stopDrag resets dragFrom, so the origin is kept first.
            int from = dragFrom;
            stopDrag();
            if (dropListener != null) {
                dropListener.drop(from, Math.max(0, Math.min(to, last)));
            }
            break;
        case MotionEvent.ACTION_CANCEL:
            stopDrag();
            break;
        default:
            break;
        }
        return true;
    }

    private void stopDrag() {
        dragFrom = -1;
        floatBitmap = null;
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (floatBitmap != null) {
            // Only the vertical position follows the finger; the bitmap always starts at x 0, and
            // floatPaint's alpha 180 makes it see-through.
            canvas.drawBitmap(floatBitmap, 0, floatTop, floatPaint);
        }
    }
}
