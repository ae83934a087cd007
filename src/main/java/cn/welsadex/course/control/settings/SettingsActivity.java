/*
 * Main settings screen. onCreate finds the rows, restores toggle states from SettingsPreferences
 * and UserSettingStore, then attaches one click listener per row and one shared
 * SettingsToggleListener for all six toggles. It also queues a CacheSizeJob on JobManager to
 * measure the cache directory, reporting through CacheSizeListener. It listens on the EventBus for
 * CompleteMarker, which closes the screen.
 */
package cn.welsadex.course.control.settings;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.ToggleButton;

import java.io.File;

import de.greenrobot.event.EventBus;

import cn.welsadex.course.R;
import cn.welsadex.course.common.widget.dialog.DialogClickListener;
import cn.welsadex.course.control.event.CompleteMarker;
import cn.welsadex.course.control.job.CacheSizeJob;
import cn.welsadex.course.control.job.DoneCallback;
import cn.welsadex.course.control.job.JobManager;
import cn.welsadex.course.control.job.SizeListener;
import cn.welsadex.course.utils.AppUtils;
import cn.welsadex.course.utils.PathUtils;
import cn.branoren.learningcenter.setting.UserSettingStore;
import cn.branoren.learningcenter.util.VersionUtils;

public class SettingsActivity extends ActionBarActivity {
    static final String TAG = SettingsActivity.class.getSimpleName();
    private View profileRow;
    private View feedbackRow;
    private View aboutRow;
    private View agreementRow;
    private View clearCacheRow;
    private View shareRow;
    private View versionRow;
    private View debugRow;
    private View serverRow;
    private View logoutRow;
    private View rateRow;
    ToggleButton pushToggle;
    ToggleButton soundToggle;
    ToggleButton autoPlayToggle;
    ToggleButton installToggle;
    ToggleButton vibrateToggle;
    ToggleButton wifiToggle;
    private View updateRow;
    /**
     * Filled with AppUtils.getVersionName in bindListeners.
     */
    TextView versionText;
    /**
     * Progress dialog
     */
    ProgressDialog progressDialog;
    /**
     * Size listener
     */
    private SizeListener downloadListener = new CacheSizeListener(this);
    /**
     * dialog click listener
     */
    DialogClickListener viewListener = new SettingsDialogClickListener(this);
    /**
     * job done callback
     */
    DoneCallback progressListener = new ProgressDoneCallback(this);

    /**
     * Must run before bindListeners, which uses every view found here.
     */
    private void initViews() {
        profileRow = findViewById(R.id.settings_profile);
        feedbackRow = findViewById(R.id.settings_feedback);
        aboutRow = findViewById(R.id.settings_about);
        agreementRow = findViewById(R.id.settings_agreement);
        clearCacheRow = findViewById(R.id.settings_clear_cache);
        shareRow = findViewById(R.id.settings_share);
        rateRow = findViewById(R.id.settings_rate);

        pushToggle = (ToggleButton) findViewById(R.id.settings_turn_on);
        soundToggle = (ToggleButton) findViewById(R.id.settings_sound);
        versionText = (TextView) findViewById(R.id.setting_version_value);
        updateRow = findViewById(R.id.settings_update);
        wifiToggle = (ToggleButton) findViewById(R.id.settings_wifi_switch);
        versionRow = findViewById(R.id.settings_version);
        autoPlayToggle = (ToggleButton) findViewById(R.id.settings_auto_play);
        debugRow = findViewById(R.id.settings_debug);
        // The server row comes from the settings_vibrate_row id; its clicks go to
        // ServerClickListener.
        serverRow = findViewById(R.id.settings_vibrate_row);
        installToggle = (ToggleButton) findViewById(R.id.settings_install);
        vibrateToggle = (ToggleButton) findViewById(R.id.setting_vibrate);
        logoutRow = findViewById(R.id.settings_loggout);
    }

    private void bindListeners() {
        // These four states come from SettingsPreferences; the install and vibrate toggles read
        // UserSettingStore keys further down.
        pushToggle.setChecked(SettingsPreferences.isPushEnabled(this));
        soundToggle.setChecked(SettingsPreferences.isSoundEnabled(this));
        wifiToggle.setChecked(SettingsPreferences.isWifiOnly(this));
        autoPlayToggle.setChecked(SettingsPreferences.isAutoPlay(this));
        versionText.setText(AppUtils.getVersionName(this));


        profileRow.setOnClickListener(new ProfileClickListener(this));
        feedbackRow.setOnClickListener(new FeedbackClickListener(this));
        versionRow.setOnClickListener(new VersionClickListener(this));
        updateRow.setOnClickListener(new UpdateClickListener(this));
        aboutRow.setOnClickListener(new AboutClickListener(this));
        shareRow.setOnClickListener(new ShareClickListener(this));
        clearCacheRow.setOnClickListener(new ClearCacheClickListener(this));
        agreementRow.setOnClickListener(new AgreementClickListener(this));
        rateRow.setOnClickListener(new RateClickListener(this));

        // Debug and server rows are shown only on ICS (API 14) or later, matching
        // DebugSettingActivity's target.
        if(VersionUtils.isIcsOrLater()) {
            debugRow.setVisibility(View.VISIBLE);
            serverRow.setVisibility(View.VISIBLE);
        } else {
            debugRow.setVisibility(View.GONE);
            serverRow.setVisibility(View.GONE);
        }
        // Click listeners are attached even when these rows are GONE.
        debugRow.setOnClickListener(new DebugClickListener(this));
        installToggle.setChecked(UserSettingStore.getUserSetting(this, "install"));
        serverRow.setOnClickListener(new ServerClickListener(this));
        // The vibrate toggle reads the "sound" key of UserSettingStore.
        vibrateToggle.setChecked(UserSettingStore.getUserSetting(this, "sound"));
        // Set after the states above, so reading them back saves nothing; each change is saved.
        CompoundButton.OnCheckedChangeListener toggleListener = new SettingsToggleListener(this);
        pushToggle.setOnCheckedChangeListener(toggleListener);
        soundToggle.setOnCheckedChangeListener(toggleListener);
        wifiToggle.setOnCheckedChangeListener(toggleListener);
        autoPlayToggle.setOnCheckedChangeListener(toggleListener);
        installToggle.setOnCheckedChangeListener(toggleListener);
        vibrateToggle.setOnCheckedChangeListener(toggleListener);
        // The logout row is always hidden; a GONE view takes no touches, so its listener is never
        // reached by the user.
        logoutRow.setVisibility(View.GONE);
        logoutRow.setOnClickListener(new LogoutClickListener(this));
    }

    /**
     * Built on the first call and reused. It is not cancelable and has no cancel listener, so it
     * stays up until code dismisses it.
     */
    final void showProgress() {
        if (progressDialog == null) {
            progressDialog = ProgressDialog.show(this, null,
                    getString(R.string.progress_download), true, false, null);
        } else {
            progressDialog.show();
        }
    }

    private void setupActionBar() {
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowTitleEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setIcon(getResources().getDrawable(R.drawable.home_icon));

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_settings);
        setupActionBar();
        initViews();
        bindListeners();

        // Cache size is measured on JobManager rather than in onCreate, and CacheSizeListener
        // receives the result.
        File cacheDir = new File(PathUtils.getCachePath(this, null));
        CacheSizeJob job = new CacheSizeJob(cacheDir);
        job.setListener(downloadListener);
        JobManager.getInstance().addJob(job);

        // Registered last and paired with unregister in onDestroy, so the bus holds no reference
        // to a destroyed screen.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * EventBus delivers this on the main thread by method name; any CompleteMarker posted while
     * the screen is alive closes it.
     */
    @SuppressWarnings("unused")
    public void onEventMainThread(CompleteMarker marker) {
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
            default:
                result = super.onOptionsItemSelected(item);
        }
        return result;
    }
}
