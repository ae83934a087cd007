/*
 * Shows one course's introduction: a cover header with price and status, a buy bar, and a
 * ViewPager of intro, course-list and evaluation fragments under a header that slides up as the
 * active page scrolls. onCreate binds the views, registers with EventBus and requests the course
 * through loadCourse. CourseCallback then stores the course and calls populateCourse and
 * showContentView, or calls showFailedView on error. BuyClickListener leads to createOrder or
 * enrollCourse, and their callbacks hide the progress dialog. Fragments register through
 * onFragmentReady and report scrolling through onChildScrolled, which moves headerContainer no
 * further than minTranslationY, a bound that GlobalLayoutListener sets after layout.
 */
package cn.welsadex.course.control.discover.introduce;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.util.SparseArrayCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import de.greenrobot.event.EventBus;
import cn.welsadex.course.R;
import cn.welsadex.course.common.analytics.AnalyticsHelper;
import cn.welsadex.course.common.animation.ViewTranslationCompat;
import cn.welsadex.course.common.app.FragmentCallback;
import cn.welsadex.course.common.compat.SdkVersion;
import cn.welsadex.course.common.image.ImageLoader;
import cn.welsadex.course.common.widget.NotifyingScrollView;
import cn.welsadex.course.common.widget.cover.CoverSizeUtils;
import cn.welsadex.course.common.widget.indicator.ScrollableIndicator;
import cn.welsadex.course.common.widget.listview.pulltorefresh.XListView;
import cn.welsadex.course.common.widget.progressBar.LoadingProgressDialog;
import cn.welsadex.course.common.widget.scroll.PageScrollCallback;
import cn.welsadex.course.control.account.AccountManager;
import cn.welsadex.course.control.action.CourseActions;
import cn.welsadex.course.control.api.CategoryApi;
import cn.welsadex.course.control.api.CourseDetailService;
import cn.welsadex.course.control.api.RequestCallback;
import cn.welsadex.course.control.event.CourseItem;
import cn.welsadex.course.control.event.ResultHolder;
import cn.welsadex.course.control.evaluate.EvaluateListFragment;
import cn.welsadex.course.control.my.CourseStudyActivity;
import cn.welsadex.course.domain.entity.course.Course;
import cn.welsadex.course.domain.entity.user.UserInfoEntity;
import cn.welsadex.course.utils.AppUtils;
import cn.welsadex.course.utils.DurationUtils;
import cn.welsadex.course.utils.Logger;
import cn.welsadex.course.utils.ScreenUtils;

public class CourseIntroduceActivity extends ActionBarActivity implements ViewPager.OnPageChangeListener, FragmentCallback, PageScrollCallback {
    /**
     * Passed as the last argument of every course detail request from this screen, including
     * retries started by HeaderClickListener.
     */
    static final Float SCROLL_RATIO = 0.1F;
    static final String TAG = CourseIntroduceActivity.class.getSimpleName();
    private int actionBarHeight;
    private RelativeLayout buyLayout;
    private View bottomBar;
    private ImageView coverImage;
    private TextView statusLabel;
    EvaluateListFragment evaluateFragment;
    private View failedView;
    private TextView priceView;
    private ImageView providerIcon;
    private TextView providerName;
    private String courseId;
    private TextView originalPriceView;
    /**
     * The loaded course, set from the "course" intent extra or by CourseCallback. Menu actions,
     * buying and ordering dereference it without a check, so they rely on a course being present.
     */
    Course course;
    private TextView titleView;
    View headerView;
    private View loadingView;
    private CourseDetailService courseService;
    private View hiddenView;
    private LoadingProgressDialog loadingDialog;
    /**
     * The most negative header translation, set by GlobalLayoutListener; it stays zero until the
     * first layout pass.
     */
    int minTranslationY;
    private ScrollableIndicator tabIndicator;
    private MenuItem menuItem;
    private ViewPager viewPager;
    Context context;
    private IntroPagerAdapter pagerAdapter;
    CourseIntroFragment introFragment;
    CourseListFragment detailFragment;
    View headerContainer;
    /**
     * Measured height of headerContainer, refreshed on every global layout; computeScrollOffset
     * adds it once the first list row has scrolled out of view.
     */
    int headerHeight;
    private View contentView;
    private TypedValue typedValue = new TypedValue();
    /**
     * Built by the field initializer, so one callback instance serves every load and reload of
     * this activity.
     */
    private RequestCallback courseCallback = new CourseCallback(this);
    /**
     * Maps page positions 0, 1 and 2 to the intro, course-list and evaluation fragments as they
     * register in onFragmentReady; onPageSelected looks pages up here.
     */
    private SparseArrayCompat<Fragment> fragments = new SparseArrayCompat<>();

    /**
     * Does nothing when either argument is null. Only the id is passed, so onCreate finds no
     * "course" extra and falls back to "course_id".
     */
    public static void start(Context context, String courseId) {
        if (context != null && courseId != null) {
            Intent intent = new Intent(context, CourseIntroduceActivity.class);
            if (!(context instanceof Activity)) {
                // Android requires it when starting an activity from a context that is not an
                // Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            intent.putExtra("course_id", courseId);
            context.startActivity(intent);
        }
    }

    /**
     * Requests the course with the device id; courseCallback receives the result, and that
     * callback is where the course from the service gets stored.
     */
    void loadCourse(Float scale) {
        CourseDetailService.getInstance().fetchCourseDetail(this.courseId, AppUtils.getDeviceId(this.context), this.courseCallback, scale);
    }

    /**
     * CourseCallback calls this after populateCourse. The menu item is made visible here only if
     * onCreateOptionsMenu has already created it.
     */
    final void showContentView() {
        Logger.debug(TAG, "show data view");
        this.contentView.startAnimation(AnimationUtils.loadAnimation(this, 17432576));
        this.contentView.setVisibility(0);
        this.loadingView.setVisibility(8);
        this.failedView.setVisibility(8);
        if (this.menuItem != null) {
            this.menuItem.setVisible(true);
        }
    }

    final void showFailedView() {
        Logger.debug(TAG, "show failed view");
        this.loadingView.setVisibility(8);
        this.contentView.setVisibility(8);
        this.failedView.setVisibility(0);
    }

    /**
     * Fills the header from course. On the first call it builds the pager adapter and binds the
     * tab indicator; later calls after a reload refresh the existing fragments instead, so the
     * indicator is bound only once.
     */
    final void populateCourse() {
        if (this.course != null) {
            int coverWidth = ScreenUtils.getScreenWidth(this.context);
            int coverHeight = CoverSizeUtils.getCoverHeight(coverWidth);
            Logger.debug(TAG, " mCourse.getCover_url()" + this.course.getCoverUrl());
            // The value from getCoverUrl() is what is loaded into the cover, sized to the full screen
            // width.
            ImageLoader.getInstance().displayBySize(this.course.getCoverUrl(), this.coverImage, coverWidth, coverHeight);
            // Hidden and enrolled courses both show the free description instead of a price; only
            // the third branch formats the price and original price.
            if (this.course.getHidden()) {
                this.statusLabel.setText(getString(R.string.finished));
                this.originalPriceView.setVisibility(4);
                this.priceView.setText(getString(R.string.free_desc));
            } else if (this.course.getEnrolled()) {
                this.statusLabel.setText(getString(R.string.verified));
                this.originalPriceView.setVisibility(4);
                this.priceView.setText(getString(R.string.free_desc));
            } else {
                this.statusLabel.setText(getString(R.string.finished));
                // A price of exactly zero shows the info string instead of a formatted amount.
                if (this.course.getPrice().floatValue() == 0.0F) {
                    this.priceView.setText(this.context.getString(R.string.info));
                } else {
                    this.priceView.setText(DurationUtils.formatPrice(this.course.getPrice().floatValue()));
                }
                // The struck-through original price shows only when it is set, is a number, is
                // non-zero and is above the current price. For example, price 49 with original
                // price 99 shows 99, while 30 hides it.
                if (this.course.getOriginalPrice() == null || this.course.getOriginalPrice().isNaN() || this.course.getOriginalPrice().floatValue() == 0.0F || this.course.getOriginalPrice().floatValue() <= this.course.getPrice().floatValue()) {
                    this.originalPriceView.setVisibility(4);
                } else {
                    this.originalPriceView.setText(DurationUtils.formatPrice(this.course.getOriginalPrice().floatValue()));
                    this.originalPriceView.setVisibility(0);
                }
            }
            this.titleView.setText(this.course.getName());
            if (this.pagerAdapter == null) {
                createPagerAdapter();
                this.viewPager.setAdapter(this.pagerAdapter);
                this.tabIndicator.setViewPager(this.viewPager);
            } else {
                this.pagerAdapter.refreshFragments();
            }
            this.pagerAdapter.notifyDataSetChanged();
            // A new listener is set each time; it reads activity.course at click time, so it acts
            // on the most recently loaded course.
            this.buyLayout.setOnClickListener(new BuyClickListener(this));
        }
    }

    private void createPagerAdapter() {
        this.pagerAdapter = new IntroPagerAdapter(this, this, getSupportFragmentManager());
    }

    /**
     * Shows the progress dialog before the request, and OrderCallback hides it on both success and
     * error. getUser() is dereferenced, so a logged-in user is required; BuyClickListener checks
     * login before calling this.
     */
    final void createOrder() {
        showProgress();
        UserInfoEntity user = AccountManager.getInstance().getUser();
        this.courseService.createOrder(user.getId(), user.getToken(), this.course.getCourseId(), new OrderCallback(this), null);
    }

    final void showLoadingView() {
        Logger.debug(TAG, "show loading view");
        this.loadingView.setVisibility(0);
        this.contentView.setVisibility(8);
        this.failedView.setVisibility(8);
        if (this.menuItem != null) {
            this.menuItem.setVisible(false);
        }
    }

    /**
     * Used for EventBus results and new intents: switches to the loading state, then fetches the
     * course again with the same argument as onCreate.
     */
    private void reloadCourse() {
        showLoadingView();
        loadCourse(SCROLL_RATIO);
    }

    private void setupActionBar() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setDisplayShowTitleEnabled(true);
            actionBar.setIcon(getResources().getDrawable(R.mipmap.ic_launcher));
            return;
        }
        Logger.error(TAG, "actionbar is null");
    }

    /**
     * Enrolls through CategoryApi with the user's id and name. ResponseHandler receives the
     * result, and TAG is passed as the request tag.
     */
    final void enrollCourse() {
        showProgress();
        CategoryApi.getInstance().fetchCourse(AccountManager.getInstance().getUserId(), AccountManager.getInstance().getUserName(), this.course.getCourseId(), new ResponseHandler(this), TAG);
    }

    /**
     * Posts a CourseItem for this course, so other registered introduction screens showing the
     * same course finish through onEvent(CourseItem). It then opens the study page and closes this
     * screen.
     */
    final void openStudyPage() {
        EventBus.getDefault().post(new CourseItem(this.course));
        Toast.makeText(this.context, getString(R.string.study_hint), 0).show();
        CourseStudyActivity.start(this.context, this.course);
        finish();
    }

    /**
     * The dialog is created once and reused; later calls only show it again.
     */
    private void showProgress() {
        if (this.loadingDialog == null) {
            this.loadingDialog = new LoadingProgressDialog(this.context, null, R.string.common_loading, true, false, null);
        }
        this.loadingDialog.show();
    }

    final void hideProgress() {
        if (this.loadingDialog != null && this.loadingDialog.isShowing()) {
            this.loadingDialog.dismiss();
        }
    }

    /**
     * Cached after the first call, but a resolved height of zero is computed again on each call.
     * SDKs above 11 resolve a fixed attribute id, and older ones resolve the app's actionBarSize
     * attribute.
     */
    public int getActionBarHeight() {
        if (this.actionBarHeight != 0) {
            return this.actionBarHeight;
        }
        if (Build.VERSION.SDK_INT > 11) {
            getTheme().resolveAttribute(16843499, this.typedValue, true);
        } else {
            getTheme().resolveAttribute(R.attr.actionBarSize, this.typedValue, true);
        }
        this.actionBarHeight = TypedValue.complexToDimensionPixelSize(this.typedValue.data, getResources().getDisplayMetrics());
        return this.actionBarHeight;
    }

    /**
     * Estimates how many pixels a list has scrolled, assuming every row has the first visible
     * child's height. XListView has an extra leading row, so its position is shifted by one.
     * Example: a plain list at position 3 with 100 px rows and a top of -20 gives headerHeight +
     * 300 + 20.
     */
    public int computeScrollOffset(AbsListView absListView) {
        View child = absListView.getChildAt(0);
        int firstVisiblePosition = absListView.getFirstVisiblePosition();
        if (absListView instanceof XListView) {
            firstVisiblePosition--;
        }
        // An empty list counts as not scrolled.
        if (child == null) {
            return 0;
        }
        int top = child.getTop();
        // once the first row is gone, the header height counts as scrolled too
        int headerOffset = firstVisiblePosition >= 1 ? this.headerHeight : 0;
        return headerOffset + firstVisiblePosition * child.getHeight() - top;
    }

    /**
     * Only translateY is used here; start is ignored.
     */
    @Override
    public void onHeaderTranslate(int start, int translateY) {
        ViewTranslationCompat.setTranslationY(this.headerContainer, translateY);
    }

    /**
     * Each fragment type gets a fixed page slot and this activity as its scroll callback;
     * fragments of any other type are ignored.
     */
    @Override
    public void onFragmentReady(Fragment fragment) {
        if (fragment instanceof CourseIntroFragment) {
            this.introFragment = (CourseIntroFragment) fragment;
            this.fragments.put(0, this.introFragment);
            this.introFragment.setScrollCallback(this);
        } else if (fragment instanceof CourseListFragment) {
            this.detailFragment = (CourseListFragment) fragment;
            this.fragments.put(1, this.detailFragment);
            this.detailFragment.setScrollCallback(this);
        } else if (fragment instanceof EvaluateListFragment) {
            this.evaluateFragment = (EvaluateListFragment) fragment;
            this.fragments.put(2, this.evaluateFragment);
            this.evaluateFragment.setScrollCallback(this);
        }
    }

    /**
     * Only the page currently shown moves the header, so offscreen pages that scroll do not shift
     * it. The header moves up by the scroll amount but stops at minTranslationY. Example: scrollY
     * 500 with minTranslationY -300 gives -300. When SdkVersion.isIcsOrLater() is false, nothing
     * moves.
     */
    @Override
    public void onChildScrolled(View child, int position) {
        if (SdkVersion.isIcsOrLater() && this.viewPager.getCurrentItem() == position) {
            if (child instanceof AbsListView) {
                int scrollY = computeScrollOffset((AbsListView) child);
                ViewTranslationCompat.setTranslationY(this.headerContainer, Math.max(-scrollY, this.minTranslationY));
            } else if (child instanceof NotifyingScrollView) {
                int scrollY2 = child.getScrollY();
                ViewTranslationCompat.setTranslationY(this.headerContainer, Math.max(-scrollY2, this.minTranslationY));
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window feature is requested before setContentView, which Android requires for window
        // features.
        supportRequestWindowFeature(9);
        setContentView(R.layout.activity_course_intro);
        // Registers for the onEvent methods. It is paired with EventBus.getDefault().unregister(this) in onDestroy.
        EventBus.getDefault().register(this);
        this.context = this;
        this.headerContainer = findViewById(R.id.header_wrapper);
        this.headerView = findViewById(R.id.scrollable_pager_header);
        // The layout listener keeps headerHeight and minTranslationY matched to the measured
        // header after every layout.
        getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(new GlobalLayoutListener(this));
        this.failedView = findViewById(R.id.net_error_text);
        this.loadingView = findViewById(R.id.loading_view);
        this.contentView = findViewById(R.id.content_view);
        this.tabIndicator = (ScrollableIndicator) findViewById(R.id.scrollable_pager_indicator);
        this.viewPager = (ViewPager) findViewById(R.id.scrollable_view_pager);
        this.titleView = (TextView) findViewById(R.id.course_title);
        this.priceView = (TextView) findViewById(R.id.price);
        this.originalPriceView = (TextView) findViewById(R.id.original_price);
        // Adds strike-through to the original price and keeps the paint's other flags.
        this.originalPriceView.getPaint().setFlags(this.originalPriceView.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        this.buyLayout = (RelativeLayout) findViewById(R.id.buy_layout);
        this.bottomBar = findViewById(R.id.bottom_buy_bar);
        this.hiddenView = findViewById(R.id.hidden_provider_view);
        this.providerIcon = (ImageView) findViewById(R.id.provider_icon);
        this.providerName = (TextView) findViewById(R.id.provider_name);
        this.coverImage = (ImageView) findViewById(R.id.intro_cover);
        this.statusLabel = (TextView) findViewById(R.id.status_label);
        // Tapping the failed view retries the load when the network is connected.
        this.failedView.setOnClickListener(new HeaderClickListener(this));
        // This separate CourseDetailService instance is used for orders, while loadCourse goes
        // through CourseDetailService.getInstance().
        this.courseService = new CourseDetailService();
        setupActionBar();
        // A Course passed as the "course" extra supplies the id; otherwise the "course_id" extra
        // is used. Either way the course is fetched again at the end of onCreate.
        this.course = (Course) getIntent().getParcelableExtra("course");
        if (this.course == null) {
            this.courseId = getIntent().getStringExtra("course_id");
        } else {
            this.courseId = this.course.getCourseId();
        }
        this.hiddenView.setVisibility(8);
        this.tabIndicator.setOnPageChangeListener(this);
        loadCourse(SCROLL_RATIO);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_course_introduce, menu);
        this.menuItem = menu.findItem(R.id.action_more);
        // The menu stays hidden while no course exists; showContentView and showLoadingView change
        // it later.
        if (this.course == null) {
            this.menuItem.setVisible(false);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Finishes when the event names this course. Does nothing while this.course is null.
     */
    public void onEvent(CourseItem event) {
        Logger.info(TAG, " on event course");
        // Compares course ids with equals, so the event's course must have a non-null id.
        if (this.course != null && event.getCourse().getCourseId().equals(this.course.getCourseId())) {
            finish();
        }
    }

    /**
     * Any ResultHolder event reloads the course, whatever it contains.
     */
    public void onEvent(ResultHolder holder) {
        reloadCourse();
    }

    /**
     * Replaces the id from the new intent and reloads. course keeps its old value until the new
     * response arrives, and an intent without "course_id" leaves the id null.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        this.courseId = intent.getStringExtra("course_id");
        reloadCourse();
    }

    /**
     * Menu actions use course without a null check; onCreateOptionsMenu hides the menu while
     * course is null.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_collect_course:
                CourseActions.collectCourse(this, this.course.getName(), this.course.getCoverUrl());
                break;
            case R.id.action_delete:
                CourseActions.deleteCourse(this, this.course.getName());
                break;
            case R.id.action_share_course:
                CourseActions.shareCourse(this, this.course.getName(), this.course.getCoverUrl());
                break;
            case R.id.action_report_course:
                CourseActions.reportCourse(this, this.course.getName());
                break;
            case R.id.action_download_course:
                CourseActions.downloadCourse(this, this.course.getName());
                break;
            // This id finishes the screen and returns true, so the superclass never sees it.
            case 16908332:
                finish();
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
    public void onPageScrolled(int position, float arg1, int arg2) {
    }

    /**
     * Passes the newly selected page the header's visible bottom edge and its translation, so the
     * fragment can match its own scroll position. Pages not yet registered in fragments are
     * skipped. Example: a 600 px header translated by -200 passes 400 and -200.
     */
    @Override
    public void onPageSelected(int position) {
        if (this.fragments != null && this.fragments.get(position) != null) {
            PageScrollCallback callback = (PageScrollCallback) this.fragments.get(position);
            callback.onHeaderTranslate((int) (this.headerContainer.getHeight() + ViewTranslationCompat.getTranslationY(this.headerContainer)), (int) ViewTranslationCompat.getTranslationY(this.headerContainer));
        }
    }

    /**
     * The analytics session is paused and resumed together with the activity.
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
