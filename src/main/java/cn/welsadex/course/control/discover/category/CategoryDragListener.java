/*
 * Applies a drag-and-drop reorder to the category list. It moves the dragged entity within the
 * adapter's list, refreshes the list, and saves the new order through CategorySortManager.
 */
package cn.welsadex.course.control.discover.category;

import cn.welsadex.course.common.widget.listview.dragsortlistview.DragSortListener;
import cn.welsadex.course.domain.entity.category.CategoryEntity;

class CategoryDragListener implements DragSortListener {

    final CategoryFragment fragment;

    CategoryDragListener(CategoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void drop(int from, int to) {
        // Dropping an item at its starting position changes nothing, so no save takes place.
        if (from != to) {
            CategoryEntity entity = (CategoryEntity) fragment.adapter.getItem(from);
            fragment.adapter.removeCategory(entity);
            // The entity is removed before it is inserted, so the index to refers to positions in
            // the list after the removal.
            fragment.adapter.insertCategory(to, entity);
            fragment.adapter.notifyDataSetChanged();
            // save the new order
            CategorySortManager.getInstance().saveSortNames(fragment.getActivity(), fragment.adapter.getCategories());
        }
    }
}
