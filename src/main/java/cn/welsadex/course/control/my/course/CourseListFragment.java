/*
 * Shows the signed-in user's courses in a pull-to-refresh grid, fetched 20 at a time through
 * CourseDetailService, and keeps that list in step with course events from the default EventBus.
 * Every load goes through loadCourses with one of the three mode constants. CourseLoadCallback
 * then fills courses and courseIds, builds the adapters on the first success and switches between
 * the loading, failed and list views. The event handlers later insert, drop or redraw entries,
 * using courseIds to avoid duplicates, and the header progress view is shown whenever the list
 * ends up empty.
 */
package cn.welsadex.course.control.my.course;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.welsadex.course.R;
import cn.welsadex.course.common.widget.listview.grid.GridListAdapter;
import cn.welsadex.course.common.widget.listview.grid.GridListView;
import cn.welsadex.course.common.widget.listview.pulltorefresh.PullToRefreshListener;
import cn.welsadex.course.control.account.AccountManager;
import cn.welsadex.course.control.api.CourseDetailService;
import cn.welsadex.course.control.event.CourseBox;
import cn.welsadex.course.control.event.CourseHolder;
import cn.welsadex.course.control.event.CourseItem;
import cn.welsadex.course.control.event.CoursePrice;
import cn.welsadex.course.control.event.CourseWrapper;
import cn.welsadex.course.control.event.ResultHolder;
import cn.welsadex.course.control.event.ResultWrapper;
import cn.welsadex.course.control.my.adapter.CourseListAdapter;
import cn.welsadex.course.domain.entity.course.Course;
import cn.welsadex.course.domain.entity.user.UserInfoEntity;
import cn.welsadex.course.utils.ScreenUtils;
import cn.welsadex.course.utils.view.ViewUtils;
import de.greenrobot.event.EventBus;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * A fragment representing a list of Items.
 */
@SuppressLint("ValidFragment")
public final class CourseListFragment extends Fragment implements PullToRefreshListener {

    static final String TAG = CourseListFragment.class.getSimpleName();
    /**
     * Each mode travels with its request and comes back to CourseLoadCallback, which compares it
     * with == against these same Integer objects, so callers must pass these constants.
     */
    static final Integer MODE_INIT = 0;
    static final Integer MODE_REFRESH = 1;
    static final Integer MODE_LOAD_MORE = 2;
    private View rootView;
    private View loadingView;
    private View loadFailedView;
    private View loginView;
    GridListView listView;
    GridListAdapter gridAdapter;
    CourseListAdapter courseAdapter;
    /**
     * Raw list of Course that stays null until the first successful load; while it is null, most
     * event handlers return at once. courseIds holds the ids of the listed courses so that none is
     * added twice.
     */
    List courses;
    Set courseIds;
    private View headerProgressView;
    private TextView headerText;

    /**
     * Mirrors the header progress view's visibility so that showLoadMore and hideLoadMore only
     * touch the view when the state changes.
     */
    private boolean headerVisible = false;

    /**
     * Its credentials are set in onCreate when a user exists, and again by the ResultHolder
     * handler.
     */
    private CourseDetailService courseRequest = new CourseDetailService();

    public CourseListFragment() {
    }

    /**
     * An initial load always asks for page 0, as does any load before an adapter exists; otherwise
     * the page is the adapter's count divided by the page size of 20, so 40 shown courses give
     * page 2.
     */
    void loadCourses(Integer mode) {
        int page = courseAdapter != null && (mode != MODE_INIT) ? courseAdapter.getCount() /
                20 : 0;
        courseRequest.getMyCourseList(page, 20, new CourseLoadCallback(this), mode);
    }

    /**
     * Needs the adapters that CourseLoadCallback creates on the first success; the grid adapter
     * wraps courseAdapter, so it is the one notified.
     */
    void showCourses(List list) {
        courseAdapter.setCourses(list);
        gridAdapter.notifyDataSetChanged();
    }

    /**
     * Only fetches when nothing was loaded yet, so a rebuilt view reuses the kept list through
     * restoreListIfLoaded instead of requesting again.
     */
    private void loadInitialData() {
        if (courses == null) {
            if (AccountManager.getInstance().isLoggedIn()) {
                loadCourses(MODE_INIT);
            }
        }
    }

    private void restoreListIfLoaded() {
        if (courses != null) {
            showList();
        }
    }

    final void showLoadFailed() {
        loadingView.setVisibility(View.INVISIBLE);
        loadFailedView.setVisibility(View.VISIBLE);
        listView.setVisibility(View.INVISIBLE);
    }

    /**
     * Used as the empty-list prompt: callers show it whenever courses becomes empty and hide it
     * once an entry arrives.
     */
    final void showLoadMore() {
        if (!headerVisible) {
            headerProgressView.setVisibility(View.VISIBLE);
            headerVisible = true;
        }
    }

    final void hideLoadMore() {
        if (headerVisible) {
            headerProgressView.setVisibility(View.GONE);
            headerVisible = false;
        }
    }

    /**
     * These three switch the loading, failed and list views as a group so that only one of them is
     * visible; the login view is left alone.
     */
    final void showList() {
        loadingView.setVisibility(View.INVISIBLE);
        listView.setVisibility(View.VISIBLE);
        loadFailedView.setVisibility(View.INVISIBLE);
    }

    final void showLoading() {
        loadingView.setVisibility(View.VISIBLE);
        loadFailedView.setVisibility(View.INVISIBLE);
        listView.setVisibility(View.INVISIBLE);
    }

    /**
     * Callbacks from the grid's pull gestures: refresh replaces the list, and load-more appends
     * the next page.
     */
    @Override
    public void onRefresh() {
        loadCourses(MODE_REFRESH);
    }

    @Override
    public void onLoadMore() {
        loadCourses(MODE_LOAD_MORE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lasts until onDestroy, so the handlers below keep receiving events across
        // view rebuilds.
        EventBus.getDefault().register(this);

        UserInfoEntity user = AccountManager.getInstance().getUser();
        if (user != null) {
            courseRequest.setKeyValue(user.getId());
            courseRequest.setSecretValue(user.getToken());
        }

        courseIds = new HashSet();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_course_list, container,
                false);
        loadingView = rootView.findViewById(R.id.course_loading_area);

        loadFailedView = rootView.findViewById(R.id.loadFailedView);

        loginView = rootView.findViewById(R.id.loginView);

        listView = (GridListView) rootView.findViewById(R.id.grid_view);

        listView.setInnerMargin(this.getResources().getDimension(R.dimen.course_list_item_margin));
        listView.setItemWidth(this.getResources().getDimension(R.dimen.course_item_width));
        listView.setRowItemMarginLeft(this.getResources().getDimension(R.dimen.left_inset_xlarge));
        listView.setRowItemMarginRight(this.getResources().getDimension(R.dimen.left_inset_xlarge));
        // Pull-to-load starts disabled; CourseLoadCallback enables it only after a full page of
        // 20.
        listView.setPullRefreshEnable(true);
        listView.setPullLoadEnable(false);
        listView.setXListViewListener(this);

        View header = LayoutInflater.from(getActivity()).inflate(R.layout.listview_header, listView, false);

        headerProgressView = header.findViewById(R.id.headerProgress);

        // Half the screen width minus a half-width dimension: a 1080-pixel screen with a
        // half-width of 60 gives 480.
        int margin = (int) (ScreenUtils.getScreenWidth(getActivity()) / 2 - this.getResources().getDimension(R.dimen.header_view_common_halfWidth));
        ViewUtils.setMargins(headerProgressView, 0, margin, 0, 0);
        headerText = (TextView) header.findViewById(R.id.headerText);
        headerText.setText(R.string.load_more_courses);

        headerProgressView.setVisibility(View.GONE);
        headerVisible = false;
        // A tap posts an ErrorMarker event instead of calling loadCourses directly.
        headerProgressView.setOnClickListener(new RefreshClickListener(this));
        listView.addHeaderView(header, null, false);

        loginView.setOnClickListener(new LoginClickListener(this));

        // When nobody is logged in, the login view takes the place of the loading and failed
        // views, and no load starts below.
        if (!AccountManager.getInstance().isLoggedIn()) {
            loadingView.setVisibility(View.INVISIBLE);
            loadFailedView.setVisibility(View.INVISIBLE);
            loginView.setVisibility(View.VISIBLE);
        }

        loadFailedView.setOnClickListener(new LoadFailedClickListener(this));

        // When courses is null, loadInitialData starts the first fetch; when it is not null,
        // restoreListIfLoaded shows the kept list at once.
        loadInitialData();
        restoreListIfLoaded();

        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the posting thread. A tracked course only loses its id here, and the list is redrawn
     * as it is; the empty prompt appears once no ids remain.
     */
    public void onEvent(CourseBox box) {
        if (courseIds.contains(box.getCourse().getCourseId())) {
            courseIds.remove(box.getCourse().getCourseId());

            if (courseIds.size() == 0) {

                showLoadMore();
            }
            showCourses(courses);
        }
    }

    /**
     * Runs on the posting thread and adds a course at the top. Unlike showCourses, it notifies
     * courseAdapter directly.
     */
    public void onEvent(CourseItem item) {
        if (courses == null) {
            return;
        }
        Course course = item.getCourse();

        // A progress of exactly 1.0f is what keeps a course in this list. The CoursePrice handler
        // removes any other value.
        if (!courseIds.contains(course.getCourseId()) && course.getProgress() == 1.0f) {
            courses.add(0, course);
            courseIds.add(course.getCourseId());

            hideLoadMore();
            courseAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Inserts the course before the first entry whose enroll time is not later, which keeps the
     * list newest first. For example, times 300, 200, 100 plus a new 250 give index 1, and a tie
     * goes in front of the equal entry.
     */
    public void onEventMainThread(CourseHolder holder) {
        if (courses == null) {
            return;
        }
        if (!courseIds.contains(holder.getCourse().getCourseId())) {
            int index = 0;
            for (; index < courses.size(); index++) {
                if (holder.getCourse().getEnrollTime() >= ((Course) courses.get(index)).getEnrollTime()) {
                    break;
                }
            }

            courses.add(index, holder.getCourse());
            courseIds.add(holder.getCourse().getCourseId());

            hideLoadMore();
            showCourses(courses);
        }
    }

    /**
     * Finds the course by id and stores the new progress value on it; any value other than 1.0f
     * takes the course out of both courses and courseIds.
     */
    public void onEventMainThread(CoursePrice price) {
        if (courses == null) {
            return;
        }
        String courseId = price.getCourseId();
        float paid = price.getPrice();

        Course course = null;
        for (int i = 0; i < courses.size(); i++) {
            if (((Course) courses.get(i)).getCourseId().equals(courseId)) {
                course = (Course) courses.get(i);
                break;
            }
        }

        if (course != null) {
            course.setProgress(paid);

            if (paid != 1.0f) {
                courses.remove(course);
                courseIds.remove(course.getCourseId());

                if (courses.isEmpty()) {
                    showLoadMore();
                }
                // The removed course is handed on in a CourseWrapper event for other subscribers.
                EventBus.getDefault().post(new CourseWrapper(course));
            }
        }

        // The list is redrawn even when no course matched the id.
        showCourses(courses);
    }

    /**
     * Takes the id and token of the user in the event as the new credentials, then starts a full
     * initial load behind the loading view.
     */
    public void onEventMainThread(ResultHolder holder) {
        if (loginView.getVisibility() == View.VISIBLE) {
            loginView.setVisibility(View.INVISIBLE);
        }
        UserInfoEntity user = holder.getResult();
        courseRequest.setKeyValue(user.getId());
        courseRequest.setSecretValue(user.getToken());

        this.showLoading();
        this.loadCourses(MODE_INIT);
    }

    /**
     * Returns to the logged-out layout. Pull-to-load is turned off, and courses is emptied but
     * kept non-null.
     */
    public void onEventMainThread(ResultWrapper wrapper) {
        loadingView.setVisibility(View.INVISIBLE);
        loadFailedView.setVisibility(View.INVISIBLE);
        loginView.setVisibility(View.VISIBLE);
        listView.setVisibility(View.INVISIBLE);
        listView.setPullLoadEnable(false);

        if (courses != null) {
            courses.clear();
            showCourses(courses);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

}
