/*
 * Shows the text info for one lecture, whose id comes from the fragment arguments. The view opens
 * on the loading panel and fetches only when no info is held yet. LectureInfoCallback stores the
 * text and shows the data panel, or shows the error panel, whose click retries through
 * LectureRetryClickListener. A view rebuilt after a successful fetch shows the stored text with no
 * new request.
 */
package cn.welsadex.course.control.my.course;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.welsadex.course.R;
import cn.welsadex.course.control.api.LectureApi;
import cn.welsadex.course.control.api.RequestCallback;
import cn.welsadex.course.utils.Logger;

/**
 * 讲座Fragment
 */
public class LectureFragment extends Fragment {

	private static final String TAG = LectureFragment.class.getSimpleName();

	private String lectureId;

	TextView infoText;

	private View errorView;

	private View loadingView;

	private View infoView;

	String info;

	/**
	 * Created once per fragment, so every fetch reports back to this same fragment.
	 */
	private RequestCallback infoCallback = new LectureInfoCallback(this);

	/**
	 * 根据讲座Id创建Fragment实例
	 * 
	 * @param lectureId
	 *            讲座Id
	 * @return Fragment实例
	 */
	public static LectureFragment newInstance(String lectureId) {
		Bundle args = new Bundle();
		// readArguments must read back the same key that is written here.
		args.putString("lectureID", lectureId);
		final LectureFragment fragment = new LectureFragment();
		fragment.setArguments(args);
		return fragment;
	}

	private void readArguments() {
		final Bundle args = getArguments();
		if (args != null) {
			lectureId = args.getString("lectureID");
		}
	}

	private void bindViews(View view) {
		infoText = (TextView) view.findViewById(R.id.lecture_info);
		errorView = view.findViewById(R.id.load_failed_view);
		loadingView = view.findViewById(R.id.loading_layout);
		// The text view itself acts as the data panel, so show and hide calls toggle infoText.
		infoView = infoText;
		errorView.setOnClickListener(new LectureRetryClickListener(this));
	}

	final void loadDataIfNeeded() {
		// `info` also works as the loaded flag: it stays null until a fetch succeeds.
		if (info == null) {
			requestInfo();
		}
	}

	private void showInfo() {
		if (info != null) {
			infoText.setText(info);
			showDataView();
		}
	}

	final void showDataView() {
		Logger.debug(TAG, "show data view");
		loadingView.setVisibility(View.INVISIBLE);
		infoView.setVisibility(View.VISIBLE);
		errorView.setVisibility(View.INVISIBLE);
	}

	final void showErrorView() {
		Logger.debug(TAG, "show failed view");
		loadingView.setVisibility(View.INVISIBLE);
		infoView.setVisibility(View.INVISIBLE);
		errorView.setVisibility(View.VISIBLE);
	}

	final void showLoadingView() {
		Logger.debug(TAG, "show loading view");
		loadingView.setVisibility(View.VISIBLE);
		infoView.setVisibility(View.INVISIBLE);
		errorView.setVisibility(View.INVISIBLE);
	}

	private void requestInfo() {
		final LectureApi api = LectureApi.getInstance();
		// Passes null as the request state.
		api.fetchLectureInfo(lectureId, infoCallback, null);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		readArguments();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		final View view = inflater.inflate(R.layout.lecture_layout, container,
				false);
		bindViews(view);
		// Loading shows first. showInfo replaces it at once when info is already held; otherwise
		// the callback does so later.
		showLoadingView();
		loadDataIfNeeded();
		showInfo();
		return view;
	}
}
