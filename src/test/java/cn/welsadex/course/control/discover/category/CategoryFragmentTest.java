/*
 * Checks under Robolectric that the category list loads, and that a drag-and-drop reorder is kept
 * and applied again by a freshly shown fragment. It also checks that a row opens a paged category
 * screen, and that CategorySortManager merges a saved order of names into a loaded list. Every
 * screen is shown through show(), which waits for the load to finish. titles() turns entity lists
 * into strings the assertions can compare.
 */
package cn.welsadex.course.control.discover.category;

import static cn.welsadex.course.TestSupport.await;
import static cn.welsadex.course.TestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;

import cn.welsadex.course.R;
import cn.welsadex.course.TestSupport;
import cn.welsadex.course.domain.entity.category.CategoryEntity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

/** D3: the category list, reordered by dragging, keeps its order; D4: a category's own screen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = TestSupport.SCREEN)
public class CategoryFragmentTest {
    @Rule
    public final TestSupport support = new TestSupport();

    /**
     * Shows a new fragment and polls until the last of the three expected categories appears, so
     * callers go on only after the asynchronous load has filled the list.
     */
    private static CategoryFragment show() {
        final CategoryFragment fragment = new CategoryFragment();
        TestSupport.show(fragment);
        await(() -> texts(fragment.getView()).contains("考试"));
        return fragment;
    }

    @Test
    public void dragOrderIsKeptAndRowOpensCategory() throws Exception {
        CategoryFragment fragment = show();
        assertEquals(Arrays.asList("语言", "IT 技术", "考试"), texts(fragment.getView()));

        // dropping the first row last, as the list's drop does
        new CategoryDragListener(fragment).drop(0, 2);
        // Moving index 0 to index 2 shifts the others up: [语言, IT 技术, 考试] becomes [IT 技术, 考试, 语言]
        // in the adapter right away.
        assertEquals(Arrays.asList("IT 技术", "考试", "语言"), titles(fragment.adapter.getCategories()));

        // a new screen (as after a restart) loads the list again and applies the kept order
        CategoryFragment again = show();
        // Waits until the first row shows the reordered head before comparing the whole list,
        // since the saved order is applied after the load.
        await(() -> texts(again.getView()).get(0).equals("IT 技术"));
        assertEquals(Arrays.asList("IT 技术", "考试", "语言"), texts(again.getView()));

        // D4: a row opens the category's screen, which pages its subcategories
        ((ListView) again.getView().findViewById(R.id.lv_category)).performItemClick(null, 2, 2);
        Intent intent = shadowOf(again.getActivity()).getNextStartedActivity();
        assertEquals(CategoryCoursesActivity.class.getName(), intent.getComponent().getClassName());
        final CategoryCoursesActivity screen = Robolectric.buildActivity(CategoryCoursesActivity.class, intent)
                .setup().get();
        assertEquals("语言", screen.getSupportActionBar().getTitle());
        // The pager adapter is set only after the category's data arrives, so the view checks
        // below wait for it.
        await(() -> screen.pagerAdapter != null);
        ViewPager pager = (ViewPager) screen.findViewById(R.id.course_pager);
        // Three pages: the category itself at 0, then its subcategories, with 日语 last.
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals("日语", pager.getAdapter().getPageTitle(2));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.scrollable_indicator).getVisibility());
        // page 0: the category's own courses (its subcategories' too)
        await(() -> texts(pager).contains("日语五十音"));
        assertTrue(texts(pager).contains("英语口语入门"));
        // page 1: the subcategory 英语, ranked
        pager.setCurrentItem(1);
        await(() -> texts(pager).contains("1. 英语口语入门"));
    }

    /** Saved names come first in saved order; the rest keep theirs; unknown names are skipped. */
    @Test
    public void sortByCachedOrder() {
        CategorySortManager manager = CategorySortManager.getInstance();
        List<CategoryEntity> origin = Arrays.asList(entity("A"), entity("C"), entity("B"));
        // With nothing saved yet, the list comes back in its given order.
        assertEquals(origin, manager.sortByCachedOrder(RuntimeEnvironment.getApplication(), origin));
        manager.saveSortList(RuntimeEnvironment.getApplication(), Arrays.asList("B", "X", "A"));
        // B and A come first in their saved order, X matches no entity and is dropped, and C
        // follows as the only name that was not saved.
        assertEquals(Arrays.asList("B", "A", "C"),
                titles(manager.sortByCachedOrder(RuntimeEnvironment.getApplication(), origin)));
        // The input list is left in its original order after sorting.
        assertEquals(Arrays.asList("A", "C", "B"), titles(origin));
    }

    private static CategoryEntity entity(String id) {
        CategoryEntity entity = new CategoryEntity();
        entity.setTitle(id);
        return entity;
    }

    private static List<String> titles(List<?> categories) {
        List<String> out = new ArrayList<String>();
        for (Object o : categories) {
            CategoryEntity entity = (CategoryEntity) o;
            // Uses the description when an entity has one and falls back to the title, so entities
            // from entity(), which set only a title, compare by that title.
            out.add(entity.getDescription() != null ? entity.getDescription() : entity.getTitle());
        }
        return out;
    }
}
