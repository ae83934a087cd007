/*
 * Pairs a level number with a list of CategoryEntity items; the list starts as an empty ArrayList,
 * and setItems swaps in the caller's own list instead of copying it.
 */
package cn.welsadex.course.domain.entity.category;

import java.util.ArrayList;
import java.util.List;

public class CategoryInfo {
    private int level;
    private List<CategoryEntity> items;

    public CategoryInfo() {
        items = new ArrayList<CategoryEntity>();
    }

    public void setLevel(int l) {
        level = l;
    }

    public List<CategoryEntity> getItems() {
        return items;
    }

    public void setItems(List<CategoryEntity> its) {
        items = its;
    }
}
