/*
 * Drives DiscussFragment, the discussion page of the test course, inside a bare ActionBarActivity
 * and checks what it shows against the server's discussion list. show() builds a new fragment on
 * each call, and the draft test uses this to make the page go and come back. The first test covers
 * keeping the draft, posting, unliking and liking the seeded discussion, and deleting the new
 * post. The second adds 19 posts, so the first page is full at 20 and load more must fetch a 21st.
 */
package cn.welsadex.course.control.my.discuss;

import static cn.welsadex.course.TestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.widget.EditText;

import cn.welsadex.course.R;
import cn.welsadex.course.TestSupport;
import cn.welsadex.course.domain.entity.discusss.DiscussEntity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** M8: a course's discussions: list, post with its draft kept, like / unlike, delete own. */
@RunWith(RobolectricTestRunner.class)
public class DiscussFragmentTest {
    @Rule
    public final TestSupport support = new TestSupport().loggedIn();
    private ActionBarActivity activity;

    @Before
    public void setUp() throws Exception {
        activity = Robolectric.buildActivity(ActionBarActivity.class).setup().get();
    }

    /**
     * Waits until the list data is set and at least one like button is bound, so rows are on
     * screen before the test reads them.
     */
    private DiscussFragment show() throws Exception {
        final DiscussFragment fragment = DiscussFragment.newInstance(TestSupport.COURSE, 2, false, "英语口语入门", false);
        TestSupport.show(activity, fragment);
        await(() -> fragment.dataList != null && activity.findViewById(R.id.discuss_like) != null);
        return fragment;
    }

    /**
     * Looks for a discussion by _id in the server's first 20 and returns null when it is absent,
     * which is how deletion is shown.
     */
    private static JSONObject serverDiscussion(String id) throws Exception {
        JSONArray list = TestSupport.get("/course/" + TestSupport.COURSE + "/discussion?start=0&end=20")
                .getJSONArray("discussions");
        for (int i = 0; i < list.length(); i++) {
            if (list.getJSONObject(i).getString("_id").equals(id)) {
                return list.getJSONObject(i);
            }
        }
        return null;
    }

    @Test
    public void listsPostsKeepsDraftLikesAndDeletes() throws Exception {
        DiscussFragment fragment = show();
        // Two discussions are seeded on the server at the start.
        assertEquals(2, fragment.dataList.size());

        // an unsent text is kept when the page goes and is back in the input when it comes again
        ((EditText) activity.findViewById(R.id.discuss_input)).setText("有配套的练习吗？");
        // A second fragment is shown, and the input is looked up again because it belongs to the
        // new page.
        fragment = show();
        EditText input = (EditText) activity.findViewById(R.id.discuss_input);
        assertEquals("有配套的练习吗？", input.getText().toString());

        // Posting adds the new discussion first in the list and clears the input.
        activity.findViewById(R.id.discuss_post).performClick();
        final DiscussFragment page = fragment;
        await(() -> page.adapter.entities.size() == 3);
        DiscussEntity mine = (DiscussEntity) page.adapter.entities.get(0);
        assertEquals("有配套的练习吗？", mine.getTitle());
        assertEquals("", input.getText().toString());

        // the seed discussion is liked by this user: a tap unlikes it, another likes it
        final String seed = TestSupport.DISCUSSION;
        int row = 0;
        while (!((DiscussEntity) page.adapter.entities.get(row)).getAuthor().equals(seed)) {
            row++;
        }
        // (rows are bound as the list binds them; position 0 is the input row)
        View like = page.adapter.getView(row + 1, null, page.listView).findViewById(R.id.discuss_like);
        like.performClick();
        await(() -> !applauded(seed));
        like.performClick();
        await(() -> applauded(seed));

        // the new discussion is the user's own and can be deleted
        View delete = page.adapter.getView(1, null, page.listView).findViewById(R.id.discuss_delete);
        assertEquals(View.VISIBLE, delete.getVisibility());
        delete.performClick();
        await(() -> page.adapter.entities.size() == 2);
        assertTrue(serverDiscussion(mine.getAuthor()) == null);
        assertFalse(page.adapter.entities.contains(mine));
    }

    @Test
    public void loadMoreAppendsTheNextPageAndRefreshStartsOver() throws Exception {
        // 19 posts plus the 2 seeded make 21 on the server, which is one full page of 20 and one
        // more.
        for (int i = 0; i < 19; i++) {
            TestSupport.call("POST", "/course/" + TestSupport.COURSE + "/discussion",
                    "content=d" + i + "&userId=" + TestSupport.USER + "&token=" + TestSupport.token);
        }
        final DiscussFragment page = show();
        assertEquals(20, page.dataList.size());
        page.onLoadMore();
        await(() -> page.dataList.size() == 21);
        // A refresh reloads from the first page, so the list falls back to 20.
        page.onRefresh();
        await(() -> page.dataList.size() == 20);
    }

    /**
     * Reads the server's applauded flag for the discussion. A discussion missing from the list
     * makes this throw, because serverDiscussion returns null.
     */
    private static boolean applauded(String id) throws Exception {
        return serverDiscussion(id).getBoolean("applauded");
    }
}
