package cn.welsadex.course.common.widget.listview.dragsortlistview;

/**
 * Told where a dragged row was dropped. Both are adapter positions (list headers not counted);
 * to is the row's position once it has been removed from from.
 */
public interface DragSortListener {

    void drop(int from, int to);
}
