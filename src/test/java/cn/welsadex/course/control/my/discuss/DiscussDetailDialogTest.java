/*
 * Opens one discussion's reply dialog from the course discussion list and takes it through paging,
 * posting, replying to a reply, liking and deleting. After each step it checks both
 * dialog.comments and the server's comment list. Twenty replies are posted first, so together with
 * the seeded REPLY the server holds 21 and the dialog needs a second page.
 */
package cn.welsadex.course.control.my.discuss;

import static cn.welsadex.course.TestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import cn.welsadex.course.R;
import cn.welsadex.course.TestSupport;
import cn.welsadex.course.domain.entity.discusss.DiscussEntity;
import cn.welsadex.course.domain.entity.discusss.DiscussInfo;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** M9: a discussion opened from the list: replies with load more, reply, reply to, like, delete. */
@RunWith(RobolectricTestRunner.class)
public class DiscussDetailDialogTest {
    /**
     * Id of the reply that is first in the dialog and that is answered and liked below.
     */
    private static final String REPLY = "54a0a1b2c3d4e5f600000202";
    @Rule
    public final TestSupport support = new TestSupport().loggedIn();

    /**
     * Requests comments 0 to 40, which covers every reply the test creates in one request.
     */
    private static JSONArray serverReplies() throws Exception {
        return TestSupport.get("/discussion/" + TestSupport.DISCUSSION + "/comment?start=0&end=40")
                .getJSONArray("discussionComments");
    }

    /**
     * Returns the server's reply with the given _id, or null once it is gone, which the delete
     * step relies on.
     */
    private static JSONObject serverReply(String id) throws Exception {
        JSONArray replies = serverReplies();
        for (int i = 0; i < replies.length(); i++) {
            if (replies.getJSONObject(i).getString("_id").equals(id)) {
                return replies.getJSONObject(i);
            }
        }
        return null;
    }

    @Test
    public void repliesLoadMoreReplyLikeAndDelete() throws Exception {
        for (int i = 0; i < 20; i++) {
            TestSupport.call("POST", "/discussion/" + TestSupport.DISCUSSION + "/comment",
                    "content=reply" + i + "&userId=" + TestSupport.USER + "&token=" + TestSupport.token);
        }
        final DiscussFragment list = DiscussFragment.newInstance(TestSupport.COURSE, 2, false, "", false);
        TestSupport.show(list);
        await(() -> list.dataList != null);
        int row = 0;
        // Finds the row of the seeded discussion. Adapter positions are one ahead of dataList
        // because position 0 is the input row, hence row + 1.
        while (!((DiscussEntity) list.dataList.get(row)).getAuthor().equals(TestSupport.DISCUSSION)) {
            row++;
        }
        list.adapter.getView(row + 1, null, list.listView).performClick();
        // The click opens the dialog, which is taken from ShadowDialog as the latest one shown.
        final DiscussDetailDialog dialog = (DiscussDetailDialog) ShadowDialog.getLatestDialog();

        // a page of 20, then the footer loads the rest
        await(() -> dialog.comments.size() == 20);
        // The footer click fetches the second page, which holds the one remaining reply.
        dialog.footerView.performClick();
        await(() -> dialog.comments.size() == 21);
        assertEquals(REPLY, dialog.comments.get(0).getAuthor());

        dialog.inputEdit.setText("谢谢老师");
        dialog.findViewById(R.id.btn_send).performClick();
        await(() -> dialog.comments.size() == 22);
        assertEquals(22, serverReplies().length());
        // The discussion's reply count rises with the new reply: 21 + 1 = 22.
        assertEquals(22, dialog.discuss.getReplyCount());

        // the reply button of a reply makes the next reply answer it
        dialog.adapter.getView(1, null, dialog.listView).findViewById(R.id.discuss_reply).performClick();
        dialog.inputEdit.setText("好的");
        dialog.findViewById(R.id.btn_send).performClick();
        await(() -> dialog.comments.size() == 23);
        // The answer is appended last, at index 22. Its title holds the id of the reply it
        // answers, and the server stores that id under replyTo.
        final DiscussInfo answer = dialog.comments.get(22);
        assertEquals(REPLY, answer.getTitle());
        assertEquals(REPLY, serverReply(answer.getAuthor()).getJSONObject("replyTo").getString("_id"));

        // Adapter position 1 shows comments index 0, which is REPLY, so this like applauds it.
        dialog.adapter.getView(1, null, dialog.listView).findViewById(R.id.discuss_like).performClick();
        await(() -> serverReply(REPLY).getBoolean("applauded"));

        // Position 23 maps to comments index 22, the user's own answer, so its delete button is
        // visible.
        View delete = dialog.adapter.getView(23, null, dialog.listView).findViewById(R.id.discuss_delete);
        assertEquals(View.VISIBLE, delete.getVisibility());
        delete.performClick();
        await(() -> dialog.comments.size() == 22);
        assertTrue(serverReply(answer.getAuthor()) == null);
        // After the delete the count is back to 22, matching the 22 comments left.
        assertEquals(22, dialog.discuss.getReplyCount());
    }
}
