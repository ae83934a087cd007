/*
 * Opens EvaluateActivity for an enrolled course as a logged-in user and posts an evaluation
 * through its dialog. It checks that the submit button is gone right after posting and again on a
 * second visit built from the same intent. Loading is asynchronous, so each step waits on
 * visibility or text through await.
 */
package cn.welsadex.course.control.evaluate;

import static cn.welsadex.course.TestSupport.await;
import static cn.welsadex.course.TestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import cn.welsadex.course.R;
import cn.welsadex.course.TestSupport;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** D9 from the study screen's menu: the evaluations of an enrolled course, and evaluating it once. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = TestSupport.SCREEN)
public class EvaluateActivityTest {
    @Rule
    public final TestSupport support = new TestSupport().loggedIn();

    @Test
    public void evaluateOnceThenTheButtonGoes() throws Exception {
        // COURSE_ID picks the course; the same intent is reused for the second visit.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EvaluateActivity.class)
                .putExtra("COURSE_ID", TestSupport.COURSE);
        final EvaluateActivity activity = Robolectric.buildActivity(EvaluateActivity.class, intent).setup().get();
        // Waits until loading has shown the submit button and listed the existing evaluation.
        await(() -> activity.submitButton.getVisibility() == View.VISIBLE
                && texts(activity.findViewById(R.id.content_pager)).contains("讲得很清楚，适合入门。"));

        activity.submitButton.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.evaluate_content)).setText("发音练习很好");
        // Only content is entered here, no rating, and the post still succeeds.
        dialog.findViewById(R.id.submit_btn).performClick();
        await(() -> activity.submitButton.getVisibility() == View.GONE);
        assertEquals("点评成功", ShadowToast.getTextOfLatestToast());
        assertTrue(texts(activity.findViewById(R.id.content_pager)).contains("发音练习很好"));

        // a second visit finds it evaluated: no button, and the server keeps one per user
        final EvaluateActivity again = Robolectric.buildActivity(EvaluateActivity.class, intent).setup().get();
        // layout_data turning visible marks the finished load, so the hidden button is checked
        // after the data arrived and not before it.
        await(() -> again.findViewById(R.id.layout_data).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, again.submitButton.getVisibility());
    }
}
