/*
 * Shows the lesson list of one course in a pinned-header list: a title header and a summary row
 * with lesson count, time and duration are added as list headers, and the sections come from
 * LectureApi.syncSections for the user held by AccountManager. The courses field caches the loaded
 * list; loadIfNeeded requests only while it is null, and showCourses builds the adapter only when
 * both the list and the view exist, so the result may arrive before or after the view.
 * updateCourse clears the cache and reloads, and RetryClickListener reloads from the failed view.
 * List scrolling is reported to the host with this page's position.
 */
package cn.welsadex.course.control.discover.introduce;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import cn.welsadex.course.R;
import cn.welsadex.course.common.app.FragmentCallback;
import cn.welsadex.course.common.widget.PinnedHeaderListView;
import cn.welsadex.course.common.widget.fragment.BaseFragment;
import cn.welsadex.course.control.account.AccountManager;
import cn.welsadex.course.control.api.LectureApi;
import cn.welsadex.course.control.my.adapter.LectureAdapter;
import cn.welsadex.course.domain.entity.course.Course;
import cn.welsadex.course.utils.DateUtils;
import cn.welsadex.course.utils.DurationUtils;
import cn.welsadex.course.utils.Logger;
import cn.welsadex.course.utils.view.ViewUtils;

import java.util.List;

public class CourseListFragment extends BaseFragment implements
		AbsListView.OnScrollListener {
	private PinnedHeaderListView listView;
	private View loadingView;
	private View failedView;
	private Course course;
	private TextView titleText;
	private TextView timeText;
	private TextView durationText;
	private TextView countText;
	private LectureApi loader;
	/**
	 * True from onCreateView to onDestroyView; guards showCourses and the reload in updateCourse.
	 */
	private boolean isViewCreated = false;
	private LectureAdapter adapter;
	private static final String TAG = CourseListFragment.class.getSimpleName();
	private View paddingView;
	/**
	 * Raw list set by CourseListCallback; null means not loaded yet or cleared by updateCourse.
	 */
	List courses;
	private int position;

	public CourseListFragment() {
		// The loader is built per instance and given the current account's user id and name once,
		// here.
		loader = new LectureApi();
		loader.setUserId(AccountManager.getInstance().getUserId());
		loader.setUserName(AccountManager.getInstance().getUserName());
	}

	public static CourseListFragment newInstance(Course course, int position) {
		CourseListFragment fragment = new CourseListFragment();
		Bundle args = new Bundle();
		// The course travels as a Parcelable argument and is read back in onCreate.
		args.putParcelable("course", course);
		args.putInt("position", position);
		fragment.setArguments(args);

		return fragment;
	}

	void loadIfNeeded() {
		if (courses == null) {
			requestCourses();
		}
	}

	private void requestCourses() {
		// Requests sections for the current course; each request gets a new CourseListCallback.
		loader.syncSections(course.getCourseId(), new CourseListCallback(this), TAG);
	}

	void showCourses() {
		if (courses != null && isViewCreated) {
			// A fresh LectureAdapter is built on each call, replacing any earlier one.
			adapter = new LectureAdapter(getActivity(), courses, true);

			listView.setAdapter(adapter);
			showContent();
		}
	}

	private void showContent() {
		// Unlike CourseIntroFragment, hidden views here are INVISIBLE, so they keep their layout
		// space.
		loadingView.setVisibility(View.INVISIBLE);
		listView.setVisibility(View.VISIBLE);
		failedView.setVisibility(View.INVISIBLE);
	}

	void showError() {
		Logger.debug(TAG, "show failed view");
		loadingView.setVisibility(View.INVISIBLE);
		listView.setVisibility(View.INVISIBLE);
		failedView.setVisibility(View.VISIBLE);
	}

	void showLoading() {
		Logger.debug(TAG, "show loading view");
		loadingView.setVisibility(View.VISIBLE);
		listView.setVisibility(View.INVISIBLE);
		failedView.setVisibility(View.INVISIBLE);
	}

	@Override
	public void onHeaderTranslate(int dy, int height) {
		if (listView != null) {
			// Index 1 is the summary header row, placed dy pixels from the top to follow the
			// host's header. The move happens whenever dy is non-zero, or at dy 0 while the first
			// visible position is 0; at dy 0 with position 3 first visible, the list is left
			// alone.
			if (dy != 0 || listView.getFirstVisiblePosition() < 1)
				listView.setSelectionFromTop(1, dy);
		}
	}

	@Override
	public void onChildScrolled(View v, int position) {
	}

	public void updateCourse(Course course) {
		this.course = course;
		Bundle bundle = getArguments();
		// The title is set only once the view exists, and the argument Bundle is updated so a
		// recreated fragment loads the new course.
		if(titleText != null)
		titleText.setText(this.course.getName());
		if (bundle != null) {
			bundle.putParcelable("course", course);
		}

		// Clearing courses also lets loadIfNeeded fetch again in a later onCreateView when no view
		// exists now.
		courses = null;
		if (isViewCreated) {
			showLoading();
			requestCourses();

		}

	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);

		if (activity instanceof FragmentCallback) {
			((FragmentCallback) activity).onFragmentReady(this);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Requires the arguments set by newInstance.
		Bundle bundle = getArguments();
		course = (Course) bundle.getParcelable("course");
		position = bundle.getInt("position");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		isViewCreated = true;
		View view = inflater.inflate(R.layout.list_course_intro, container,
				false);
		listView = (PinnedHeaderListView) view.findViewById(R.id.list);
		loadingView = view.findViewById(R.id.loading_bar);
		View headerView = inflater.inflate(R.layout.grid_header_course_intro,
				listView, false);
		// Headers are added before showCourses sets any adapter; the title header is index 0 and
		// the summary row index 1, which onHeaderTranslate relies on.
		listView.addHeaderView(headerView);
		titleText = (TextView) headerView.findViewById(R.id.title);
		titleText.setText(course.getName());
		View infoView = inflater.inflate(R.layout.list_header_lesson, listView,
				false);
		countText = (TextView) infoView.findViewById(R.id.lesson_count);
		durationText = (TextView) infoView.findViewById(R.id.update_time);
		timeText = (TextView) infoView.findViewById(R.id.create_time);
		listView.addHeaderView(infoView);

		failedView = view.findViewById(R.id.network_failed_view);
		paddingView = view.findViewById(R.id.status_bar_padding);
		countText.setText(String.format(getString(R.string.lesson_count),
				course.getLessonCount()));
		// An exception in either formatter is printed and leaves the remaining text unset; the
		// view is still created.
		try {
			timeText.setText(DateUtils.formatDate(getActivity(),
					course.getLength()));
			durationText.setText(String.format(
					getString(R.string.lesson_duration),
					DurationUtils.formatDuration(getActivity(),
							course.getDataSize())));
		} catch (Exception e) {
			e.printStackTrace();
		}

		failedView.setOnClickListener(new RetryClickListener(this));
		// Requests only when no list is cached, then shows a cached list at once; otherwise
		// showCourses does nothing and the callback shows the list later.
		loadIfNeeded();
		showCourses();
		listView.setOnScrollListener(this);

		// Both views get the same top margin from the padding dimension.
		ViewUtils.setMargins(paddingView, 0, (int) getResources()
				.getDimension(R.dimen.abc_control_padding_material), 0, 0);
		ViewUtils.setMargins(loadingView, 0, (int) getResources()
				.getDimension(R.dimen.abc_control_padding_material), 0, 0);

		return view;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		Logger.debug(TAG, " onDestroy 了");
	}

	@Override
	public void onDestroyView() {
		isViewCreated = false;
		super.onDestroyView();
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// Only this page's position is forwarded; the scroll arguments are dropped.
		if (scrollListener != null) {
			scrollListener.onChildScrolled(view, this.position);
		}
	}

}
