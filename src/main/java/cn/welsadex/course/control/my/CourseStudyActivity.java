/*
 * Shows one course taken from the start intent: a header with title, progress bar and cover, a
 * tabbed pager of course pages, a link back to the last lecture studied, and a menu whose download
 * items follow the current page's status. onCreate sets up the action bar and views, registers on
 * EventBus and adds a HeaderLayoutListener, which after each layout writes headerHeight and
 * minTranslationY into this activity's package-visible fields. onChildScrolled then uses those
 * values to slide the header up as the visible page's list or scroll view scrolls, clamped so the
 * header rises by at most its height minus the action bar and tab bar heights. Bus events refresh
 * the progress bar, the menu states and the current page until onDestroy unregisters.
 */
package cn.welsadex.course.control.my;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.util.SparseArrayCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.view.WindowCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import de.greenrobot.event.EventBus;
import cn.welsadex.course.MainApplication;
import cn.welsadex.course.R;
import cn.welsadex.course.common.analytics.AnalyticsHelper;
import cn.welsadex.course.common.animation.ViewTranslationCompat;
import cn.welsadex.course.common.app.FragmentCallback;
import cn.welsadex.course.common.compat.SdkVersion;
import cn.welsadex.course.common.compat.SmartBarDetector;
import cn.welsadex.course.common.image.ImageLoader;
import cn.welsadex.course.common.widget.ActionBarHelper;
import cn.welsadex.course.common.widget.NotifyingScrollView;
import cn.welsadex.course.common.widget.dialog.ConfirmDialog;
import cn.welsadex.course.common.widget.scroll.PageScrollCallback;
import cn.welsadex.course.common.widget.cover.CoverSizeUtils;
import cn.welsadex.course.common.widget.indicator.ScrollableIndicator;
import cn.welsadex.course.common.widget.listview.pulltorefresh.XListView;
import cn.welsadex.course.control.account.AccountManager;
import cn.welsadex.course.control.action.CourseActions;
import cn.welsadex.course.control.download.task.event.DownloadCompleteEvent;
import cn.welsadex.course.control.download.task.event.DownloadErrorEvent;
import cn.welsadex.course.control.event.CoursePrice;
import cn.welsadex.course.control.event.ProgressMarker;
import cn.welsadex.course.control.evaluate.EvaluateActivity;
import cn.welsadex.course.control.my.adapter.CourseStudyPagerAdapter;
import cn.welsadex.course.control.my.download2.DownloadStatus;
import cn.welsadex.course.domain.DatabaseManager;
import cn.welsadex.course.domain.entity.course.Course;
import cn.welsadex.course.domain.entity.lecture.Lecture;
import cn.welsadex.course.utils.Logger;
import cn.welsadex.course.utils.ScreenUtils;
import cn.welsadex.course.utils.ToastUtils;
import cn.welsadex.course.utils.ui.ActivityHelper;

/**
 * Acts as the pager's page listener and fragment callback, so course pages report readiness and
 * scrolling back to this activity.
 */
public class CourseStudyActivity extends ActionBarActivity implements ViewPager.OnPageChangeListener, FragmentCallback,
		PageScrollCallback {
	private static final String TAG = "CourseStudyActivity";

	private ScrollableIndicator indicator;
	private ViewPager viewPager;

	/**
	 * Package-visible and created lazily by whichever of initViews or onFragmentReady runs first;
	 * both build it the same way, so the fragments registered earlier are kept.
	 */
	CourseStudyPagerAdapter pagerAdapter;
	private Course course;
	private Context context;
	private ProgressBar progressBar;
	private TextView titleView;
	private View continueView;
	private ImageView coverView;
	private View offlineView;
	private TextView continueText;

	private MenuItem resumeItem;
	private MenuItem downloadItem;
	private MenuItem pauseItem;
	private MenuItem deleteItem;
	private MenuItem evaluateItem;

	private SharedPreferences historyPrefs;
	private TypedValue typedValue = new TypedValue();

	/**
	 * Package-visible so HeaderLayoutListener can measure them after layout.
	 */
	View headerView;
	View tabBarView;

	/**
	 * Both stay 0 until the first layout pass. With minTranslationY at 0, Math.max(-offset, 0)
	 * gives 0 for any forward scroll, so the header does not move before the listener has run.
	 */
	int headerHeight;
	/**
	 * Cached pixel height; 0 means it has not been resolved yet.
	 */
	private int actionBarHeight;
	int minTranslationY;

	/**
	 * The course travels as the "course" extra, which onCreate reads back with getParcelableExtra.
	 */
	public static void start(Context context, Course course) {
		Intent intent = new Intent(context, CourseStudyActivity.class);
		intent.putExtra("course", course);
		context.startActivity(intent);
	}

	/**
	 * Logs a warning and skips the settings when the support action bar is absent.
	 */
	private void setupActionBar() {
		ActionBarHelper.setup(this);

		ActionBar actionBar = getSupportActionBar();
		if (actionBar != null) {

			actionBar.setDisplayHomeAsUpEnabled(true);
			actionBar.setDisplayShowHomeEnabled(true);
			actionBar.setDisplayShowTitleEnabled(true);
			actionBar.setIcon(getResources().getDrawable(R.drawable.actionbar_icon));
		} else {
			Logger.w(TAG, "actionbar is null");
		}
	}

	/**
	 * Must run after setContentView and after course is set, because it dereferences course for
	 * the adapter, title, progress and cover.
	 */
	private void initViews() {
		Logger.d(TAG, " initViews ");
		indicator = (ScrollableIndicator) findViewById(R.id.course_study_indicator);
		viewPager = (ViewPager) findViewById(R.id.course_study_viewpager);
		continueView = findViewById(R.id.course_study_continue);
		progressBar = (ProgressBar) findViewById(R.id.course_study_secondprogress_bar);
		titleView = (TextView) findViewById(R.id.course_study_title);
		continueText = (TextView)findViewById(R.id.course_study_continue_text);
		coverView = (ImageView) findViewById(R.id.course_study_cover);
		offlineView = findViewById(R.id.course_study_offline_mode);

		headerView = findViewById(R.id.course_study_header);
		tabBarView = findViewById(R.id.course_study_tabbar);

		// onFragmentReady may already have built the adapter. Reusing it keeps the fragments it
		// registered.
		if (pagerAdapter == null) {
			pagerAdapter = new CourseStudyPagerAdapter(this, getSupportFragmentManager(), course);
			pagerAdapter.setPageListener(this);
		}
		viewPager.setAdapter(pagerAdapter);
		indicator.setViewPager(viewPager);
		indicator.setOnPageChangeListener(this);

		titleView.setText(course.getName());
		// The progress is scaled by 100 and truncated, e.g. 0.375 gives 37. A null progress shows 0.
		progressBar.setProgress((int) ((course.getProgress() == null) ? 0 : course.getProgress() * 100));

		// The cover is sized to the full screen width, and CoverSizeUtils gives the matching
		// height.
		if (course.getCoverUrl() != null) {
			int cover_width = ScreenUtils.getScreenWidth(context);

			int cover_height = CoverSizeUtils.getCoverHeight(cover_width);

			ImageLoader.getInstance().displayBySize(course.getCoverUrl(), coverView, cover_width, cover_height);
		}

		refreshContinueView();

		// The offline-mode view shows only on devices that SmartBarDetector reports as having a
		// smart bar.
		if (SmartBarDetector.hasSmartBar()) {
			offlineView.setVisibility(View.VISIBLE);
		} else {
			offlineView.setVisibility(View.GONE);
		}

		// Opens on the second page, not the first.
		viewPager.setCurrentItem(1);

	}

	/**
	 * Looks up the lecture id stored under this course id in "preference_course_history", which
	 * LectureStudyActivity.saveHistory writes, then loads that lecture from the local database. If
	 * the lecture is found, the continue row shows its 1-based index, so index 2 shows "3 " plus
	 * the title. If either lookup fails, the row's visibility is left as it was. It runs again in
	 * onResume, so the row reflects a lecture just opened.
	 */
	private void refreshContinueView() {
		historyPrefs = getSharedPreferences("preference_course_history", Context.MODE_PRIVATE);
		String lecture_id = historyPrefs.getString(course.getCourseId(), null);
		if (lecture_id != null) {
			DatabaseManager manager = DatabaseManager.getInstance(MainApplication.getAppContext());
			Lecture lecture = manager.getDaoSession().getLectureDao().load(lecture_id);
			if (lecture != null) {
				continueView.setVisibility(View.VISIBLE);
				continueText.setText(getString(R.string.course_study_continue) + (lecture.getIndex() + 1) + " " + lecture.getTitle());
				continueView.setOnClickListener(new CourseLectureClickListener(this, lecture));
			}
		}
	}

	/**
	 * Does nothing until onCreateOptionsMenu has stored the items, and that method then calls it.
	 * A null status from the current page disables all four download items. Otherwise each item
	 * follows its own flag.
	 */
	private void updateMenuItems() {
		DownloadStatus status = pagerAdapter.getCurrentNotes();

		if (downloadItem != null) {
			if (status == null) {
				downloadItem.setEnabled(false);
				pauseItem.setEnabled(false);
				resumeItem.setEnabled(false);
				deleteItem.setEnabled(false);

			} else {
				downloadItem.setEnabled(status.canDownload);
				pauseItem.setEnabled(status.canPause);
				resumeItem.setEnabled(status.canResume);
				deleteItem.setEnabled(status.canDelete);
			}
		}
	}

	@SuppressWarnings("deprecation")
	public int getActionBarHeight() {

		if (actionBarHeight != 0) {
			return actionBarHeight;
		}

		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB) {
			getTheme().resolveAttribute(android.R.attr.actionBarSize, typedValue, true);
		} else {
			getTheme().resolveAttribute(R.attr.actionBarSize, typedValue, true);
		}

		actionBarHeight = TypedValue.complexToDimensionPixelSize(typedValue.data, getResources().getDisplayMetrics());

		return actionBarHeight;
	}

	/**
	 * Estimates how many pixels a list has scrolled by assuming every row has the top child's
	 * height and that a header of headerHeight sits before them. For example, first 3, top -20,
	 * row height 100 and headerHeight 300 give 20 + 300 + 300 = 620. With first 0 the result is
	 * just -top, and a list with no children gives 0.
	 */
	public int getScrollOffset(AbsListView absListView) {
		int scrollOffset = 0;

		View topChild = absListView.getChildAt(0);
		if (topChild != null) {
			int first = absListView.getFirstVisiblePosition();
			// the pull-to-refresh list has an extra header row in front
			if (absListView instanceof XListView) {
				first -= 1;
			}

			int top = topChild.getTop();

			scrollOffset = -top + ((first >= 1) ? headerHeight : 0) + first * topChild.getHeight();
		}

		return scrollOffset;
	}

	/**
	 * Lets a page set the header's translation directly.
	 */
	@Override
	public void onHeaderTranslate(int absOffset, int translationY) {
		ViewTranslationCompat.setTranslationY(headerView, translationY);
	}

	/**
	 * Pages report here once created, so the adapter can find them by position in onPageSelected.
	 */
	@Override
	public void onFragmentReady(Fragment fragment) {
		if (pagerAdapter == null) {
			pagerAdapter = new CourseStudyPagerAdapter(this, getSupportFragmentManager(), course);
			pagerAdapter.setPageListener(this);
		}

		pagerAdapter.registerFragment(fragment);
	}

	/**
	 * Ignored before ICS, and ignored for pages that are not currently shown so that off-screen
	 * pages cannot move the header. The translation is clamped at minTranslationY: with a minimum
	 * of -200, an offset of 620 gives -200 and an offset of 50 gives -50.
	 */
	@Override
	public void onChildScrolled(View child, int page) {
		if (!SdkVersion.isIcsOrLater()) {
			return;

		}

		if (viewPager.getCurrentItem() != page) {
			return;
		}

		if (child instanceof AbsListView) {

			int scrollOffset = getScrollOffset((AbsListView) child);

			int translationY = Math.max(-scrollOffset, minTranslationY);
			ViewTranslationCompat.setTranslationY(headerView, translationY);
		} else if (child instanceof NotifyingScrollView) {

			int translationY = Math.max(-((NotifyingScrollView) child).getScrollY(), minTranslationY);
			ViewTranslationCompat.setTranslationY(headerView, translationY);
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	@SuppressLint("InlinedApi")
	@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		context = this;

		// Window features must be requested before setContentView. The overlay lets the header sit
		// under the action bar, and smart-bar devices also get a split action bar.
		supportRequestWindowFeature(WindowCompat.FEATURE_ACTION_BAR_OVERLAY);
		if (SmartBarDetector.hasSmartBar()) {
			getWindow().setUiOptions(ActivityInfo.UIOPTION_SPLIT_ACTION_BAR_WHEN_NARROW);
		}


		setContentView(R.layout.course_study);

		// Read before initViews, which needs a non-null course.
		course = getIntent().getParcelableExtra("course");
		setupActionBar();
		initViews();
		// Paired with EventBus.getDefault().unregister(this) in onDestroy.
		EventBus.getDefault().register(this);

		if (AccountManager.getInstance().getUser() != null) {
			Logger.i(TAG, " user id is   " + AccountManager.getInstance().getUser().getId());
			if (course != null) {
				Logger.i(TAG, " course id  is " + course.getCourseId());
			}
		}

		// Registered on the decor view and never removed, so the header values are recomputed
		// after every layout pass, for example after rotation.
		ViewTreeObserver vto = getWindow().getDecorView().getViewTreeObserver();
		vto.addOnGlobalLayoutListener(new HeaderLayoutListener(this));
	}

	/**
	 * Keeps the four download items for updateMenuItems and sets their enabled state at once.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.course_study_menu, menu);

		downloadItem = menu.findItem(R.id.menu_download_notes);
		pauseItem = menu.findItem(R.id.menu_pause_download);
		resumeItem = menu.findItem(R.id.menu_resume_download);
		deleteItem = menu.findItem(R.id.menu_delete_notes);

		evaluateItem = menu.findItem(R.id.menu_bar_evaluate);

		updateMenuItems();

		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	public void onEventMainThread(CoursePrice event) {
		// Scaled by 100 and truncated, like the progress in initViews.
		progressBar.setProgress((int) (event.getPrice() * 100));
	}

	public void onEventMainThread(ProgressMarker event) {
		updateMenuItems();
	}

	/**
	 * After a download finishes, the current page is also refreshed so it shows the new state.
	 */
	public void onEventMainThread(DownloadCompleteEvent event) {
		updateMenuItems();
		pagerAdapter.refreshCurrent();
	}

	/**
	 * The error text is formatted with the task title only when a title exists; otherwise the
	 * unformatted string is shown.
	 */
	public void onEventMainThread(DownloadErrorEvent event) {
		String target = event.getTask().title;

		String message = getString(R.string.download_error);
		if (target != null) {
			message = String.format(message, target);
		}
		ToastUtils.show(this, message);
	}

	/**
	 * Cases that break fall through to the superclass call, while cases that return true consume
	 * the selection. Home navigates up and also finishes this activity.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			ActivityHelper.navigateUp(this);
			finish();
			return true;
		case R.id.menu_favorite_course:
			CourseActions.favoriteCourse(this, course.getName(), course.getCoverUrl());
			break;
		case R.id.menu_share_course:
			CourseActions.shareCourse(this, course.getName(), course.getCoverUrl());
			break;
		case R.id.menu_rate_course:
			CourseActions.rateCourse(this, course.getName());
			break;
		case R.id.menu_unfavorite_course:
			CourseActions.unfavoriteCourse(this, course.getName());
			break;
		case R.id.menu_download_course:
			CourseActions.downloadCourse(this, course.getName());
			break;
		case R.id.menu_bar_evaluate:
			Intent intent = new Intent();
			intent.putExtra("COURSE_ID", course.getCourseId());
			intent.setClass(CourseStudyActivity.this, EvaluateActivity.class);
			startActivity(intent);
			return true;
		case R.id.menu_download_notes:
			pagerAdapter.refreshIntro();
			return true;
		case R.id.menu_pause_download:
			pagerAdapter.refreshOutline();
			return true;
		case R.id.menu_resume_download:
			pagerAdapter.refreshLectures();
			return true;
		case R.id.menu_delete_notes:
			// Deleting notes waits for confirmation; nothing happens unless the dialog's positive
			// listener fires.
			ConfirmDialog notesDialog = new ConfirmDialog(context, context.getString(R.string.delete_notes_tip),
					context.getString(R.string.delete_notes_message));
			notesDialog.setPositiveListener(new CourseStudyDialogListener(this));
			notesDialog.show();
			return true;
		default:
			break;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {

	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {

	}

	/**
	 * Hands the newly selected page the header's current state so it can align its own scroll. The
	 * first argument is the header's visible bottom, for example height 500 with translation -200
	 * gives 300. Every registered fragment is cast to PageScrollCallback, so pages must implement
	 * it.
	 */
	@Override
	public void onPageSelected(int position) {
		SparseArrayCompat pages = pagerAdapter.getFragments();
		if (pages != null) {
			PageScrollCallback pageScrollCallback = (PageScrollCallback) pages.get(position);
			if (pageScrollCallback != null) {
				pageScrollCallback.onHeaderTranslate((int) (headerView.getHeight() + ViewTranslationCompat.getTranslationY(headerView)), (int) ViewTranslationCompat.getTranslationY(headerView));
			}
		}
	}

	/**
	 * Paired with resumeSession in onResume so analytics sessions follow the activity's foreground
	 * time.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		AnalyticsHelper.pauseSession(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		refreshContinueView();
		AnalyticsHelper.resumeSession(this);
	}

}
