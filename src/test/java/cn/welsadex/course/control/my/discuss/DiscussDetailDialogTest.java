package cn.welsadex.course.control.my.discuss;

import static cn.welsadex.course.control.my.StudyTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.app.ActionBarActivity;
import android.view.View;

import cn.welsadex.course.R;
import cn.welsadex.course.control.my.StudyTestSupport;
import cn.welsadex.course.domain.entity.discusss.DiscussEntity;
import cn.welsadex.course.domain.entity.discusss.DiscussInfo;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import server.StandInServer;

/** M9: a discussion opened from the list: replies with load more, reply, reply to, like, delete. */
@RunWith(RobolectricTestRunner.class)
public class DiscussDetailDialogTest {
    private static final String REPLY = "54a0a1b2c3d4e5f600000202";

    @Before
    public void setUp() throws Exception {
        StudyTestSupport.startAndLogin();
    }

    @After
    public void tearDown() {
        StandInServer.stop();
    }

    private static JSONArray serverReplies() throws Exception {
        return StudyTestSupport.get("/discussion/" + StudyTestSupport.DISCUSSION + "/comment?start=0&end=40")
                .getJSONArray("discussionComments");
    }

    private static JSONObject serverReply(String id) throws Exception {
        JSONArray replies = serverReplies();
        for (int i = 0; i < replies.length(); i++) {
            if (replies.getJSONObject(i).getString("_id").equals(id)) {
                return replies.getJSONObject(i);
            }
        }
        return null;
    }

    private static boolean check(java.util.concurrent.Callable<Boolean> condition) {
        try {
            return condition.call();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void repliesLoadMoreReplyLikeAndDelete() throws Exception {
        for (int i = 0; i < 20; i++) {
            StudyTestSupport.call("POST", "/discussion/" + StudyTestSupport.DISCUSSION + "/comment",
                    "content=reply" + i + "&userId=" + StudyTestSupport.USER + "&token=" + StudyTestSupport.token);
        }
        ActionBarActivity activity = Robolectric.buildActivity(ActionBarActivity.class).setup().get();
        final DiscussFragment list = DiscussFragment.newInstance(StudyTestSupport.COURSE, 2, false, "", false);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, list).commit();
        waitFor(() -> list.dataList != null);
        int row = 0;
        while (!((DiscussEntity) list.dataList.get(row)).getAuthor().equals(StudyTestSupport.DISCUSSION)) {
            row++;
        }
        list.adapter.getView(row + 1, null, list.listView).performClick();
        final DiscussDetailDialog dialog = (DiscussDetailDialog) ShadowDialog.getLatestDialog();

        // a page of 20, then the footer loads the rest
        waitFor(() -> dialog.comments.size() == 20);
        dialog.footerView.performClick();
        waitFor(() -> dialog.comments.size() == 21);
        assertEquals(REPLY, dialog.comments.get(0).getAuthor());

        dialog.inputEdit.setText("谢谢老师");
        dialog.findViewById(R.id.btn_send).performClick();
        waitFor(() -> dialog.comments.size() == 22);
        assertEquals(22, serverReplies().length());
        assertEquals(22, dialog.discuss.getReplyCount());

        // the reply button of a reply makes the next reply answer it
        dialog.adapter.getView(1, null, dialog.listView).findViewById(R.id.discuss_reply).performClick();
        dialog.inputEdit.setText("好的");
        dialog.findViewById(R.id.btn_send).performClick();
        waitFor(() -> dialog.comments.size() == 23);
        final DiscussInfo answer = dialog.comments.get(22);
        assertEquals(REPLY, answer.getTitle());
        assertEquals(REPLY, serverReply(answer.getAuthor()).getJSONObject("replyTo").getString("_id"));

        dialog.adapter.getView(1, null, dialog.listView).findViewById(R.id.discuss_like).performClick();
        waitFor(() -> check(() -> serverReply(REPLY).getBoolean("applauded")));

        View delete = dialog.adapter.getView(23, null, dialog.listView).findViewById(R.id.discuss_delete);
        assertEquals(View.VISIBLE, delete.getVisibility());
        delete.performClick();
        waitFor(() -> dialog.comments.size() == 22);
        assertTrue(serverReply(answer.getAuthor()) == null);
        assertEquals(22, dialog.discuss.getReplyCount());
    }
}
