/*
 * Shows a category's courses, sorted by enroll count, in a grid list with pull-to-refresh and
 * load-more, 20 courses per page. Each request goes through CourseRequester with a Float flag.
 * CourseListResultCallback uses that flag to decide whether to replace or append courses and which
 * view or indicator to update. courses stays null until the first result and lives on the
 * fragment, so a rebuilt view shows the held list instead of loading again. Between onCreate and
 * onDestroy it also listens on the event bus to mark enrolled courses.
 */
package cn.welsadex.course.control.discover.courselist;

import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.welsadex.course.R;
import cn.welsadex.course.common.widget.listview.grid.GridListAdapter;
import cn.welsadex.course.common.widget.listview.grid.GridListView;
import cn.welsadex.course.common.widget.listview.pulltorefresh.PullToRefreshListener;
import cn.welsadex.course.control.api.CourseRequester;
import cn.welsadex.course.control.api.RequestCallback;
import cn.welsadex.course.control.api.SortType;
import cn.welsadex.course.control.event.CourseItem;
import cn.welsadex.course.domain.entity.course.Course;
import cn.welsadex.course.utils.AppUtils;
import cn.welsadex.course.utils.Logger;

import java.util.List;

/**
 * 课程列表fragment，按报名人数排序
 *
 */
public class RankingFragment extends ListFragment implements PullToRefreshListener {
	
	/**
	 * Log tag for this fragment and for CourseListResultCallback.
	 */
	static final String TAG = RankingFragment.class.getSimpleName();
	/**
	 * Request flags passed as userData and compared by the callback. The three values differ, so
	 * each kind of load can be told apart.
	 */
	static final Float INITIAL_LOAD = 0.1f;
	static final Float REFRESH_LOAD = 0.2f;
	static final Float LOAD_MORE = 0.3f;
	
	/**
	 * Stores the id in the arguments under "category_id", which onCreate reads back.
	 * CategoryPagerAdapter passes a category title here.
	 */
	public static RankingFragment newInstance(String categoryId) {
		RankingFragment newFragment = new RankingFragment();
		Bundle args = new Bundle();
		args.putString("category_id", categoryId);
		newFragment.setArguments(args);
		return newFragment;
	}
	
	GridListView gridListView;
	private GridListAdapter gridAdapter;
		
	private CourseGridAdapter courseAdapter;
	
	private View loadingView;
	private View contentView;
	private View failedView;
    
	/**
	 * Null means nothing has been loaded yet; loadFirstPage, showCachedCourses and the callback
	 * all test for this.
	 */
	List courses = null;
	
	private CourseRequester courseRequester;
	private boolean viewCreated = false;
	private boolean loadInProgress = false;
	private String categoryId;
        
    /**
     * A single callback, shared by every request this fragment sends.
     */
    private RequestCallback responseCallback = new CourseListResultCallback(this);

	public RankingFragment() {
		super();
		this.courseRequester = new CourseRequester();
	}

	@Override
	public void onRefresh() {
		loadCourses(REFRESH_LOAD);
	}

	@Override
	public void onLoadMore() {
		Logger.debug( TAG, " load more" );
		loadCourses(LOAD_MORE);
	}

	/*
	 * Requests a page of 20 courses: a refresh starts from the first course,
	 * otherwise the page continues after the courses already loaded.
	 */
	private void loadCourses(Float flag) {
		// The end bound passed is the offset plus 20, not a count. For example, with 40 courses
		// held, a load-more requests 40 to 60.
		int offsetCourses = (courses == null || flag.equals(REFRESH_LOAD))? 0 : courses.size();
		int counts = 20;
		// Sorted by enroll count and sent with the user token; the flag travels along as userData.
		this.courseRequester.requestCategoryCourses(
				this.categoryId,
				SortType.ENROLL_NUM,
				AppUtils.getUserToken(getActivity()),
				offsetCourses,
				offsetCourses + counts,
                responseCallback, flag);
	}

	/**
	 * The course adapter receives the list by reference, and it is the wrapping grid adapter that
	 * gets notified.
	 */
	void showCourses(List courses) {
		this.courseAdapter.setCourses(courses);
		this.gridAdapter.notifyDataSetChanged();
	}
	
	private void showCoursesIfLoaded() {
		if (this.courses != null) {
			this.showContentView();
		}
	}

	/**
	 * Does nothing once courses exist, so retries and view rebuilds after a success send no
	 * request.
	 */
	final void loadFirstPage() {
		if (this.courses == null) {
			this.loadCourses(INITIAL_LOAD);
		}
	}
	
	private void showCachedCourses() {
		if (this.courses != null) {
			this.showCourses(this.courses);
		}
	}
	
	final void showContentView() {
		Logger.debug(TAG, "show data view");
		this.loadingView.setVisibility(View.INVISIBLE);
		this.contentView.setVisibility(View.VISIBLE);
		this.failedView.setVisibility(View.INVISIBLE);
	}
	
	final void showFailedView() {
		Logger.debug(TAG, "show failed view");
		this.loadingView.setVisibility(View.INVISIBLE);
		this.contentView.setVisibility(View.INVISIBLE);
		this.failedView.setVisibility(View.VISIBLE);
	}
	
	final void showLoadingView() {
		Logger.debug(TAG, "show loading view");
		this.loadingView.setVisibility(View.VISIBLE);
		this.contentView.setVisibility(View.INVISIBLE);
		this.failedView.setVisibility(View.INVISIBLE);
	}

	/*
	 * Lifecycle methods
	 */
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Requires creation through newInstance, which sets these arguments.
		this.categoryId = getArguments().getString("category_id");
		// Registered here and unregistered in onDestroy, so onEvent runs for the fragment's whole
		// life, even while its view is destroyed.
		de.greenrobot.event.EventBus.getDefault().register(this);
	}

    @Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		this.viewCreated = true;
		View v = inflater.inflate(R.layout.fragment_category_course, container, false);

		gridListView = (GridListView)v.findViewById(android.R.id.list);
		
		courseAdapter = new CourseGridAdapter(getActivity());
		
		gridListView.setInnerMargin(getResources().getDimension(R.dimen.gl_inner_margin));
		gridListView.setItemWidth(getResources().getDimension(R.dimen.gl_item_width));
		gridListView.setRowItemMarginLeft(getResources().getDimension(R.dimen.course_item_margin));
		gridListView.setRowItemMarginRight(getResources().getDimension(R.dimen.course_item_margin));
		gridAdapter = new GridListAdapter(gridListView, courseAdapter);
		
		gridListView.setAdapter(gridAdapter);
		gridListView.setXListViewListener(this);
		
		// Load-more starts enabled; the callback later sets it again from the size of each page.
		gridListView.setPullLoadEnable(true);
		gridListView.setPullRefreshEnable(true);
		
		this.failedView = v.findViewById(R.id.view_failure);
		this.loadingView = v.findViewById(R.id.view_loading);
		// The grid itself serves as the content view.
		this.contentView = gridListView;

        // When courses are held, loadFirstPage sends nothing, and the cached list is bound and the
        // content shown. Otherwise the loading view stays until the callback switches views.
        showLoadingView();
        loadFirstPage();
        showCachedCourses();
        showCoursesIfLoaded();

        failedView.setOnClickListener(new CourseListRetryListener(this));
		
		Logger.debug( TAG, " onCreate view" );
		return v;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		de.greenrobot.event.EventBus.getDefault().unregister(this);
	}

	@Override
	public void onDestroyView() {
		this.viewCreated = false;
		super.onDestroyView();
	}
	
	/**
	 * Called by the event bus for each CourseItem event. It marks the held course with the same id
	 * as enrolled and stops at the first match. Before any courses are loaded it does nothing.
	 */
	public void onEvent(CourseItem courseItem) {
		if (this.courses != null) {
			for (int i = 0; i < this.courses.size(); i++) {
				Course course = (Course) this.courses.get(i);
				if (course.getCourseId().equals(courseItem.getCourse().getCourseId())) {
					((Course)this.courses.get(i)).setEnrolled(true);
					break;
				}
			}
		}
	}
}
