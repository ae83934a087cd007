/*
 * Shows the discussion list of a course or a lecture, with pull-to-refresh and load-more,
 * switching between loading, data, failed and login panels. onCreate reads the arguments and picks
 * the source type. onCreateView builds the list, the adapter and an optional header, then calls
 * refresh, which loads the first page only when no list is held yet. Loads go through DiscussApi
 * with a mode tag that DataCallback reads to update the shared dataList, the adapter and the
 * panels. EventBus events trigger refreshes and redraws, and the adapter's draft is saved in
 * onDestroy.
 */
package cn.welsadex.course.control.my.discuss;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import cn.welsadex.course.R;
import cn.welsadex.course.common.app.FragmentCallback;
import cn.welsadex.course.common.widget.fragment.BaseFragment;
import cn.welsadex.course.common.widget.listview.pulltorefresh.PullToRefreshListener;
import cn.welsadex.course.common.widget.listview.pulltorefresh.XListView;
import cn.welsadex.course.control.account.AccountManager;
import cn.welsadex.course.control.api.DiscussApi;
import cn.welsadex.course.control.api.RequestCallback;
import cn.welsadex.course.control.event.ResultHolder;
import cn.welsadex.course.control.event.RetryMarker;
import cn.welsadex.course.domain.entity.lecture.Lecture;
import cn.welsadex.course.utils.Logger;
import cn.welsadex.course.utils.view.ViewUtils;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * <br/>功能简述:问答列表
 */
public class DiscussFragment extends BaseFragment implements
        AbsListView.OnScrollListener, PullToRefreshListener {
    /**
     * These three modes are used only as tags passed with each load request and checked by
     * DataCallback.
     */
    static final Float MODE_INIT = 0.1f;
    static final Float MODE_LOAD_MORE = 0.2f;
    static final Float MODE_REFRESH = 0.3f;
    private final String TAG = DiscussFragment.class.getSimpleName();
    private View rootView;
    XListView listView;
    DiscussAdapter adapter;
    private View failedView;
    private View dataView;
    private View loadingView;
    private View loginView;
    private View panelView;
    private View footerView;
    /**
     * Shared with the adapter through setEntities. It stays null until a page arrives, which is
     * what lets loadInitial start a load.
     */
    List dataList;
    private String courseId;
    private Lecture lecture;
    private boolean isPreview = false;
    private boolean needDummyHeader = false;
    private TextView titleView;
    private int position;
    private String title;
    private SourceType sourceType;
    /**
     * One callback handles every list load, and the mode passed with each request tells it which
     * kind of load finished.
     */
    private RequestCallback loadCallback = new DataCallback(this);

    public static DiscussFragment newInstance(final String courseId,
                                              final int index, boolean dummyHeader, final String title,
                                              boolean is_preview) {
        DiscussFragment fragment = new DiscussFragment();
        Bundle bundle = new Bundle();
        bundle.putString("course_id", courseId);
        bundle.putBoolean("is_preview", is_preview);
        bundle.putInt("position", index);
        bundle.putBoolean("need_dummyheader", dummyHeader);
        bundle.putString("title", title);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Leaves out the position, title and header flag, which onCreate then reads as 0, null and
     * false, so lecture lists never get the header.
     */
    public static DiscussFragment newLectureInstance(String courseId,
                                                     Lecture lecture, boolean isPrivew) {
        DiscussFragment fragment = new DiscussFragment();
        Bundle bundle = new Bundle();
        bundle.putString("course_id", courseId);
        bundle.putParcelable("lecture", lecture);
        bundle.putBoolean("is_preview", isPrivew);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * <br/>功能简述:加载数据
     */
    private void loadData(final Float mode) {
        // Does nothing when no user is signed in, so no callback arrives and the current view
        // stays. A refresh asks for page 0; otherwise the page index comes from the items already
        // held, with pages of 20: 45 items gives page 2 by integer division.
        if (AccountManager.getInstance().getUser() != null) {
            int pageIndex = 0;
            if (dataList == null || mode.equals(MODE_REFRESH)) {
                pageIndex = 0;
            } else {
                pageIndex = dataList.size() / 20;
            }
            // Any source other than a course uses the lecture, and onCreate picks that type only
            // when a lecture argument exists.
            if (sourceType == SourceType.TypeCourse) {
                DiscussApi.getInstance().getDiscussionList(courseId,
                        AccountManager.getInstance().getUser().getId(),
                        AccountManager.getInstance().getUser().getToken(), pageIndex,
                        20, loadCallback, mode);
            } else {
                DiscussApi.getInstance()
                        .getLectureDiscussionList(
                                lecture.getId(),
                                AccountManager.getInstance().getUser().getId(),
                                AccountManager.getInstance().getUser().getToken(),
                                pageIndex, 20,
                                loadCallback, mode);
            }
        }
    }

    private void refresh() {
        // The panel and the load are chosen by login state. updateAdapter and showContentIfLoaded
        // act only on a list already held, so on the first call the loading panel stays until
        // DataCallback answers.
        if (AccountManager.getInstance().isLoggedIn()) {
            showLoadingView();
            loadInitial();
            updateAdapter();
            showContentIfLoaded();
        } else {
            showLoginView();
        }
    }

    final void loadInitial() {
        // A load starts only while dataList is still null, as on first display or a retry after a
        // failed initial load.
        if (dataList == null) {
            loadData(MODE_INIT);
        }
    }

    private void updateAdapter() {
        if (dataList != null) {
            adapter.setEntities(dataList);
            adapter.notifyDataSetChanged();
        }
    }

    private void showContentIfLoaded() {
        if (dataList != null) {
            showDataView();
        }
    }

    /**
     * Each of the four show methods makes one panel visible and the other three invisible, so only
     * one panel shows at a time.
     */
    final void showDataView() {
        Logger.debug(TAG, "show data view");
        loadingView.setVisibility(View.INVISIBLE);
        dataView.setVisibility(View.VISIBLE);
        failedView.setVisibility(View.INVISIBLE);
        loginView.setVisibility(View.INVISIBLE);
    }

    final void showFailedView() {
        Logger.debug(TAG, "show failed view");
        loadingView.setVisibility(View.INVISIBLE);
        dataView.setVisibility(View.INVISIBLE);
        failedView.setVisibility(View.VISIBLE);
        loginView.setVisibility(View.INVISIBLE);
    }

    final void showLoadingView() {
        Logger.debug(TAG, "show loading view");
        loadingView.setVisibility(View.VISIBLE);
        dataView.setVisibility(View.INVISIBLE);
        failedView.setVisibility(View.INVISIBLE);
        loginView.setVisibility(View.INVISIBLE);
    }

    private void showLoginView() {
        loginView.setVisibility(View.VISIBLE);
        loadingView.setVisibility(View.INVISIBLE);
        dataView.setVisibility(View.INVISIBLE);
        failedView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onLoadMore() {
        loadData(MODE_LOAD_MORE);
    }

    @Override
    public void onHeaderTranslate(int position, int duration) {
        if (listView == null) {
            return;
        }
        // Moves to row 2 at the given offset, except when position is 0 and the list is already
        // scrolled past its first row.
        if (position != 0 || listView.getFirstVisiblePosition() < 1) {
            listView.setSelectionFromTop(2, position);
        }
    }

    @Override
    public void onChildScrolled(View view, int position) {

    }

    @Override
    public void onRefresh() {
        loadData(MODE_REFRESH);
    }

    public void hideKeyboard() {
        if (adapter != null) {
            adapter.hideInput();
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        Log.i(TAG, " onAttach to activity");
        // An activity that implements FragmentCallback is told this fragment is ready as soon as
        // it attaches.
        if (activity instanceof FragmentCallback) {
            ((FragmentCallback) activity).onFragmentReady(this);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so events reach the fragment for its
        // whole lifetime.
        EventBus.getDefault().register(this);
        Bundle intent = getArguments();
        courseId = intent.getString("course_id");
        lecture = intent.getParcelable("lecture");
        isPreview = intent.getBoolean("is_preview");
        needDummyHeader = intent.getBoolean("need_dummyheader");
        position = intent.getInt("position");
        title = intent.getString("title");
        // A lecture argument selects lecture discussions; without one the list is for the course.
        if (lecture != null) {
            sourceType = SourceType.TypeLecture;
        } else {
            sourceType = SourceType.TypeCourse;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.home_fragment_discuss, container,
                false);
        listView = (XListView) rootView.findViewById(cn.welsadex.course.R.id.pull_listview);
        failedView = rootView.findViewById(cn.welsadex.course.R.id.refresh_failed_container);
        loadingView = rootView.findViewById(cn.welsadex.course.R.id.common_loading_progressbar);
        // The list itself is the data panel that the show methods toggle.
        dataView = listView;
        if (sourceType == SourceType.TypeCourse) {
            adapter = new DiscussAdapter(getActivity(), courseId, isPreview);
        } else {
            adapter = new DiscussAdapter(getActivity(), courseId, lecture,
                    isPreview);
        }
        loginView = rootView.findViewById(cn.welsadex.course.R.id.discuss_login);
        panelView = rootView.findViewById(R.id.common_loading_panel);
        footerView = rootView.findViewById(R.id.empty);
        // The header is added before setAdapter, and the panels are pushed down by the header
        // height so they sit below it.
        if (needDummyHeader) {
            View headerView = LayoutInflater.from(getActivity()).inflate(
                    R.layout.home_fragment_discuss_header, listView, false);
            titleView = (TextView) headerView.findViewById(R.id.course_title);
            titleView.setText(title);
            listView.addHeaderView(headerView);
            listView.prepare();
            listView.setOnScrollListener(this);
            ViewUtils.setMargins(panelView, 0, (int) getResources()
                    .getDimension(R.dimen.discuss_header_height), 0, 0);
            ViewUtils.setMargins(loadingView, 0, (int) getResources()
                    .getDimension(R.dimen.discuss_header_height), 0, 0);
            ViewUtils.setMargins(footerView, 0, (int) getResources()
                    .getDimension(R.dimen.discuss_header_height), 0, 0);
        }
        listView.setAdapter(adapter);
        listView.setXListViewListener(this);
        // Load-more starts off; DataCallback turns it on once a full page arrives.
        listView.setPullLoadEnable(false);
        listView.setPullRefreshEnable(true);
        refresh();

        failedView.setOnClickListener(new RetryClickListener(this));
        loginView.setOnClickListener(new LoginClickListener(this));
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Saves the adapter's draft so that the next adapter built for the same user and source
        // reads it back.
        if (adapter != null) {
            adapter.saveDraft();
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * Under EventBus naming this handler runs on the posting thread, and any ResultHolder event
     * reruns refresh.
     */
    public void onEvent(ResultHolder holder) {
        refresh();
    }

    /**
     * Runs on the main thread and only redraws the rows from the data already held.
     */
    public void onEventMainThread(RetryMarker marker) {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onScroll(AbsListView view, int first, int cnt, int total) {
        // Forwards the fragment's position argument, not the scroll values, to the listener held
        // by the base class.
        if (scrollListener != null) {
            scrollListener.onChildScrolled(view, position);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int state) {

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Hiding the keyboard when the page stops being visible keeps it from staying open over
        // another page.
        if (!getUserVisibleHint()) {
            hideKeyboard();
        }
    }

}
