package cn.welsadex.course.common.widget.listview.grid;

import android.content.Context;
import android.util.AttributeSet;

import cn.welsadex.course.common.widget.listview.pulltorefresh.XListView;

/**
 * XListView whose rows (built by GridListAdapter) hold as many items side by side as fit its
 * width. Sizes are in pixels.
 */
public class GridListView extends XListView {

    float innerMargin;
    float itemWidth;
    float rowItemMarginLeft;
    float rowItemMarginRight;
    GridListAdapter gridAdapter;
    private int columnCount = 1;

    public GridListView(Context context) {
        super(context);
    }

    public GridListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Space between two items of a row, and between two rows. */
    public void setInnerMargin(float innerMargin) {
        this.innerMargin = innerMargin;
    }

    /** Smallest width of an item; it decides how many items a row holds. */
    public void setItemWidth(float itemWidth) {
        this.itemWidth = itemWidth;
    }

    public void setRowItemMarginLeft(float margin) {
        this.rowItemMarginLeft = margin;
    }

    public void setRowItemMarginRight(float margin) {
        this.rowItemMarginRight = margin;
    }

    /**
     * Items per row: at least one. Counted at layout, not here: the list asks its adapter's count
     * while it resolves its padding, and reading the padding from here would resolve it again.
     */
    int getColumnCount() {
        return columnCount;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        float width = getWidth() - getPaddingLeft() - getPaddingRight() - rowItemMarginLeft - rowItemMarginRight;
        int columns = itemWidth <= 0 || width <= 0 ? 1
                : Math.max(1, (int) ((width + innerMargin) / (itemWidth + innerMargin)));
        if (columns != columnCount) {
            columnCount = columns;
            if (gridAdapter != null) {
                // the rows are rebuilt for the new number of columns before this layout lays them
                // out; a later rebuild would leave the list counting the old rows
                // (IllegalStateException)
                gridAdapter.notifyDataSetChanged();
            }
        }
        super.onLayout(changed, l, t, r, b);
    }
}
