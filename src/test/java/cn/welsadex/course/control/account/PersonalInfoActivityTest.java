/*
 * Checks PersonalInfoActivity for a signed-in user against StandInServer. It covers the rows the
 * page fills, a gender change through a choice dialog, and the avatar flow. That flow runs: pick
 * an image for a result, crop it in CropActivity to a square saved at the temp avatar path, then
 * upload it once the crop result comes back. Results between activities are delivered by hand
 * through Robolectric shadows, and each asynchronous step is awaited.
 */
package cn.welsadex.course.control.account;

import static cn.welsadex.course.TestSupport.await;
import static cn.welsadex.course.TestSupport.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import cn.welsadex.course.R;
import cn.welsadex.course.TestSupport;
import cn.welsadex.course.utils.PathUtils;

/** A7 the personal info page and a new gender, A8 avatar picked, cropped and uploaded. */
@RunWith(RobolectricTestRunner.class)
public class PersonalInfoActivityTest {
    /**
     * TestSupport runs as a rule around every test, and signIn, click and await depend on it.
     */
    @Rule
    public final TestSupport support = new TestSupport();

    private PersonalInfoActivity info;

    @Before
    public void setUp() throws Exception {
        // The activity is built only after sign-in, so it loads that user's data.
        TestSupport.signIn("13800000001", "123456");
        info = Robolectric.buildActivity(PersonalInfoActivity.class).setup().get();
    }

    private String text(int id) {
        return ((TextView) info.findViewById(id)).getText().toString();
    }

    @Test
    public void showsRowsAndChangesGender() {
        assertEquals("小明", text(R.id.nickname));
        assertEquals("学生", text(R.id.job));
        assertEquals("13800000001", text(R.id.phone));
        // No e-mail is bound to this account, so the mail row shows the not_bound text.
        assertEquals(info.getString(R.string.not_bound), text(R.id.mail));
        assertEquals(info.getString(R.string.gender_male), text(R.id.gender));
        click(info, R.id.gender_bar);
        // Choosing female sends the change. The wait holds until the user object has gender 0.
        ShadowDialog.getLatestDialog().findViewById(R.id.item_female).performClick();
        await(() -> AccountManager.getInstance().getUser().getGender() == 0);
        assertEquals(info.getString(R.string.gender_female), text(R.id.gender));
        // The row text updates, and the progress dialog is dismissed once the change completes.
        assertFalse(info.progressDialog.isShowing());
    }

    @Test
    public void picksCropsAndUploadsAvatar() throws Exception {
        click(info, R.id.avatar_bar);
        // The avatar row asks another activity for content, started for a result.
        Intent pick = shadowOf(info).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // An 80 by 60 PNG in the cache directory serves as the picked image.
        File image = new File(info.getCacheDir(), "picked.png");
        FileOutputStream out = new FileOutputStream(image);
        Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        // The pick result carries a file URI, and handling it starts the crop activity for a
        // result.
        shadowOf(info).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));

        Intent cropIntent = shadowOf(info).getNextStartedActivityForResult().intent;
        CropActivity crop = Robolectric.buildActivity(CropActivity.class, cropIntent).setup().get();
        // the preview is the saved square, the whole of it
        ImageView preview = (ImageView) crop.findViewById(R.id.cropimageview);
        // The shorter side of 80 by 60 is 60, so the square shown is 60 by 60.
        assertEquals(60, ((BitmapDrawable) preview.getDrawable()).getBitmap().getWidth());
        assertEquals(60, ((BitmapDrawable) preview.getDrawable()).getBitmap().getHeight());
        assertEquals(ImageView.ScaleType.FIT_CENTER, preview.getScaleType());
        // Cropping writes the square to the temp avatar path, then finishes with RESULT_OK.
        click(crop, R.id.crop);
        await(() -> crop.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
        File avatar = new File(PathUtils.getTempAvatarPath(info));
        assertTrue(avatar.length() > 0);

        // The crop result is handed back with no data, so the activity must read the image from
        // the temp path to upload it.
        shadowOf(info).receiveResult(cropIntent, Activity.RESULT_OK, null);
        await(() -> AccountManager.getInstance().getUser().getAvatarUrl().contains("/files/upload/avatar-"));
        // After upload, the avatar URL points at the uploaded avatar file and the temp file is
        // deleted.
        assertFalse(avatar.exists());
    }
}
