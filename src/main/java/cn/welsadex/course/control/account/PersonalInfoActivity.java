/*
 * Shows the signed-in user's profile rows and hands each row's tap to a listener class that calls
 * back into this activity. A new avatar takes three steps: pickAvatar asks for an image,
 * onActivityResult sends it to CropActivity, and after cropping uploadAvatar sends the file at the
 * temp avatar path. The gender and avatar callbacks and the cancel listener share pendingRequest
 * and progressDialog with this activity. refreshView runs in onResume and again when a callback
 * finishes, and it closes the dialog only once pendingRequest is null.
 */
package cn.welsadex.course.control.account;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import cn.welsadex.course.R;
import cn.welsadex.course.common.net.VolleyHelper;
import cn.welsadex.course.control.api.RequestCallback;
import cn.welsadex.course.control.api.url.ApiUrls;
import cn.welsadex.course.domain.entity.user.UserInfoEntity;
import cn.welsadex.course.utils.PathUtils;

import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 个人信息: avatar, nickname, job, gender, region, sign, e-mail and phone of the signed-in user.
 */
public class PersonalInfoActivity extends ActionBarActivity {

    static final String TAG = PersonalInfoActivity.class.getSimpleName();

    private static final int REQUEST_PICK = 1;

    private static final int REQUEST_CROP = 2;

    ImageView avatarView;

    private TextView nickNameView;

    private TextView jobView;

    private TextView genderView;

    private TextView regionView;

    private TextView signView;

    private TextView mailView;

    private TextView phoneView;

    /**
     * Handed to the gender flow, so its result can refresh this activity.
     */
    RequestCallback genderCallback = new GenderUpdateCallback(this);

    /**
     * Given to the gender dialog that OpenGenderDialogListener opens, so the picked value comes
     * back here.
     */
    OnGenderSelectListener genderSelectListener = new GenderSelectListener(this);

    private RequestCallback avatarCallback = new AvatarUploadCallback(this);

    /**
     * The tag of the request running (the chosen gender, or TAG for the avatar); the callbacks
     * clear it, and cancelling the progress dialog cancels by it.
     */
    Object pendingRequest;

    ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_info);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
        // Without a user the screen closes before any view is looked up, and the return keeps the
        // later user lookups from running.
        if (AccountManager.getInstance().getUser() == null) {
            finish();
            return;
        }
        avatarView = (ImageView) findViewById(R.id.avatar_image);
        nickNameView = (TextView) findViewById(R.id.nickname);
        jobView = (TextView) findViewById(R.id.job);
        genderView = (TextView) findViewById(R.id.gender);
        regionView = (TextView) findViewById(R.id.region);
        signView = (TextView) findViewById(R.id.sign);
        mailView = (TextView) findViewById(R.id.mail);
        phoneView = (TextView) findViewById(R.id.phone);
        findViewById(R.id.avatar_bar).setOnClickListener(new PickAvatarListener(this));
        findViewById(R.id.nickname_bar).setOnClickListener(new OpenModifyNickNameListener(this));
        findViewById(R.id.job_bar).setOnClickListener(new OpenModifyJobListener(this));
        findViewById(R.id.gender_bar).setOnClickListener(new OpenGenderDialogListener(this));
        findViewById(R.id.mail_bar).setOnClickListener(new OpenModifyEmailListener(this));
        findViewById(R.id.phone_bar).setOnClickListener(new OpenModifyPhoneListener(this));
        // The avatar image is loaded only here, while onResume reloads only the text rows.
        ImageLoader.getInstance().displayImage(AccountManager.getInstance().getUser().getAvatarUrl(), avatarView);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The modify screens change the user in AccountManager; show their changes on return.
        if (AccountManager.getInstance().getUser() != null) {
            refreshView();
        }
    }

    /**
     * Opens an image picker; the picked image goes to CropActivity.
     */
    final void pickAvatar() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        startActivityForResult(intent, REQUEST_PICK);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or crop ends here, so nothing is uploaded.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        // The picked content Uri is passed on as the crop screen's data, and a pick result without
        // a Uri is ignored.
        if (requestCode == REQUEST_PICK && data != null && data.getData() != null) {
            Intent intent = new Intent(this, CropActivity.class);
            intent.setData(data.getData());
            startActivityForResult(intent, REQUEST_CROP);
        } else if (requestCode == REQUEST_CROP) {
            // The crop result's Intent is not read here, because uploadAvatar takes the file from
            // PathUtils.getTempAvatarPath.
            uploadAvatar();
        }
    }

    /**
     * Uploads the cropped avatar (PathUtils.getTempAvatarPath) as a multipart PUT to
     * user/{id}/avatar; AvatarUploadCallback takes the answer's avatarUrl.
     */
    private void uploadAvatar() {
        UserInfoEntity user = AccountManager.getInstance().getUser();
        if (user == null) {
            return;
        }
        // Setting the tag before showProgress keeps a refreshView that runs in between from
        // closing the dialog. The same object is the Volley tag, so cancelling the dialog can
        // cancel by it.
        pendingRequest = TAG;
        showProgress();
        Map<String, File> files = new HashMap<String, File>();
        files.put("avatar", new File(PathUtils.getTempAvatarPath(this)));
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", user.getToken());
        AvatarUploadListener listener = new AvatarUploadListener(avatarCallback, pendingRequest);
        // The id is encoded because the path is joined as a string; the listener serves as both
        // the success listener and the error listener.
        VolleyHelper.upload(ApiUrls.userBase() + "/" + Uri.encode(user.getId()) + "/avatar", files, params,
                listener, listener, pendingRequest);
    }

    /**
     * The cancelable dialog is created once and reused.
     */
    final void showProgress() {
        // The first call builds an indeterminate dialog that can be cancelled, with
        // CancelRequestListener attached; later calls show that same dialog again.
        if (progressDialog == null) {
            progressDialog = ProgressDialog.show(this, null, getString(R.string.modifying), true, true,
                    new CancelRequestListener(this));
        } else {
            progressDialog.show();
        }
    }

    /**
     * Fills the rows from the user in AccountManager, and dismisses the progress dialog once no
     * request is pending.
     */
    final void refreshView() {
        UserInfoEntity user = AccountManager.getInstance().getUser();
        if (user != null) {
            nickNameView.setText(user.getName());
            jobView.setText(user.getJob());
            // A gender of 1 shows male and 0 shows female; any other value, for example -1, shows
            // "not set".
            genderView.setText(user.getGender() == 1 ? R.string.gender_male
                    : user.getGender() == 0 ? R.string.gender_female : R.string.not_set);
            regionView.setText(user.getRegion());
            signView.setText(user.getSign());
            mailView.setText(contactText(user.getEmail(), user.isEmailVerified()));
            phoneView.setText(contactText(user.getPhone(), user.isVerified()));
        }
        // The dialog stays up while a request is still pending, even though the rows are filled.
        if (pendingRequest == null && progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * A null contact reads "not bound". An unverified one gets the not-verified text added after
     * it, while a verified one is shown as it is. E-mail uses isEmailVerified and phone uses
     * isVerified.
     */
    private String contactText(String contact, boolean verified) {
        if (contact == null) {
            return getString(R.string.not_bound);
        }
        return verified ? contact : contact + getString(R.string.not_verified);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
