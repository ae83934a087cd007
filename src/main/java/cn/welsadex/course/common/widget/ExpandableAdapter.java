package cn.welsadex.course.common.widget;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * Adapter of a list in sections: each group row is followed by its child rows, all in one flat
 * list. A PinnedHeaderListView keeps the current group row at its top.
 */
public abstract class ExpandableAdapter extends BaseAdapter {

    private static final int TYPE_GROUP = 0;
    private static final int TYPE_CHILD = 1;

    public abstract int getGroupCount();

    public abstract int getChildrenCount(int groupPosition);

    public abstract Object getChild(int groupPosition, int childPosition);

    public abstract long getChildId(int groupPosition, int childPosition);

    public abstract View getGroupView(int groupPosition, View convertView, ViewGroup parent);

    public abstract View getChildView(int groupPosition, int childPosition, View convertView, ViewGroup parent);

    /** The group the row at position belongs to, or -1 past the end. */
    public int getGroupForPosition(int position) {
        for (int group = 0; group < getGroupCount(); group++) {
            int size = 1 + getChildrenCount(group);
            if (position < size) {
                return group;
            }
            position -= size;
        }
        return -1;
    }

    /** The flat position of a group's row. */
    public int getGroupPosition(int groupPosition) {
        int position = 0;
        for (int group = 0; group < groupPosition; group++) {
            position += 1 + getChildrenCount(group);
        }
        return position;
    }

    /** The child index of the row at position within its group, or -1 for the group row. */
    private int getChildForPosition(int position) {
        int group = getGroupForPosition(position);
        return position - getGroupPosition(group) - 1;
    }

    @Override
    public int getCount() {
        int count = 0;
        for (int group = 0; group < getGroupCount(); group++) {
            count += 1 + getChildrenCount(group);
        }
        return count;
    }

    @Override
    public Object getItem(int position) {
        int child = getChildForPosition(position);
        return child < 0 ? null : getChild(getGroupForPosition(position), child);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return getChildForPosition(position) < 0 ? TYPE_GROUP : TYPE_CHILD;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    @Override
    public boolean isEnabled(int position) {
        return getChildForPosition(position) >= 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int group = getGroupForPosition(position);
        int child = getChildForPosition(position);
        return child < 0 ? getGroupView(group, convertView, parent)
                : getChildView(group, child, convertView, parent);
    }
}
