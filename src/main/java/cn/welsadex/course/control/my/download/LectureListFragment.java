/*
 * Loads a course's lecture sections once through LectureApi and shows them in a pinned-header
 * list, switching among the loading, list and failed views. newInstance stores the course and
 * position in the arguments that onCreate reads. onCreateView builds the views and calls loadData,
 * and CourseDataCallback later sets lectures and calls bindAdapter. The fragment stays on EventBus
 * from onCreate to onDestroy, so LectureHolder events can copy progress into the loaded lectures.
 * The bulk download methods act on the same list and need a logged-in user.
 */
package cn.welsadex.course.control.my.download;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import de.greenrobot.event.EventBus;
import cn.welsadex.course.R;
import cn.welsadex.course.common.app.FragmentCallback;
import cn.welsadex.course.common.widget.PinnedHeaderListView;
import cn.welsadex.course.common.widget.fragment.BaseFragment;
import cn.welsadex.course.control.account.AccountManager;
import cn.welsadex.course.control.api.LectureApi;
import cn.welsadex.course.control.event.LectureHolder;
import cn.welsadex.course.control.event.ProgressMarker;
import cn.welsadex.course.control.my.adapter.LectureAdapter;
import cn.welsadex.course.control.my.download2.DownloadStatus;
import cn.welsadex.course.control.my.download2.DownloadUtils;
import cn.welsadex.course.domain.entity.course.Course;
import cn.welsadex.course.domain.entity.lecture.Lecture;
import cn.welsadex.course.domain.entity.lecture.LectureSection;
import cn.welsadex.course.utils.DateUtils;
import cn.welsadex.course.utils.DurationUtils;
import cn.welsadex.course.utils.Logger;
import cn.welsadex.course.utils.view.ViewUtils;

import java.util.List;

/**
 * List of a course's lecture sections under two header rows (title, course info). It reports
 * scrolling to scrollListener and runs bulk download actions over the loaded sections.
 */
public class LectureListFragment extends BaseFragment implements AbsListView.OnScrollListener {
	private static final String TAG = LectureListFragment.class.getSimpleName();
	private Course mCourse;
	private int mPosition;
	private LectureApi loader;
	private TextView sizeView;
	/**
	 * Null until the first successful load; it is package-visible so that CourseDataCallback can
	 * set it.
	 */
	List<LectureSection> lectures;
	private LectureAdapter adapter;
	private PinnedHeaderListView listView;
	private View loadingView;
	private View failedView;
	private TextView dateView;
	private TextView countView;
	private View bottomBar;
	private TextView titleView;

	/**
	 * The loader captures the user id and name once, at construction, not per request.
	 */
	public LectureListFragment() {
		loader = new LectureApi();
		loader.setUserId(AccountManager.getInstance().getUserId());
		loader.setUserName(AccountManager.getInstance().getUserName());
	}
	
	/**
	 * The keys written here are the ones onCreate reads; a fragment created without this factory
	 * has no arguments.
	 */
	public static LectureListFragment newInstance(Course course, int position) {
		LectureListFragment f = new LectureListFragment();
		Bundle args = new Bundle();
		args.putParcelable("course", course);
		args.putInt("position", position);
		f.setArguments(args);
		return f;
	}

	/**
	 * Requests only while nothing is loaded, so a retry after a success sends nothing; TAG is
	 * passed as the request's tag.
	 */
	final void loadData() {
		if (lectures == null) {
			loader.loadSections(mCourse.getCourseId(), new CourseDataCallback(this), TAG);
		}
	}
	
	/**
	 * Does nothing until lectures is set, or once the fragment has left its activity. It runs from
	 * onCreateView, when data is already held, and from the load callback.
	 */
	final void bindAdapter() {
		if (lectures != null && getActivity() != null) {
			adapter = new LectureAdapter(getActivity(), lectures, false);
			listView.setAdapter(adapter);
			showListView();
		}
	}

	private void showListView() {
		loadingView.setVisibility(View.INVISIBLE);
		listView.setVisibility(View.VISIBLE);
		failedView.setVisibility(View.INVISIBLE);
	}
	
	final void showFailedView() {
		Logger.debug(TAG, "show failed view");
		loadingView.setVisibility(View.INVISIBLE);
		listView.setVisibility(View.INVISIBLE);
		failedView.setVisibility(View.VISIBLE);
	}

	final void showLoadingView() {
		Logger.debug(TAG, "show loading view");
		loadingView.setVisibility(View.VISIBLE);
		listView.setVisibility(View.INVISIBLE);
		failedView.setVisibility(View.INVISIBLE);
	}

	/**
	 * download all lectures
	 */
	public void downloadAll() {
		// Returns silently without a user and only logs a warning when the sections are not loaded
		// yet; the start call receives the user's id.
		if (AccountManager.getInstance().getUser() == null) {
			return;
		}
		if (lectures != null) {
			DownloadUtils.startDownloads(getActivity(), lectures, AccountManager.getInstance().getUser().getUserId());
		} else {
			Logger.warn(TAG, " call download all but course data is null");
		}
	}

	// 监听滚动
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// Every scroll callback is forwarded with mPosition as the second argument.
		if (scrollListener != null) {
			scrollListener.onChildScrolled(view, mPosition);
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	// Moves the first item below the header to the given offset
	@Override
	public void onHeaderTranslate(int scrollY, int position) {
		// Places list row 1, the course-info header, at scrollY from the top. It is skipped when
		// scrollY is 0 and the list is already past row 0: first visible 5 with scrollY 0 leaves
		// the list alone, while first visible 0 with scrollY 0 moves row 1 to the top.
		if (listView != null && (scrollY != 0 || listView.getFirstVisiblePosition() < 1)) {
			listView.setSelectionFromTop(1, scrollY);
		}
	}

	@Override
	public void onChildScrolled(View view, int scrollY) {
	}
	
	public void resumeAll() {
		// Same guards as downloadAll, but this call passes the user name.
		if (AccountManager.getInstance().getUser() == null) {
			return;
		}
		if (lectures != null) {
			DownloadUtils.resumeDownloads(getActivity(), lectures, AccountManager.getInstance().getUser().getUserName());
		} else {
			Logger.warn(TAG, " call resume all but course data is null");
		}
	}

	public void pauseAll() {
		if (AccountManager.getInstance().getUser() == null) {
			return;
		}
		if (lectures != null) {
			DownloadUtils.pauseDownloads(getActivity(), lectures, AccountManager.getInstance().getUser().getUserName());
		} else {
			Logger.warn(TAG, " call pause all but course data is null");
		}
	}

	public void deleteAll() {
		if (AccountManager.getInstance().getUser() == null) {
			return;
		}
		if (lectures != null) {
			DownloadUtils.stopDownloads(getActivity(), lectures, AccountManager.getInstance().getUser().getUserName());
		} else {
			Logger.warn(TAG, " call delete All but course data is null");
		}
	}

	public DownloadStatus getDownloader() {
		// Returns null without a user; lectures may still be null here and is passed on as it is.
		if (AccountManager.getInstance().getUser() == null) {
			return null;
		}
		return DownloadUtils.getDownloadStatus(getActivity(), lectures, AccountManager.getInstance().getUser().getUserName());
	}
	
	public void refresh() {
		// Only redraws rows from the current lectures; it does not reload anything.
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
	}
	
	// ~ system methods
	
    @Override
    public void onAttach(Activity activity) {
    	super.onAttach(activity);
    	// Gives this fragment to a FragmentCallback host as soon as it is attached.
    	if (activity instanceof FragmentCallback) {
    		((FragmentCallback) activity).onFragmentReady(this);
    	}
    }

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Requires the arguments set by newInstance.
		mCourse = getArguments().getParcelable("course");
		mPosition = getArguments().getInt("position");
		// Paired with unregister in onDestroy, so onEvent receives LectureHolder posts for the
		// whole fragment lifetime, even while no view exists.
		EventBus.getDefault().register(this);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.layout_list, container, false);
		listView = (PinnedHeaderListView) view.findViewById(R.id.listview);
		loadingView = view.findViewById(R.id.layout_loading);
		failedView = view.findViewById(R.id.txt_failed);

		// header section
		View header = inflater.inflate(R.layout.header_title1, listView, false);
		// Header order matters: the title is row 0 and the course info is row 1, which
		// onHeaderTranslate relies on.
		listView.addHeaderView(header);
		titleView = (TextView) header.findViewById(R.id.txt_title);
		titleView.setText(mCourse.getName());

		// header course info section
		View courseInfo = inflater.inflate(R.layout.header_courseinfo, listView, false);
		countView = (TextView) courseInfo.findViewById(R.id.txt_count);
		sizeView = (TextView) courseInfo.findViewById(R.id.txt_size);
		dateView = (TextView) courseInfo.findViewById(R.id.txt_date);
		listView.addHeaderView(courseInfo);

		listView.setOnScrollListener(this);

		// 目录信息
		countView.setText(String.format(getString(R.string.lecture_count), mCourse.getLessonCount()));

		// A formatting failure is only printed, and it leaves the date and size text as inflated.
		try {
			dateView.setText(DateUtils.formatDate(getActivity(), mCourse.getLength()));
			sizeView.setText(String.format(getString(R.string.course_end_time), DurationUtils.formatDuration(getActivity(), mCourse.getDataSize())));
		} catch (Exception e) {
			e.printStackTrace();
		}

		// 底栏
		bottomBar = view.findViewById(R.id.bottom_bar);
		failedView.setOnClickListener(new RetryClickListener(this));

		// Starts the request on a first load; the following bindAdapter covers a recreated view
		// whose lectures are already held.
		loadData();

		bindAdapter();
		EventBus.getDefault().post(new ProgressMarker());
		// The bottom bar and the loading view are pushed down by bottom_bar_height as a top
		// margin.
		ViewUtils.setMargins(bottomBar, 0, (int) getResources().getDimension(R.dimen.bottom_bar_height), 0, 0);
		ViewUtils.setMargins(loadingView, 0, (int) getResources().getDimension(R.dimen.bottom_bar_height), 0, 0);
		
		return view;
	}
	
    @Override
    public void onDestroy() {
    	super.onDestroy();
		// Posted while still registered, just before unregistering.
		EventBus.getDefault().post(new ProgressMarker());
		EventBus.getDefault().unregister(this);
		Logger.debug(TAG, " onDestroy 了");
    }
    
    public void onEvent(LectureHolder holder) {
    	Lecture lecture = holder.getLecture();
    	// The break leaves only the inner loop, so every section is still searched. Nothing is
    	// done until lectures and adapter are set, which happens after a successful load.
    	if (lectures == null || adapter == null) {
    		return;
    	}
    	for (int i = 0; i < lectures.size(); i++) {
    		for (int j = 0; j < lectures.get(i).getLectures().size(); j++) {
    			Lecture lec = lectures.get(i).getLectures().get(j);
    			// Lectures are matched by id, so every lecture in the sections needs a non-null
    			// id.
    			if (lec.getId().equals(lecture.getId())) {
    				lec.setProgress(lecture.getProgress());
    				break;
    			}
    		}
    	}
    	adapter.notifyDataSetChanged();
    }

}
