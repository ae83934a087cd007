/*
 * Shows the signed-in user's course list in a pull-to-refresh grid, loads it in pages of 20
 * through a course detail service, and keeps it in step with event bus messages. `courses` holds
 * the displayed list and `courseIds` holds the ids in it, so repeated courses are skipped.
 * CourseLoadCallback2 fills both fields on success, and `courses` stays null until the first
 * successful load. Most event handlers check for that null before doing anything. One of the
 * loading, failed or list panels is visible at a time. A login prompt covers the signed-out state,
 * and a header tip appears when nothing is left. Login and logout events reset the service
 * credentials and either start a fresh load or empty the list.
 */
package cn.welsadex.course.control.my.course;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import de.greenrobot.event.EventBus;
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

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Members that the callback and click listeners use are package-private, so those helper classes
 * can read and change the fragment's views, lists and adapters directly.
 */
@SuppressLint("ValidFragment")
public final class CourseListFragment2 extends Fragment implements PullToRefreshListener {

	static final String TAG = CourseListFragment2.class.getSimpleName();

	/**
	 * The load modes are passed as request state and returned to the callback. Initial and refresh
	 * replace the list, load more appends to it, and the mode also decides which panel or footer
	 * reacts to a failure.
	 */
	static final Integer MODE_INITIAL = 0;

	static final Integer MODE_REFRESH = 1;

	static final Integer MODE_LOAD_MORE = 2;

	private View loadingView;

	private View failedView;

	private View loginPromptView;

	GridListView listView;

	GridListAdapter gridAdapter;

	CourseListAdapter courseAdapter;

	/**
	 * This raw list is shared with the adapter through refreshAdapter. Null means no load has
	 * succeeded yet, and the add, insert and progress handlers return early in that state.
	 */
	List courses;
	
	/**
	 * Created in onCreate before any load, so event handlers can query it at any time. Every
	 * insert path checks it first, so a course id enters the list at most once.
	 */
	Set courseIds;
	
	private View tipHeaderView;

	private TextView tipText;

	/**
	 * Mirrors the header tip's visibility, so showTip and hideTip act only on a real change.
	 */
	private boolean tipShown = false;

	/**
	 * Carries the user id and token, which are set in onCreate when signed in or later by the
	 * login event.
	 */
	private CourseDetailService courseLoader = new CourseDetailService();
	
	/**
	 * The page index comes from how many items the adapter already holds. For example, 40 held
	 * courses give page 40/20 = 2, and 45 also give page 2. Refresh, or no adapter yet, keeps page
	 * 0.
	 */
	void loadCourses(final Integer mode) {
		int page = 0;
		final int pageSize = 20;
		if (courseAdapter != null && mode != MODE_REFRESH) {
			final int courseCount = courseAdapter.getCount();
			page = courseCount / pageSize;
		}
		courseLoader.requestCourses(page, pageSize, new CourseLoadCallback2(this), mode);
	}
	
	/**
	 * Needs courseAdapter and gridAdapter, which the first successful load creates.
	 */
	void refreshAdapter(final List courses) {
		courseAdapter.setCourses(courses);
		gridAdapter.notifyDataSetChanged();
	}
	
	/**
	 * Loads only when no list is held yet. A view rebuilt after a load reuses the existing list
	 * instead of fetching again.
	 */
	private void loadInitialIfLoggedIn() {
		if (courses == null && AccountManager.getInstance().isLoggedIn()) {
			loadCourses(MODE_INITIAL);
		}
	}

	private void showListIfLoaded() {
		if (courses != null) {
			showListView();
		}
	}

	/**
	 * 显示加载失败的界面
	 */
	final void showFailedView() {
		loadingView.setVisibility(View.INVISIBLE);
		failedView.setVisibility(View.VISIBLE);
		listView.setVisibility(View.INVISIBLE);
	}

	/**
	 * 显示列表页面
	 */
	final void showListView() {
		loadingView.setVisibility(View.INVISIBLE);
		listView.setVisibility(View.VISIBLE);
		failedView.setVisibility(View.INVISIBLE);
	}

	/**
	 * 显示加载界面
	 */
	final void showLoadingView() {
		// The login prompt is left as it is here; it is hidden separately when the login event
		// arrives.
		loadingView.setVisibility(View.VISIBLE);
		failedView.setVisibility(View.INVISIBLE);
		listView.setVisibility(View.INVISIBLE);
	}

	/**
	 * 显示没有数据时候的提示headerview
	 */
	final void showTip() {
		if (!tipShown) {
			tipHeaderView.setVisibility(View.VISIBLE);
			tipShown = true;
		}
	}

	/**
	 * 隐藏没有数据时候的提示headerview
	 */
	final void hideTip() {
		if (tipShown) {
			tipHeaderView.setVisibility(View.GONE);
			tipShown = false;
		}
	}

	@Override
	public void onRefresh() {
		// Refresh requests page 0, and the callback clears both the list and the id set before
		// merging.
		loadCourses(MODE_REFRESH);
	}

	@Override
	public void onLoadMore() {
		// Requests the page after the items already shown; the callback appends it and drops ids
		// it already knows.
		loadCourses(MODE_LOAD_MORE);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registration lasts from onCreate to onDestroy, so events still arrive while the view is
		// being rebuilt.
		EventBus.getDefault().register(this);
		final UserInfoEntity user = AccountManager.getInstance().getUser();
		courseIds = new HashSet();
		// While signed out, the service has no credentials until the login result event supplies
		// them.
		if (user != null) {
			courseLoader.setUserId(user.getId());
			courseLoader.setToken(user.getToken());
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		final View view = inflater.inflate(R.layout.course_fragment, container,
				false);
		loadingView = view.findViewById(R.id.loading_layout);
		failedView = view.findViewById(R.id.load_failed_view);
		loginPromptView = view.findViewById(R.id.login_prompt_view);
		listView = (GridListView) view.findViewById(R.id.course_gridlist);
		listView.setInnerMargin(getResources()
				.getDimension(R.dimen.margin_below_courseitem));
		listView.setItemWidth(getResources().getDimension(
				R.dimen.course_item_width));
		listView.setRowItemMarginLeft(getResources().getDimension(
				R.dimen.margin_above_courseitem));
		listView.setRowItemMarginRight(getResources().getDimension(
				R.dimen.margin_above_courseitem));
		listView.setPullRefreshEnable(true);
		// Load more starts off; the callback turns it on only when a page comes back full.
		listView.setPullLoadEnable(false);
		listView.setXListViewListener(this);

		/*
		 * no data tip view
		 */
		final LayoutInflater tipInflater = LayoutInflater.from(getActivity());
		final View tipView = tipInflater.inflate(
				R.layout.my_course_no_more_content, listView, false);
		tipHeaderView = tipView
				.findViewById(R.id.my_course_no_more_content_root);
		tipText = (TextView) tipView
				.findViewById(R.id.my_course_no_more_content);
		tipText.setText(R.string.no_more_content);
		tipHeaderView.setVisibility(View.GONE);
		tipHeaderView.setOnClickListener(new PostEventClickListener(this));
		// Places the tip near mid-screen. On a 1920px screen with a 150px banner, the top margin
		// is 960 - 150 = 810.
		final int padding = ScreenUtils.getScreenHeight(getActivity()) / 2;
		final int topMargin = (int) (padding - getResources().getDimension(
				R.dimen.course_note_banner_height));
		ViewUtils.setMargins(tipHeaderView, 0, topMargin, 0, 0);
		// Added as a header that carries no data and cannot be selected.
		listView.addHeaderView(tipView, null, false);

		/*
		 * unlogin tip view
		 */
		loginPromptView.setOnClickListener(new LoginClickListener2(this));
		final boolean isloggined = AccountManager.getInstance().isLoggedIn();
		// While signed out, no load is started and only the login prompt is visible.
		if (!isloggined) {
			loadingView.setVisibility(View.INVISIBLE);
			failedView.setVisibility(View.INVISIBLE);
			loginPromptView.setVisibility(View.VISIBLE);
		}

		/*
		 * failed view
		 */
		failedView.setOnClickListener(new CourseRetryClickListener(this));

		loadInitialIfLoggedIn();
		showListIfLoaded();
		return view;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	/**
	 * 将事件中的课程Id从本地集合中移除
	 */
	public void onEvent(CourseBox courseBox) {
		final String courseId = courseBox.getCourse().getCourseId();
		if (courseIds.contains(courseId)) {
			courseIds.remove(courseId);
			final int count = courseIds.size();
			if (count == 0) {
				showTip();
			}
			refreshAdapter(courses);
		}
	}

	/**
	 * 将事件中的课程加入到本地列表头部
	 */
	public void onEvent(CourseItem item) {
		if (courses == null) {
			return;
		}
		final Course course = item.getCourse();
		// Courses whose progress is exactly 1.0 are kept out of this list, as are ids already
		// present.
		if (!courseIds.contains(course.getCourseId()) && course.getProgress() != 1.0f) {
			courses.add(0, course);
			courseIds.add(course.getCourseId());
			hideTip();
			refreshAdapter(courses);
		}
	}

	/**
	 * 更新对应课程的数值，等于1时将课程从列表中移除并发送事件
	 */
	public void onEventMainThread(CoursePrice coursePrice) {
		if (courses == null) {
			return;
		}
		int i = 0;
		final String courseId = coursePrice.getCourseId();
		final float price = coursePrice.getPrice();
		Course course = null;
		// Linear search by id. The event's price is stored as the course's progress. At exactly
		// 1.0 the course leaves both collections and is posted again as a CourseHolder.
		for (i = 0; i < courses.size(); i++) {
			if (((Course) courses.get(i)).getCourseId().equals(courseId)) {
				course = (Course) courses.get(i);
				break;
			}
		}
		if (course != null) {
			course.setProgress(price);
			if (price == 1.0f) {
				courses.remove(course);
				courseIds.remove(course.getCourseId());
				if (courses.isEmpty()) {
					showTip();
				}
				EventBus.getDefault().post(new CourseHolder(course));
			}
		}
		
		// Runs even when no course matched the id.
		refreshAdapter(courses);
	}

	/**
	 * 将事件中的课程按开始时间插入列表
	 */
	public void onEventMainThread(CourseWrapper event) {
		if (courses == null) {
			return;
		}
		if (!courseIds.contains(event.getCourse().getCourseId())) {
			int pos = 0;
			// Finds the first course whose enroll time is not later than the new one, so the list
			// stays in descending enroll time. For times [50, 30, 10] and a new 30, the loop stops
			// at position 1, before the existing 30. A time below all of them goes to the end.
			while (pos < courses.size()) {
				if (event.getCourse().getEnrollTime() >= ((Course) courses
						.get(pos)).getEnrollTime()) {
					break;
				}
				pos++;
			}
			courses.add(pos, event.getCourse());
			courseIds.add(event.getCourse().getCourseId());
			hideTip();
			refreshAdapter(courses);
		}
	}

	/**
	 * 登录成功，登录按钮消失，开始拉取数据
	 */
	public void onEventMainThread(ResultHolder result) {
		if (loginPromptView.getVisibility() == View.VISIBLE) {
			loginPromptView.setVisibility(View.INVISIBLE);
		}
		
		final UserInfoEntity user = result.getResult();
		// The new credentials must be set before loadCourses, because the request reads them from
		// the service.
		courseLoader.setUserId(user.getId());
		courseLoader.setToken(user.getToken());
		showLoadingView();
		loadCourses(MODE_INITIAL);
	}

	public void onEventMainThread(ResultWrapper event) {
		// Returns the fragment to the signed-out layout. The list is emptied but stays non-null,
		// so the event handlers keep treating it as loaded.
		loadingView.setVisibility(View.INVISIBLE);
		failedView.setVisibility(View.INVISIBLE);
		loginPromptView.setVisibility(View.VISIBLE);
		listView.setVisibility(View.INVISIBLE);
		listView.setPullLoadEnable(false);
		if (courses != null) {
			courses.clear();
			refreshAdapter(courses);
		}
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
	}
}
