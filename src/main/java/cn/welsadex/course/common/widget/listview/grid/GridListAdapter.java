/*
 * Turns a BaseAdapter of single items into an adapter of rows for a GridListView, each row holding
 * getColumnCount() cells. The constructor stores itself on the view's gridAdapter field and
 * watches the inner adapter, passing its change and invalidation signals on as its own. getView
 * either reuses a row with the right number of cells or builds a new one of equally weighted
 * FrameLayouts. It then fills each cell with the inner adapter's view for its index, optionally
 * wrapped in an inflated item layout. Spacing comes from the view's innerMargin, rowItemMarginLeft
 * and rowItemMarginRight.
 */
package cn.welsadex.course.common.widget.listview.grid;

import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

/**
 * Lays the items of an inner adapter out in rows for a GridListView: as many per row as the
 * view's item width allows, sharing the row's width. A change of the inner adapter's data
 * refreshes the rows too.
 */
public class GridListAdapter extends BaseAdapter {

    private final GridListView listView;
    private final BaseAdapter adapter;
    private int itemLayout;
    private int itemContainerId;

    public GridListAdapter(GridListView listView, BaseAdapter adapter) {
        this.listView = listView;
        this.adapter = adapter;
        listView.gridAdapter = this;
        // Without this, changes to the inner data would not reach the list, since the list only
        // observes this row adapter.
        adapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onInvalidated() {
                notifyDataSetInvalidated();
            }
        });
    }

    /**
     * Wraps every item in a view inflated from layout; the item goes into its child containerId.
     */
    public void setItemLayout(int layout, int containerId) {
        // A layout of 0, the default, means items are placed straight into their cells with no
        // wrapper.
        this.itemLayout = layout;
        this.itemContainerId = containerId;
    }

    @Override
    public int getCount() {
        int columns = listView.getColumnCount();
        // Ceiling division: 7 items in 3 columns give (7 + 2) / 3 = 3 rows, and the last row has
        // one item.
        return (adapter.getCount() + columns - 1) / columns;
    }

    @Override
    public Object getItem(int position) {
        // Items are rows here, so the row index is the only item there is.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int columns = listView.getColumnCount();
        LinearLayout row;
        // A reused row built for a different column count is not used; a new row is built instead.
        if (convertView instanceof LinearLayout && ((LinearLayout) convertView).getChildCount() == columns) {
            row = (LinearLayout) convertView;
        } else {
            row = new LinearLayout(parent.getContext());
            row.setOrientation(LinearLayout.HORIZONTAL);
            for (int i = 0; i < columns; i++) {
                // Zero width with weight 1 splits the row width equally among the cells, whatever
                // their content.
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0,
                        ViewGroup.LayoutParams.WRAP_CONTENT, 1);
                // Only the gaps between cells get innerMargin; the row's outer margins come from
                // the padding below.
                lp.leftMargin = i > 0 ? (int) listView.innerMargin : 0;
                row.addView(new FrameLayout(parent.getContext()), lp);
            }
        }
        row.setPadding((int) listView.rowItemMarginLeft, (int) listView.innerMargin,
                (int) listView.rowItemMarginRight, 0);
        for (int i = 0; i < columns; i++) {
            FrameLayout cell = (FrameLayout) row.getChildAt(i);
            // This is the inner adapter's index for the cell; for example, row 2, column 1 in 3
            // columns is item 7.
            int index = position * columns + i;
            if (index >= adapter.getCount()) {
                // The empty cells of a short last row stay INVISIBLE, not GONE, so they keep their
                // width and the filled cells stay the same size as in full rows.
                cell.setVisibility(View.INVISIBLE);
                continue;
            }
            cell.setVisibility(View.VISIBLE);
            ViewGroup container = cell;
            if (itemLayout != 0) {
                // The wrapper is inflated only once per cell; a reused cell keeps it and has its
                // container looked up again.
                if (cell.getChildCount() == 0) {
                    cell.addView(LayoutInflater.from(parent.getContext()).inflate(itemLayout, cell, false));
                }
                container = (ViewGroup) cell.getChildAt(0).findViewById(itemContainerId);
            }
            // The container's current child is passed as convertView so the inner adapter can
            // rebind it.
            View old = container.getChildCount() > 0 ? container.getChildAt(0) : null;
            View item = adapter.getView(index, old, container);
            // The container is only emptied and refilled when the inner adapter returns a
            // different view from the one it was given.
            if (item != old) {
                container.removeAllViews();
                container.addView(item);
            }
        }
        return row;
    }
}
