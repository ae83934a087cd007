/*
 * Keeps a user-chosen category order as a list of titles in SharedPreferences and reorders new
 * category lists by that order. saveSortNames turns entities into titles and passes them to
 * saveSortList, which stores the list as text from DurationUtils.toJson under one key.
 * loadSortList reads that text back through DurationUtils.fromJson. sortByCachedOrder calls
 * loadSortList and pulls matching entities out of a working copy one title at a time with
 * removeCategoryByName, so a saved order must exist before any reordering happens.
 */
package cn.welsadex.course.control.discover.category;

import android.content.Context;
import android.content.SharedPreferences;

import cn.welsadex.course.domain.entity.category.CategoryEntity;
import cn.welsadex.course.utils.DurationUtils;
import cn.welsadex.course.utils.Logger;

import java.util.ArrayList;
import java.util.List;

public class CategorySortManager {
    private static final String KEY_CATEGORY_LIST = "CategorySortList";
    private static final String SP_NAME = "CategorySortSave_SP_NAME";
    private static final String TAG = CategorySortManager.class.getSimpleName();
    /**
     * getInstance creates this lazily with double-checked locking; volatile lets other threads see
     * the fully built instance after the unsynchronized first check.
     */
    private static volatile CategorySortManager instance = null;

    public static CategorySortManager getInstance() {
        if (instance == null) {
            synchronized (CategorySortManager.class) {
                if (instance == null) {
                    instance = new CategorySortManager();
                }
            }
        }
        return instance;
    }

    /**
     * Returns null when the context is null or nothing has been saved yet, so callers must treat
     * null as no saved order.
     */
    public List<String> loadSortList(Context context) {
        if (context != null) {
            String listStr = context.getSharedPreferences(SP_NAME, 0).getString(KEY_CATEGORY_LIST, null);
            if (listStr != null) {
                Logger.debug(TAG, "\u5f97\u5230\u6570\u636e " + DurationUtils.fromJson(listStr));
                return DurationUtils.fromJson(listStr);
            }
        }
        return null;
    }

    public void saveSortList(Context context, List<String> sortList) {
        if (context != null && sortList != null) {
            SharedPreferences.Editor editor = context.getSharedPreferences(SP_NAME, 0).edit();
            Logger.debug(TAG, " \u4fdd\u5b58\u6570\u636e " + DurationUtils.toJson(sortList));
            editor.putString(KEY_CATEGORY_LIST, DurationUtils.toJson(sortList));
            // commit() writes synchronously on the calling thread. A null context or list skips
            // the write and leaves any earlier order in place.
            editor.commit();
        }
    }

    /**
     * Only titles are stored, so two categories with the same title cannot be told apart when the
     * order is applied.
     */
    public void saveSortNames(Context context, List<CategoryEntity> sortList) {
        if (sortList != null) {
            List<String> nameList = new ArrayList<>(sortList.size());
            for (CategoryEntity entity : sortList) {
                nameList.add(entity.getTitle());
            }
            saveSortList(context, nameList);
        }
    }

    /**
     * Example: saved [B, A] with incoming [A, B, C] gives [B, A, C]. Saved titles that no longer
     * exist are skipped, and new categories keep their incoming order at the end. With no saved
     * order or a null argument, the caller's own list is returned, not a copy.
     */
    public List<CategoryEntity> sortByCachedOrder(Context context, List<CategoryEntity> originList) {
        if (context != null && originList != null) {
            List<String> cachedList = loadSortList(context);
            if (cachedList != null) {
                List<CategoryEntity> sortedList = new ArrayList<>(originList.size());
                // temp is a working copy, so removals leave the caller's list unchanged, and
                // whatever remains in it afterwards is exactly the unmatched categories.
                List<CategoryEntity> temp = new ArrayList<>(originList.size());
                temp.addAll(originList);
                for (int i = 0; i < cachedList.size(); i++) {
                    CategoryEntity entity = removeCategoryByName(temp, cachedList.get(i));
                    if (entity != null) {
                        sortedList.add(entity);
                    }
                }
                if (!temp.isEmpty()) {
                    sortedList.addAll(temp);
                }
                return sortedList;
            }
            return originList;
        }
        return originList;
    }

    /**
     * Removes and returns the first entity whose title equals the name, or returns null.
     * getTitle() is called before equals, so every entity in the list needs a non-null title.
     */
    private CategoryEntity removeCategoryByName(List<CategoryEntity> list, String categoryName) {
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                CategoryEntity entity = list.get(i);
                if (entity.getTitle().equals(categoryName)) {
                    list.remove(i);
                    return entity;
                }
            }
            return null;
        }
        return null;
    }
}
