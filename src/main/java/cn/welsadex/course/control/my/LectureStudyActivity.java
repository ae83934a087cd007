/*
 * Plays one lecture's video and shows its index, title and study state. The lecture comes either
 * as a parcelable extra or by id, fetched through LectureApi with a LectureLoadCallback.
 * loadLecture checks that the lecture is playable, saves it as the course's latest in the shared
 * history preferences, builds the pager and prefers a downloaded file to the remote URL. Study
 * progress is tracked in studyProgress as 0, 0.5 or 1. Each change is uploaded, posted on EventBus
 * as a LectureHolder and followed by a PriceLoadJob for the course. Player callbacks toggle the
 * toolbar and an action panel, and a completion that arrives before the menu exists is deferred
 * until the menu is created.
 */
package cn.welsadex.course.control.my;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import de.greenrobot.event.EventBus;
import cn.welsadex.course.R;
import cn.welsadex.course.common.analytics.AnalyticsHelper;
import cn.welsadex.course.common.widget.ActionBarHelper;
import cn.welsadex.course.common.widget.indicator.ScrollableIndicator;
import cn.welsadex.course.control.account.AccountManager;
import cn.welsadex.course.control.api.LectureApi;
import cn.welsadex.course.control.download.storage.DownloadPathResolver;
import cn.welsadex.course.control.event.LectureHolder;
import cn.welsadex.course.control.job.JobManager;
import cn.welsadex.course.control.job.PriceLoadJob;
import cn.welsadex.course.control.player.PlayerCallback;
import cn.welsadex.course.control.player.VideoPlayer;
import cn.welsadex.course.domain.DatabaseManager;
import cn.welsadex.course.domain.entity.lecture.Lecture;
import cn.welsadex.course.domain.entity.user.UserInfoEntity;
import cn.welsadex.course.utils.Logger;
import cn.welsadex.course.utils.ScreenUtils;
import cn.welsadex.course.utils.ui.ActivityHelper;
import cn.welsadex.course.utils.anim.ViewAnimator;

import java.io.File;

/**
 * Registers itself as the player's listener in loadLecture, so the callbacks below start only
 * after a playable lecture loads.
 */
public class LectureStudyActivity extends ActionBarActivity implements PlayerCallback {
	private static final String TAG = LectureStudyActivity.class.getSimpleName();
	private RelativeLayout toolbarLayout;
	View panelView;
	private View backView;
	private View unavailableView;
	private View loadingView;
	private View retryView;
	private View pendingComplete;
	private ScrollableIndicator indicator;
	private ViewPager viewPager;
	private LectureStudyPagerAdapter pagerAdapter;
	/**
	 * The player fragment from the layout; it is package-visible for the click listeners.
	 */
	VideoPlayer videoPlayer;

	LinearLayout infoLayout;
	private ImageView statusIcon;
	private TextView indexText;
	private TextView titleText;
	private ImageView actionIcon;
	private TextView actionText;

	private ImageView fullscreenButton;

	private MenuItem completeItem;
	private LectureApi recorder;
	private String lectureId;
	private float studyProgress;
	/**
	 * Null until the intent or a server fetch supplies it.
	 */
	Lecture lecture;
	private SharedPreferences historyPrefs;
	boolean isDownloaded = false;
	boolean isPreview = false;
	String videoUrl;
	/**
	 * Set when playback completes before completeItem exists; onCreateOptionsMenu applies it.
	 */
	private boolean pendingCompleteFlag = false;

	/**
	 * Sends a partial Lecture holding only the id, study status 1 and the new progress. The icon
	 * and menu title are chosen from the previous studyProgress before it is overwritten. A
	 * previous 1.0 gives the active icon and the in-work title, a previous 0 or 0.5 gives the
	 * complete icon and the completed title, and any other value leaves both unchanged. It uses
	 * completeItem, so it expects the menu to exist.
	 */
	private void updateProgress(float progress, int tip) {
		final Lecture lectureProgress = new Lecture();
		lectureProgress.setLectureId(lecture.getLectureId());
		lectureProgress.setStudyStatus(1);
		lectureProgress.setProgress(progress);

		if (studyProgress == 1.0f) {
			statusIcon.setBackgroundResource(R.drawable.course_study_active);
			completeItem.setTitle(R.string.lecture_mark_in_work);
		} else if (studyProgress == 0 || studyProgress == 0.5f) {
			statusIcon.setBackgroundResource(R.drawable.course_study_complete);
			completeItem.setTitle(R.string.lecture_mark_completed);
		}
		studyProgress = progress;

		recorder.uploadProgress(lectureProgress, TAG);
		EventBus.getDefault().post(new LectureHolder(lectureProgress));
		JobManager.getInstance().addJob(new PriceLoadJob(lecture.getCourseId()));
	}

	public static void start(Context context, Lecture lecture) {
		Intent intent = new Intent(context, LectureStudyActivity.class);
		intent.putExtra("lecture", lecture);
		context.startActivity(intent);
	}
	

	public static void startPreview(Context context, Lecture lecture, boolean is_preview) {
		Intent intent = new Intent(context, LectureStudyActivity.class);
		intent.putExtra("lecture", lecture);
		intent.putExtra("is_preview", is_preview);
		context.startActivity(intent);
	}

	/**
	 * Tries the local database first. If no row is found, the lecture extra is null and onCreate
	 * falls back to lecture_id and a server fetch.
	 */
	public static void startById(Context context, String lecture_id) {
		Intent intent = new Intent(context, LectureStudyActivity.class);
		DatabaseManager manager = DatabaseManager.getInstance(context);
		Lecture lecture = manager.getDaoSession().getLectureDao().load(lecture_id);
		intent.putExtra("lecture", lecture);
		intent.putExtra("lecture_id", lecture_id);
		context.startActivity(intent);
	}



	/**
	 * Stores the lecture id under its course id, which CourseStudyActivity.refreshContinueView
	 * reads to offer "continue". commit writes synchronously.
	 */
	private void saveHistory() {
		historyPrefs = getSharedPreferences("preference_course_history", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = historyPrefs.edit();
		editor.putString(lecture.getCourseId(), lecture.getLectureId());
		editor.commit();
	}

	/**
	 * Runs only when a user is logged in; otherwise no fetch starts and the loading view stays up.
	 */
	final void loadLectureById() {
		UserInfoEntity user = AccountManager.getInstance().getUser();
		if (user != null) {
			recorder.fetchLecture(user.getId(), user.getToken(), lectureId, new LectureLoadCallback(this), TAG);
		}
	}

	/**
	 * Requires a non-null lecture. An unplayable lecture only shows the unavailable view: no
	 * history is saved, no adapter is built and the player gets no listener.
	 */
	final void loadLecture() {
		if (!Lecture.isPlayable(lecture.getPlayState())) {
			showUnavailable();
			return;
		}

		saveHistory();

		videoPlayer.setPlayerListener(this);

		pagerAdapter = new LectureStudyPagerAdapter(this, getSupportFragmentManager());
		viewPager.setAdapter(pagerAdapter);
		indicator.setViewPager(viewPager);

		// prefer a downloaded copy of the video when it exists
		String target = DownloadPathResolver.resolve(this, lecture.getLectureId());
		if ((target != null) && new File(target).exists()) {
			isDownloaded = true;
			videoUrl = "file://" + target;
		} else {
			isDownloaded = false;
			videoUrl = lecture.getVideoUrl();
		}

		if (isDownloaded) {
			videoPlayer.playWithVerifyCode(lecture.getVideoId(), videoUrl, lecture.getVerifyCode());
		} else {
			videoPlayer.loadVideoInfo(lecture.getVideoId());
		}

		// Tablets keep the action bar visible, so the player's own top bar is disabled there.
		if (ScreenUtils.isTablet(this)) {
			videoPlayer.disableTopBar();
		}
		// A null progress counts as 0. Only the exact values 0, 0.5 and 1 pick an icon.
		studyProgress = (lecture.getProgress() == null) ? 0 : lecture.getProgress();
		if (studyProgress == 0) {
			statusIcon.setBackgroundResource(R.drawable.course_study_unstart);
		} else if (studyProgress == 0.5f) {
			statusIcon.setBackgroundResource(R.drawable.course_study_active);
		} else if (studyProgress == 1.0f) {
			statusIcon.setBackgroundResource(R.drawable.course_study_complete);
		}

		// The menu may not exist yet; onCreateOptionsMenu calls updateCompleteItem once it does.
		if (completeItem != null) {
			updateCompleteItem();
		}
		// Shown 1-based, so index 0 shows "1".
		indexText.setText(Integer.toString(lecture.getIndex() + 1));
		titleText.setText(lecture.getTitle());
	}

	/**
	 * Hides the other three state views. The show methods below leave unavailableView alone, so it
	 * stays visible once shown.
	 */
	private void showUnavailable() {
		pendingComplete.setVisibility(View.INVISIBLE);
		retryView.setVisibility(View.INVISIBLE);
		loadingView.setVisibility(View.INVISIBLE);
		unavailableView.setVisibility(View.VISIBLE);
	}

	final void showLoading() {
		pendingComplete.setVisibility(View.INVISIBLE);
		retryView.setVisibility(View.INVISIBLE);
		loadingView.setVisibility(View.VISIBLE);
	}

	final void showRetry() {
		pendingComplete.setVisibility(View.INVISIBLE);
		loadingView.setVisibility(View.INVISIBLE);
		retryView.setVisibility(View.VISIBLE);
	}

	final void showPlayer() {
		pendingComplete.setVisibility(View.VISIBLE);
		loadingView.setVisibility(View.INVISIBLE);
		retryView.setVisibility(View.INVISIBLE);
	}

	/**
	 * Shows the page indicator, expands the info panel by the mark bar's height minus the title's
	 * height, and pauses a video that is playing.
	 */
	final void enterFullscreen() {
		indicator.setVisibility(View.VISIBLE);
		fullscreenButton.setBackgroundResource(R.drawable.btn_fullscreen_on);

		ViewAnimator.expand(infoLayout, pendingComplete.getHeight() - titleText.getHeight());

		if ((videoPlayer != null) && videoPlayer.isPlaying()) {
			videoPlayer.togglePlayPause();
		}
	}

	/**
	 * Reverses enterFullscreen. It refreshes the detail page first and then resumes a paused
	 * video.
	 */
	final void exitFullscreen() {
		stopFragments();

		fullscreenButton.setBackgroundResource(R.drawable.btn_fullscreen);

		ViewAnimator.collapse(infoLayout);
		indicator.setVisibility(View.GONE);
		if ((videoPlayer != null) && videoPlayer.isPaused()) {
			videoPlayer.resumePausedPlayback();
		}
	}

	/**
	 * The adapter is null until a playable lecture has loaded.
	 */
	private void stopFragments() {
		if (pagerAdapter != null) {
			pagerAdapter.refreshDetail();
		}
	}

	/**
	 * Reloads studyProgress from the lecture and makes the item visible. The title reflects the
	 * current state: completed at 1, and in work at 0 or 0.5.
	 */
	private void updateCompleteItem() {
		studyProgress = (lecture.getProgress() == null) ? 0 : lecture.getProgress();
		completeItem.setVisible(true);
		if (studyProgress == 1f) {
			completeItem.setTitle(R.string.lecture_mark_completed);
		} else if ((studyProgress == 0 || studyProgress == 0.5f)) {
			completeItem.setTitle(R.string.lecture_mark_in_work);
		}
	}

	/**
	 * Hides both the support action bar and the custom toolbar layout.
	 */
	private void hideActionBar() {
		getSupportActionBar().hide();
		toolbarLayout.setVisibility(View.GONE);
	}

	/**
	 * Only moves an unstarted lecture (0) to 0.5, the in-work state; any other progress is left
	 * untouched.
	 */
	private void markComplete() {
		if (studyProgress == 0) {
			final Lecture lectureProgress = new Lecture();
			lectureProgress.setLectureId(lecture.getLectureId());
			lectureProgress.setStudyStatus(1);
			lectureProgress.setProgress(0.5f);
			statusIcon.setBackgroundResource(R.drawable.course_study_active);
			completeItem.setTitle(R.string.lecture_mark_in_work);
			studyProgress = 0.5f;
			recorder.uploadProgress(lectureProgress, TAG);
			EventBus.getDefault().post(new LectureHolder(lectureProgress));
			JobManager.getInstance().addJob(new PriceLoadJob(lecture.getCourseId()));
		}
	}

	@Override
	public void onControlsHidden() {
		hideActionBar();
	}

	@Override
	public void onControlsShown() {
		getSupportActionBar().show();
		toolbarLayout.setVisibility(View.VISIBLE);
	}

	/**
	 * Leaves player fullscreen first; only outside fullscreen does the back control close the
	 * activity.
	 */
	@Override
	public void onPlayerBack() {
		if (videoPlayer.isFullscreen()) {
			videoPlayer.triggerFullscreenToggle();
		} else {
			finish();
		}
	}

	/**
	 * Previews never record completion. Without a menu item the completion is deferred through
	 * pendingCompleteFlag.
	 */
	@Override
	public void onPlayerComplete() {
		if (!isPreview) {
			// the menu item may not exist yet; apply once the menu is created
			if (completeItem == null) {
				pendingCompleteFlag = true;
			} else {
				markComplete();
			}
		}
	}

	@Override
	public void onPlayerStart() {
	}

	@Override
	public void onPlayerPause() {

	}

	/**
	 * Outside preview this records progress 1. It then shows the panel with the full-buy icon and
	 * practice title, with a click handled by LecturePlayClickListener.
	 */
	@Override
	public void onPreviewStart() {
		if (!isPreview) {
			updateProgress(1, 0);
		}

		panelView.setVisibility(View.VISIBLE);

		actionIcon.setBackgroundResource(R.drawable.course_practice_fullbuy);
		actionText.setText(R.string.course_practice_title);

		actionIcon.setOnClickListener(new LecturePlayClickListener(this));

	}

	@Override
	public void onPreviewEnd() {
		panelView.setVisibility(View.VISIBLE);

		actionIcon.setBackgroundResource(R.drawable.course_practice_fullbuy);
		actionText.setText(R.string.course_mobile_play);

		actionIcon.setOnClickListener(new MobilePlayClickListener(this));
	}

	/**
	 * Shows the error panel, and tapping its icon retries through RetryPlayClickListener.
	 */
	@Override
	public void onLoadError() {
		panelView.setVisibility(View.VISIBLE);

		actionIcon.setBackgroundResource(R.drawable.course_practice_error);
		actionText.setText(R.string.course_play_error);

		actionIcon.setOnClickListener(new RetryPlayClickListener(this));
	}

	/**
	 * The views and recorder are set up before loadLecture or loadLectureById run, because both
	 * use them. Phones start with the action bar hidden; tablets keep it.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.lecture_study);

		ActionBar actionBar = getSupportActionBar();
		if (actionBar != null) {
			actionBar.setDisplayShowCustomEnabled(true);
			actionBar.setDisplayHomeAsUpEnabled(true);
			actionBar.setDisplayShowTitleEnabled(true);
			actionBar.setDisplayShowHomeEnabled(true);
			actionBar.setIcon(getResources().getDrawable(R.drawable.actionbar_icon));
			actionBar.setTitle(" ");
			ActionBarHelper.setup(this);
		} else {
			Logger.w(TAG, "actionbar is null");
		}

		pendingComplete = findViewById(R.id.print_bar_mark);

		retryView = findViewById(R.id.video_player_retry);
		loadingView = findViewById(R.id.video_player_ready);
		unavailableView = findViewById(R.id.video_player_loading);

		indexText = (TextView) findViewById(R.id.lecture_index);
		titleText = (TextView) findViewById(R.id.lecture_title);
		statusIcon = (ImageView) findViewById(R.id.lecture_status);
		backView = findViewById(R.id.lecture_back);
		infoLayout = (LinearLayout) findViewById(R.id.lecture_panel);
		toolbarLayout = (RelativeLayout) findViewById(R.id.lecture_header);

		viewPager = (ViewPager) findViewById(R.id.lecture_study_viewpager);
		indicator = (ScrollableIndicator) findViewById(R.id.lecture_study_indicator);

		videoPlayer = (VideoPlayer) getSupportFragmentManager().findFragmentById(R.id.video_player);

		fullscreenButton = (ImageView) findViewById(R.id.video_control_full_button);
		panelView = findViewById(R.id.video_player_panel);
		actionIcon = (ImageView) findViewById(R.id.panel_action_icon);
		actionText = (TextView) findViewById(R.id.panel_action_text);

		if (!ScreenUtils.isTablet(this)) {
			hideActionBar();
		}

		backView.setOnClickListener(new LectureToggleClickListener(this));

		recorder = new LectureApi(AccountManager.getInstance().getUserId(), AccountManager.getInstance().getUserName());

		retryView.setOnClickListener(new LectureStudyClickListener(this));

		// isPreview is read before loading and before the menu is built, since both depend on it.
		Intent intent = getIntent();
		isPreview = intent.getBooleanExtra("is_preview", false);
		lecture = (Lecture) intent.getParcelableExtra("lecture");
		if (lecture != null) {
			showPlayer();
			loadLecture();
		} else {
			lectureId = intent.getStringExtra("lecture_id");
			showLoading();
			loadLectureById();
		}
	}

	/**
	 * Preview screens get no lecture menu, so completeItem stays null there. For a non-preview
	 * lecture, a completion deferred by onPlayerComplete is applied here.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		if (isPreview) {
			return super.onCreateOptionsMenu(menu);
		} else {
			getMenuInflater().inflate(R.menu.lecture_study_menu, menu);

			completeItem = menu.findItem(R.id.mark_complete);
			completeItem.setVisible(false);

			if (lecture != null) {
				updateCompleteItem();
			}

			if (pendingCompleteFlag) {
				markComplete();
			}

			return super.onCreateOptionsMenu(menu);
		}
	}

	/**
	 * The back key first leaves player fullscreen, then collapses an expanded info panel (non-zero
	 * height), and only then falls back to the default handling. The first two cases consume the
	 * key.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if ((event.getAction() == KeyEvent.ACTION_DOWN) && (KeyEvent.KEYCODE_BACK == keyCode)) {
			if (videoPlayer.isFullscreen()) {
				videoPlayer.triggerFullscreenToggle();
			} else if (infoLayout.getHeight() != 0) {
				exitFullscreen();
			} else {
				return super.onKeyDown(keyCode, event);
			}

			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	/**
	 * Mark-complete toggles between states: 1.0 becomes 0.5, and 0 or 0.5 becomes 1.0. Any other
	 * value does nothing, but the selection is still consumed.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.mark_complete:
			if (studyProgress == 1.0f) {
				updateProgress(0.5f, 1);
			} else if ((studyProgress == 0f)
					|| (studyProgress == 0.5f)) {
				updateProgress(1.0f, 1);
			}
			return true;
		case android.R.id.home:
			ActivityHelper.navigateUp(this);
			finish();
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}

	/**
	 * Paired with resumeSession in onResume for analytics session tracking.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		AnalyticsHelper.pauseSession(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		AnalyticsHelper.resumeSession(this);
	}

}
