package cn.welsadex.course.control.my.discuss;

import static cn.welsadex.course.control.my.StudyTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.widget.EditText;

import cn.welsadex.course.R;
import cn.welsadex.course.control.my.StudyTestSupport;
import cn.welsadex.course.domain.entity.discusss.DiscussEntity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.StandInServer;

/** M8: a course's discussions: list, post with its draft kept, like / unlike, delete own. */
@RunWith(RobolectricTestRunner.class)
public class DiscussFragmentTest {
    private ActionBarActivity activity;

    @Before
    public void setUp() throws Exception {
        StudyTestSupport.startAndLogin();
        activity = Robolectric.buildActivity(ActionBarActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        StandInServer.stop();
    }

    private DiscussFragment show() throws Exception {
        final DiscussFragment fragment = DiscussFragment.newInstance(StudyTestSupport.COURSE, 2, false, "英语口语入门", false);
        activity.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commit();
        waitFor(() -> fragment.dataList != null && activity.findViewById(R.id.discuss_like) != null);
        return fragment;
    }

    private static JSONObject serverDiscussion(String id) throws Exception {
        JSONArray list = StudyTestSupport.get("/course/" + StudyTestSupport.COURSE + "/discussion?start=0&end=20")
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
        assertEquals(2, fragment.dataList.size());

        // an unsent text is kept when the page goes and is back in the input when it comes again
        ((EditText) activity.findViewById(R.id.discuss_input)).setText("有配套的练习吗？");
        fragment = show();
        EditText input = (EditText) activity.findViewById(R.id.discuss_input);
        assertEquals("有配套的练习吗？", input.getText().toString());

        activity.findViewById(R.id.discuss_post).performClick();
        final DiscussFragment page = fragment;
        waitFor(() -> page.adapter.entities.size() == 3);
        DiscussEntity mine = (DiscussEntity) page.adapter.entities.get(0);
        assertEquals("有配套的练习吗？", mine.getTitle());
        assertEquals("", input.getText().toString());

        // the seed discussion is liked by this user: a tap unlikes it, another likes it
        final String seed = StudyTestSupport.DISCUSSION;
        int row = 0;
        while (!((DiscussEntity) page.adapter.entities.get(row)).getAuthor().equals(seed)) {
            row++;
        }
        // (rows are bound as the list binds them; position 0 is the input row)
        View like = page.adapter.getView(row + 1, null, page.listView).findViewById(R.id.discuss_like);
        like.performClick();
        waitFor(() -> !applauded(seed));
        like.performClick();
        waitFor(() -> applauded(seed));

        // the new discussion is the user's own and can be deleted
        View delete = page.adapter.getView(1, null, page.listView).findViewById(R.id.discuss_delete);
        assertEquals(View.VISIBLE, delete.getVisibility());
        delete.performClick();
        waitFor(() -> page.adapter.entities.size() == 2);
        assertTrue(serverDiscussion(mine.getAuthor()) == null);
        assertFalse(page.adapter.entities.contains(mine));
    }

    @Test
    public void loadMoreAppendsTheNextPageAndRefreshStartsOver() throws Exception {
        for (int i = 0; i < 19; i++) {
            StudyTestSupport.call("POST", "/course/" + StudyTestSupport.COURSE + "/discussion",
                    "content=d" + i + "&userId=" + StudyTestSupport.USER + "&token=" + StudyTestSupport.token);
        }
        final DiscussFragment page = show();
        assertEquals(20, page.dataList.size());
        page.onLoadMore();
        waitFor(() -> page.dataList.size() == 21);
        page.onRefresh();
        waitFor(() -> page.dataList.size() == 20);
    }

    private static boolean applauded(String id) {
        try {
            return serverDiscussion(id).getBoolean("applauded");
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
