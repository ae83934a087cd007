package cn.welsadex.course.control.account;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.widget.ImageView;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import cn.welsadex.course.R;
import cn.welsadex.course.utils.PathUtils;

/**
 * 裁剪头像: shows the image of the intent's data and saves its centred square as the avatar
 * (PathUtils.getTempAvatarPath); the result is RESULT_OK once it is saved.
 */
public class CropActivity extends ActionBarActivity {

    /**
     * The saved avatar is at most this many pixels wide and high.
     */
    private static final int AVATAR_SIZE = 300;

    /**
     * The centred square of the picked image: what the preview shows and what is saved.
     */
    private Bitmap bitmap;

    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop);
        Bitmap image = decode();
        if (image == null) {
            Toast.makeText(this, R.string.decode_image_error, Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        int size = Math.min(image.getWidth(), image.getHeight());
        bitmap = Bitmap.createBitmap(image, (image.getWidth() - size) / 2, (image.getHeight() - size) / 2, size, size);
        ((ImageView) findViewById(R.id.cropimageview)).setImageBitmap(bitmap);
        findViewById(R.id.crop).setOnClickListener(new AvatarCropClickListener(this));
    }

    private Bitmap decode() {
        if (getIntent().getData() == null) {
            return null;
        }
        try {
            InputStream in = getContentResolver().openInputStream(getIntent().getData());
            try {
                return BitmapFactory.decodeStream(in);
            } finally {
                in.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    final void showProgress() {
        if (progressDialog == null) {
            progressDialog = ProgressDialog.show(this, null, getString(R.string.saving_image), true, false);
        } else {
            progressDialog.show();
        }
    }

    final void dismissProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * Runs on the job thread: scales the centred square down to AVATAR_SIZE and writes it
     * as JPEG, then ends the screen with RESULT_OK on the UI thread.
     */
    final void cropImage() throws IOException {
        Bitmap square = bitmap;
        if (square.getWidth() > AVATAR_SIZE) {
            square = Bitmap.createScaledBitmap(square, AVATAR_SIZE, AVATAR_SIZE, true);
        }
        File file = new File(PathUtils.getTempAvatarPath(this));
        file.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(file);
        try {
            if (!square.compress(Bitmap.CompressFormat.JPEG, 90, out)) {
                throw new IOException("cannot write " + file);
            }
        } finally {
            out.close();
        }
        runOnUiThread(new CropDoneRunnable(this));
    }

    static final class CropDoneRunnable implements Runnable {
        final CropActivity activity;

        CropDoneRunnable(CropActivity activity) {
            this.activity = activity;
        }

        @Override
        public void run() {
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        }
    }
}
