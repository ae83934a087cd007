/*
 * Checks that ExpandableAdapter flattens groups and their children into one row list, and maps
 * each flat position back to its group or child. An anonymous subclass supplies only counts and
 * text views, and every child item is null. The test reads each row's text through getView and
 * checks the position mapping, enabled state, view type and item lookup against that layout.
 */
package cn.welsadex.course.common.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The sections are laid out flat: each group row, then its children; group rows are headers,
 * not items, and a null child (as the lecture list returns) is allowed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ExpandableAdapterTest {

    /**
     * Child counts per group. Group 1 has none, so its header row stands alone between the other
     * two groups.
     */
    private final int[] children = { 2, 0, 3 };

    /**
     * Each view is a fresh TextView labelled "g" plus the group, or "c" plus group and child. The
     * row order can then be read straight off the text.
     */
    private final ExpandableAdapter adapter = new ExpandableAdapter() {
        @Override
        public int getGroupCount() {
            return children.length;
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            return children[groupPosition];
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            return null;
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return 0;
        }

        @Override
        public View getGroupView(int groupPosition, View convertView, ViewGroup parent) {
            TextView view = new TextView(RuntimeEnvironment.getApplication());
            view.setText("g" + groupPosition);
            return view;
        }

        @Override
        public View getChildView(int groupPosition, int childPosition, View convertView, ViewGroup parent) {
            TextView view = new TextView(RuntimeEnvironment.getApplication());
            view.setText("c" + groupPosition + childPosition);
            return view;
        }
    };

    /**
     * getView gets no convert view and no parent, so the adapter itself must decide from the flat
     * position whether to build a group view or a child view.
     */
    private String text(int position) {
        return ((TextView) adapter.getView(position, null, null)).getText().toString();
    }

    @Test
    public void groupsAndChildrenAreFlattened() {
        // 3 header rows plus 2 + 0 + 3 children makes 8 rows.
        assertEquals(8, adapter.getCount());
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < adapter.getCount(); i++) {
            rows.append(text(i)).append(' ');
        }
        assertEquals("g0 c00 c01 g1 g2 c20 c21 c22 ", rows.toString());
        // Rows 0 to 2 belong to group 0, row 3 to group 1, and rows 4 to 7 to group 2, so position
        // 5 (c20) maps to group 2.
        assertEquals(2, adapter.getGroupForPosition(5));
        // Group 2's header sits at flat position 4, after g0, its two children and g1.
        assertEquals(4, adapter.getGroupPosition(2));
        // Row 3 is the header g1, so it is disabled; row 5 is a child, so it is enabled.
        assertFalse(adapter.isEnabled(3));
        assertTrue(adapter.isEnabled(5));
        // Rows 1 and 7 are children of different groups, but they share one view type.
        assertEquals(adapter.getItemViewType(1), adapter.getItemViewType(7));
        // The null that getChild returns passes through getItem unchanged.
        assertNull(adapter.getItem(1));
    }
}
