/*
 * Handles the category list response for CategoryFragment. It parses the items, reorders them by
 * the cached order, stores them in the fragment and its adapter, and shows the list. Failures and
 * parse exceptions show the error view instead.
 */
package cn.welsadex.course.control.discover.category;

import cn.welsadex.course.control.api.ResultCallback;
import cn.welsadex.course.domain.dao.category.CategoryParser;
import cn.welsadex.course.domain.entity.category.CategoryInfo;

import org.json.JSONObject;

class CategoryListCallback implements ResultCallback {

    final CategoryFragment fragment;

    CategoryListCallback(CategoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(Exception e, Object userData) {
        e.printStackTrace();
        fragment.showErrorView();
    }

    @Override
    public void onSuccess(JSONObject response, Object userData) {
        try {
            CategoryInfo info = CategoryParser.parseCategory(response);

            fragment.categories = info.getItems();

            // Reorders the items by the order cached through CategorySortManager, which is where
            // CategoryDragListener saves each drop.
            fragment.categories = CategorySortManager.getInstance().sortByCachedOrder(fragment.getActivity(), fragment.categories);
            // The adapter shares this list, so later drags reorder the fragment's categories too.
            fragment.adapter.setCategories(fragment.categories);
            fragment.adapter.notifyDataSetChanged();

            fragment.showListView();
        } catch (Exception e) {
            e.printStackTrace();
            fragment.showErrorView();
        }
    }
}
