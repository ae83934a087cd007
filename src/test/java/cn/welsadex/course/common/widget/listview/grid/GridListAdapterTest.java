/*
 * Checks that GridListAdapter wraps an ordinary adapter and packs its items into list rows. The
 * number of items per row comes from GridListView's width, item width and inner margin. The first
 * test traces row counts before and after layout and after data changes, and the padding of the
 * last row's empty cells. The second test checks that a padding change made while a layout is
 * pending is applied, and the column count recomputed from it.
 */
package cn.welsadex.course.common.widget.listview.grid;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Rows hold as many items as fit the list's width, and follow the inner adapter's data.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class GridListAdapterTest {

    @Test
    public void itemsArePackedIntoRowsByWidth() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        GridListView listView = new GridListView(activity);
        // The item width and the margin between items are the inputs to the per-row count.
        listView.setItemWidth(300);
        listView.setInnerMargin(20);
        List<String> items = new ArrayList<String>(Arrays.asList("1", "2", "3", "4", "5", "6", "7"));
        ArrayAdapter<String> inner = new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, items);
        // The wrapper is built without being set on the list, so its counts are read directly.
        GridListAdapter adapter = new GridListAdapter(listView, inner);
        // before layout one item per row
        assertEquals(7, adapter.getCount());

        listView.layout(0, 0, 1000, 2000);
        // (1000 + 20) / (300 + 20) = 3 per row
        assertEquals(3, adapter.getCount());
        // Seven items at 3 per row give rows [1,2,3], [4,5,6] and [7]. Row 2 still has three
        // cells, with only the first one holding an item.
        ViewGroup lastRow = (ViewGroup) adapter.getView(2, null, listView);
        assertEquals(3, lastRow.getChildCount());
        assertEquals(View.VISIBLE, lastRow.getChildAt(0).getVisibility());
        // Cells without an item are INVISIBLE rather than GONE, so they keep their width and the
        // last item stays in the first column.
        assertEquals(View.INVISIBLE, lastRow.getChildAt(1).getVisibility());

        // Ten items now need ceil(10 / 3) = 4 rows. The wrapper must follow the inner adapter's
        // data changes without being set again.
        inner.add("8");
        inner.add("9");
        inner.add("10");
        assertEquals(4, adapter.getCount());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void newPaddingOfALaidOutGridIsResolved() {
        // the Discover grid clears its padding when the banners arrive, while a layout is pending
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        GridListView listView = new GridListView(activity);
        listView.setItemWidth(100);
        listView.setAdapter(new GridListAdapter(listView, new ArrayAdapter<String>(activity,
                android.R.layout.simple_list_item_1, Arrays.asList("1", "2", "3", "4", "5"))));
        // This padding is set before the list is attached and laid out.
        listView.setPadding(8, 0, 8, 0);
        activity.setContentView(listView);
        shadowOf(Looper.getMainLooper()).idle();
        // A layout is pending when the padding is cleared, so the new padding must still be
        // resolved in that pass.
        listView.requestLayout();
        listView.setPadding(0, 0, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, listView.getPaddingLeft());
        // The column count must come from the full width, now that the padding is zero.
        assertEquals(listView.getWidth() / 100, listView.getColumnCount());
    }
}
