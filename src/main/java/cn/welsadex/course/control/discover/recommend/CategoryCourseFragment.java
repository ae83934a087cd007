/*
 * Shows one category's courses as a pull-to-refresh grid with a swipeable banner pager as its
 * header. Two requests fill it: advertisements through CategoryApi, answered by AdvCallback into
 * bannerList, and course pages through CourseApi, answered by CourseListCallback into courseList.
 * Each request carries a LOAD_INIT, LOAD_REFRESH or LOAD_MORE context that tells the callback how
 * to merge the results and which view to show. The progress bar gives way to the grid only when
 * both lists are non-null. While the fragment is resumed, a timer posts banner advances every five
 * seconds through ScrollHandler.
 */
package cn.welsadex.course.control.discover.recommend;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import cn.welsadex.course.R;
import cn.welsadex.course.common.widget.indicator.CirclePageIndicator;
import cn.welsadex.course.common.widget.listview.grid.GridListAdapter;
import cn.welsadex.course.common.widget.listview.grid.GridListView;
import cn.welsadex.course.common.widget.listview.pulltorefresh.PullToRefreshListener;
import cn.welsadex.course.common.widget.viewpager.BannerViewPager;
import cn.welsadex.course.common.widget.viewpager.infinite.InfinitePagerAdapter;
import cn.welsadex.course.control.account.AccountManager;
import cn.welsadex.course.control.api.CategoryApi;
import cn.welsadex.course.control.api.CourseApi;
import cn.welsadex.course.control.api.RequestCallback;
import cn.welsadex.course.control.api.ResultCallback;
import cn.welsadex.course.domain.entity.user.UserInfoEntity;
import cn.welsadex.course.utils.AppUtils;
import cn.welsadex.course.utils.Logger;
import cn.welsadex.course.utils.NetworkUtils;

import java.util.List;
import java.util.Timer;

@SuppressLint({"ValidFragment", "ClickableViewAccessibility"})
public final class CategoryCourseFragment extends Fragment implements PullToRefreshListener {
    static final String TAG = CategoryCourseFragment.class.getSimpleName();
    // Load types passed as request context; the callbacks compare the context against these same
    // constants.
    static final Integer LOAD_INIT = 0;
    static final Integer LOAD_REFRESH = 1;
    static final Integer LOAD_MORE = 2;

    // Read from the category_id argument in onCreate and sent with both requests.
    private String categoryId;

    private View rootView;
    private View headerView;
    View bannerContainer;
    BannerViewPager bannerPager;
    private ProgressBar progressBar;
    private View errorView;
    private InfinitePagerAdapter bannerPagerAdapter;
    BannerAdapter bannerAdapter;
    CirclePageIndicator pageIndicator;
    private Timer autoScrollTimer;
    GridListView gridListView;
    private CourseGridAdapter courseAdapter;
    private GridListAdapter gridAdapter;
    ScrollHandler scrollHandler;

    // Null means not yet loaded. loadData requests only the lists that are still null, and
    // showDataViewIfReady waits until both are set. The lists outlive the view, so restoreData can
    // refill a rebuilt view.
    List courseList = null;
    List bannerList = null;

    private boolean isViewCreated = false;
    // Milliseconds of the last banner touch. LastTouchListener sets it and ScrollHandler reads it
    // to hold off automatic scrolling.
    long lastTouchTime = 0;

    private RequestCallback listCallback = new CourseListCallback(this);
    private ResultCallback advCallback = new AdvCallback(this);

    private CourseApi courseService = new CourseApi();

    // Factory that stores the category id in the arguments bundle. onCreate reads it back from
    // there.
    public static CategoryCourseFragment newInstance(String categoryId) {
        CategoryCourseFragment fragment = new CategoryCourseFragment();
        Bundle arguments = new Bundle();
        arguments.putString("category_id", categoryId);
        fragment.setArguments(arguments);
        return fragment;
    }

    // Pages by offset: a refresh starts at 0, while init and load more start after the items
    // already held. For example, with 40 courses loaded, LOAD_MORE asks for offset 40 to 60.
    private void loadCourses(Integer loadType) {
        int offset = 0;
        if (courseList != null && loadType != LOAD_REFRESH) {
            offset = courseList.size();
        }
        // Page size. CourseListCallback takes a page of exactly 20 items to mean that more may
        // follow.
        int limit = 20;
        String channel = AppUtils.getChannel(getActivity());
        courseService.fetchCourses(categoryId, channel, offset, offset + limit, listCallback, loadType);
    }

    void updateCourseList(List items) {
        courseAdapter.setCourses(items);
        gridAdapter.notifyDataSetChanged();
    }

    final void updateBanners(List banners) {
        bannerAdapter.setCourses(bannerList);
        bannerPagerAdapter.notifyDataSetChanged();
        pageIndicator.requestLayout();
    }

    // Requests only what is still missing, so a retry after a partial failure does not fetch again
    // a list that already arrived. Both requests use LOAD_INIT.
    final void loadData() {
        String userId;
        String token;
        if (bannerList == null) {
            // Without a signed-in user, the advertisements are requested with a null id and token.
            UserInfoEntity user = AccountManager.getInstance().getUser();
            if (user != null) {
                userId = user.getId();
                token = user.getToken();
            } else {
                userId = null;
                token = null;
            }
            String channel = AppUtils.getChannel(getActivity());
            CategoryApi.getInstance().fetchAdvertisements(userId, token, categoryId, channel, advCallback, LOAD_INIT);
        }

        if (courseList == null) {
            loadCourses(LOAD_INIT);
        }
    }

    final void resetGridPadding() {
        gridListView.setPadding(0, 0, 0, 0);
    }

    final void showDataViewIfReady() {
        if (bannerList != null && courseList != null) {
            showDataView();
        }
    }

    // Rebinds lists kept from an earlier view to the adapters just created in onCreateView.
    private void restoreData() {
        if (courseList != null) {
            updateCourseList(courseList);
        }
        if (bannerList != null) {
            updateBanners(bannerList);
        }
    }

    private void showDataView() {
        Logger.debug(TAG, "show data view");
        progressBar.setVisibility(View.INVISIBLE);
        gridListView.setVisibility(View.VISIBLE);
        errorView.setVisibility(View.INVISIBLE);
    }

    final void showFailedView() {
        Logger.debug(TAG, "show failed view");
        progressBar.setVisibility(View.INVISIBLE);
        gridListView.setVisibility(View.INVISIBLE);
        errorView.setVisibility(View.VISIBLE);
    }

    final void showLoadingView() {
        Logger.debug(TAG, "show loading view");
        progressBar.setVisibility(View.VISIBLE);
        gridListView.setVisibility(View.INVISIBLE);
        errorView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onRefresh() {
        // Without a network the refresh is skipped and the pull indicator is stopped at once.
        if (NetworkUtils.isNetworkAvailable(getActivity())) {
            UserInfoEntity user = AccountManager.getInstance().getUser();
            String userId;
            String token;
            if (user != null) {
                userId = user.getId();
                token = user.getToken();
            } else {
                userId = null;
                token = null;
            }
            String channel = AppUtils.getChannel(getActivity());
            CategoryApi.getInstance().fetchAdvertisements(userId, token, categoryId, channel, advCallback, LOAD_REFRESH);
            // The two requests run side by side; the course callback stops the refresh indicator.
            loadCourses(LOAD_REFRESH);
        } else {
            gridListView.stopRefresh();
        }
    }

    @Override
    public void onLoadMore() {
        Logger.debug(TAG, "on loader more");
        loadCourses(LOAD_MORE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created here rather than in onCreateView, so the handler lives as long as the fragment
        // object.
        scrollHandler = new ScrollHandler(this);
        Bundle arguments = getArguments();
        // Throws NullPointerException if the fragment has no arguments bundle.
        categoryId = arguments.getString("category_id");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        isViewCreated = true;
        rootView = inflater.inflate(R.layout.fragment_course_category, container, false);
        progressBar = (ProgressBar) rootView.findViewById(R.id.progressBar);
        errorView = rootView.findViewById(R.id.errorPanel);
        gridListView = (GridListView) rootView.findViewById(R.id.gridView);
        gridListView.setInnerMargin(getResources().getDimension(R.dimen.course_cover_margin));

        gridListView.setItemWidth(getResources().getDimension(R.dimen.course_category_item_width));
        gridListView.setRowItemMarginLeft(getResources().getDimension(R.dimen.course_category_item_padding));
        gridListView.setRowItemMarginRight(getResources().getDimension(R.dimen.course_category_item_padding));
        // The banner header becomes the grid's first row, so it scrolls with the courses.
        headerView = inflater.inflate(R.layout.header_viewpager, gridListView, false);
        bannerContainer = headerView.findViewById(R.id.viewPagerContainer);
        gridListView.addHeaderView(headerView);
        bannerPager = (BannerViewPager) headerView.findViewById(R.id.viewPager);
        // Records the touch time so automatic scrolling pauses while the user is handling the
        // banners.
        bannerPager.setOnTouchListener(new LastTouchListener(this));
        gridListView.setPullLoadEnable(true);
        gridListView.setPullRefreshEnable(true);
        gridListView.setXListViewListener(this);
        courseAdapter = new CourseGridAdapter(getActivity());
        gridAdapter = new GridListAdapter(gridListView, courseAdapter);
        gridListView.setAdapter(gridAdapter);
        bannerAdapter = new BannerAdapter(getActivity());
        // InfinitePagerAdapter wraps the banner adapter, and it is the adapter notified when the
        // banners change.
        bannerPagerAdapter = new InfinitePagerAdapter(bannerAdapter, bannerPager);
        bannerPager.setAdapter(bannerPagerAdapter);
        pageIndicator = (CirclePageIndicator) headerView.findViewById(R.id.viewPagerIndicator);
        pageIndicator.setViewPager(bannerPager);
        bannerPager.setViewPagerOnClickListener(new BannerClickListener(this));
        errorView.setOnClickListener(new RetryClickListener(this));
        // Order matters here. loadData starts any missing requests, restoreData binds lists kept
        // from a previous view, and showDataViewIfReady reveals the grid at once if both lists
        // were already loaded.
        loadData();
        restoreData();
        showDataViewIfReady();
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        isViewCreated = false;
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        if (autoScrollTimer == null) {
            // Daemon timer that first runs after five seconds and then every five seconds. onStop
            // cancels it and sets the field to null, so the next onResume starts a new timer.
            autoScrollTimer = new Timer(true);
            autoScrollTimer.schedule(new AutoScrollTask(this), 5000, 5000);
        }
        super.onResume();
    }

    @Override
    public void onStop() {
        if (autoScrollTimer != null) {
            autoScrollTimer.cancel();
            autoScrollTimer = null;
        }
        super.onStop();
    }
}
