/*
 * Starts SearchAppActivity with an ACTION_SEARCH intent and checks the app grid for a matching
 * query. It then sends a second search through onNewIntent on the same activity and expects the
 * no-results hint.
 */
package cn.branoren.learningcenter.welsadex.onlineapp.search;

import static cn.welsadex.course.TestSupport.await;
import static cn.welsadex.course.TestSupport.findText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.SearchManager;
import android.content.Intent;
import android.view.View;

import cn.branoren.learningcenter.R;
import cn.welsadex.course.TestSupport;

import org.junit.Test;
import org.robolectric.Robolectric;

public class SearchAppActivityTest extends TestSupport.AppStoreCase {

    /** L6: a name finds its app; a query nothing matches shows the hint. */
    @Test
    public void searchShowsMatchesOrHint() {
        Intent intent = new Intent(app, SearchAppActivity.class).setAction(Intent.ACTION_SEARCH)
                .putExtra(SearchManager.QUERY, "单词");
        SearchAppActivity activity = Robolectric.buildActivity(SearchAppActivity.class, intent).setup().get();
        await(() -> findText(activity.findViewById(R.id.grid_view_list), "单词卡片") != null);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.grid_view_list).getVisibility());

        // The second query reaches the running activity, as a repeat search would, and nothing
        // matches it, so ll_hint must turn visible and show no_relative_apps.
        activity.onNewIntent(new Intent(Intent.ACTION_SEARCH).putExtra(SearchManager.QUERY, "没有这个"));
        await(() -> activity.findViewById(R.id.ll_hint).getVisibility() == View.VISIBLE);
        assertNotNull(findText(activity.findViewById(R.id.ll_hint), activity.getString(R.string.no_relative_apps)));
    }
}
