/*
 * Shows the introduction page of a course: reads the course id and title from its arguments,
 * inflates the scroll layout, requests the course detail through CourseDetailService and fills the
 * text sections, related-course pager and provider card once the detail arrives. The loading,
 * content and failed views are switched so one is visible at a time; CourseDetailCallback drives
 * the switch after a request and RefreshClickListener retries from the failed view. The detail
 * field is the shared cache: while it is non-null, a recreated view binds it without a new
 * request, and updateCourse clears it to force a reload. Scroll changes are forwarded to the
 * host's scrollListener together with this page's position.
 */
package cn.welsadex.course.control.discover.introduce;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.welsadex.course.R;
import cn.welsadex.course.common.app.FragmentCallback;
import cn.welsadex.course.common.widget.NotifyingScrollView;
import cn.welsadex.course.common.widget.ScrollChangedListener;
import cn.welsadex.course.common.widget.TextView.ExpandableTextView;
import cn.welsadex.course.common.widget.fragment.BaseFragment;
import cn.welsadex.course.control.api.CourseDetailService;
import cn.welsadex.course.control.api.RequestCallback;
import cn.welsadex.course.domain.entity.course.CourseDetail;
import cn.welsadex.course.utils.AppUtils;
import cn.welsadex.course.utils.Logger;
import cn.welsadex.course.utils.ScreenUtils;
import cn.welsadex.course.utils.view.ViewUtils;

import com.nostra13.universalimageloader.core.ImageLoader;

public class CourseIntroFragment extends BaseFragment implements
		ScrollChangedListener {
	/**
	 * Package-private because ScrollToTopRunnable reads it.
	 */
	NotifyingScrollView scrollView;
	private View topPaddingView;
	private TextView headerTitleText;
	private String courseId;
	private View failedView;
	private View loadingView;
	private View contentView;
	private ExpandableTextView descriptionText;
	private ExpandableTextView objectivesText;
	private ExpandableTextView outlineText;
	private ExpandableTextView requirementText;
	private ExpandableTextView audienceText;
	private ImageView coverImage;
	private View providerContainer;
	private TextView providerNameText;
	private TextView providerInfoText;
	private RequestCallback detailCallback;
	private static final String TAG = CourseIntroFragment.class
			.getSimpleName();
	/**
	 * Last loaded detail, written by CourseDetailCallback and read by ProviderClickListener; null
	 * until a load succeeds and again after updateCourse.
	 */
	CourseDetail detail;
	private ViewPager relatedPager;
	private RelativeCourseAdapter relatedAdapter;
	private String courseTitle;
	/**
	 * True between onCreateView and onDestroyView; updateCourse only shows loading and requests
	 * again while this is set.
	 */
	private boolean isViewCreated = false;
	/**
	 * When set, initViews inserts the header view at the top of the scroll content and gives the
	 * padding and loading views a top margin.
	 */
	private boolean needDummyHeader = false;
	private View descriptionContainer;
	private View objectivesContainer;
	private View requirementContainer;
	private View outlineContainer;
	private View audienceContainer;
	private View relatedContainer;
	private TextView sectionTitle1;
	private TextView sectionTitle2;
	private TextView sectionTitle3;
	private TextView sectionTitle4;
	private TextView sectionTitle5;
	/**
	 * Page index handed to scrollListener so the host can tell which child scrolled.
	 */
	private int position;

	/**
	 * Ratio argument of every detail request made in this package: from loadIfNeeded, updateCourse
	 * and RefreshClickListener.
	 */
	final static Float DEFAULT_RATIO = 0.1f;
	private TextView emptyRelatedText;

	/**
	 * Packs the arguments into a Bundle under the keys readArguments reads back in onCreate, so
	 * they survive re-creation of the fragment by the system.
	 */
	public static CourseIntroFragment newInstance(String courseId,
			String title, boolean needDummyHeader, int position) {
		CourseIntroFragment fragment = new CourseIntroFragment();
		Bundle args = new Bundle();
		args.putString("course_id", courseId);
		args.putInt("position", position);
		args.putBoolean("need_dummy_header", needDummyHeader);
		args.putString("title", title);
		fragment.setArguments(args);

		return fragment;
	}

	public CourseIntroFragment() {
		// Created once per fragment instance and reused for every request.
		detailCallback = new CourseDetailCallback(this);
	}

	void loadDetail(Float ratioWidthOfHeight) {
		// Requests detail for the current courseId together with the device id; the result comes
		// back through detailCallback.
		CourseDetailService.getInstance().requestCourseDetail(courseId,
				AppUtils.getDeviceId(getActivity()), detailCallback,
				ratioWidthOfHeight);
	}

	private void readArguments() {
		Bundle bundle = getArguments();
		// Without arguments the fields keep their defaults: courseId and courseTitle null,
		// position 0, needDummyHeader false.
		if (bundle != null) {
			courseId = bundle.getString("course_id");
			position = bundle.getInt("position");
			needDummyHeader = bundle.getBoolean("need_dummy_header");
			courseTitle = bundle.getString("title");
		}
	}

	private void scheduleScrollToTop() {
		// The scroll runs 300 ms later on the UI thread through ScrollToTopRunnable, after the
		// current binding pass has returned.
		scrollView.postDelayed(new ScrollToTopRunnable(this), 300L);
	}

	final void resetToTop() {
		scheduleScrollToTop();
		// The related pager also goes back to its first page, so a newly loaded course starts at
		// the top.
		relatedPager.setCurrentItem(0);
	}

	/**
	 * Each of the three show methods sets all three state views, leaving exactly one of them
	 * visible.
	 */
	final void showContentView() {
		Logger.debug(TAG, "show data view");
		loadingView.setVisibility(View.GONE);
		contentView.setVisibility(View.VISIBLE);
		failedView.setVisibility(View.GONE);
	}

	final void showErrorView() {
		Logger.debug(TAG, "show failed view");
		loadingView.setVisibility(View.GONE);
		contentView.setVisibility(View.GONE);
		failedView.setVisibility(View.VISIBLE);
	}

	final void showLoadingView() {
		Logger.debug(TAG, "show loading view");
		loadingView.setVisibility(View.VISIBLE);
		contentView.setVisibility(View.GONE);
		failedView.setVisibility(View.GONE);
	}

	/**
	 * Together with bindDetailIfLoaded, this lets onCreateView reuse a detail kept from an earlier
	 * view, since the fragment instance outlives its view.
	 */
	private void showContentIfLoaded() {
		if (detail != null)
			showContentView();
	}

	private void bindDetailIfLoaded() {
		if (detail != null) {
			bindDetail();
		}
	}

	final void bindDetail() {
		// Requires detail, its items list and its provider to be non-null; only the five text
		// sections are checked for null.
		Logger.debug(TAG, " relativeCourse size " + detail.getItems().size());

		// A non-empty list is handed to the adapter and refreshed before the pager shows; an empty
		// one hides the related container with GONE.
		if (!detail.getItems().isEmpty()) {
			relatedAdapter.setData(detail.getItems());
			relatedAdapter.notifyDataSetChanged();
			relatedPager.setVisibility(View.VISIBLE);
			emptyRelatedText.setVisibility(View.INVISIBLE);
			relatedContainer.setVisibility(View.VISIBLE);
		} else {
			emptyRelatedText.setVisibility(View.VISIBLE);
			relatedPager.setVisibility(View.INVISIBLE);
			relatedContainer.setVisibility(View.GONE);
		}

		// Every text section keeps one rule: a null value hides its container with GONE, any
		// non-null value shows the container and sets the text.
		if (detail.getSummary() == null) {
			descriptionContainer.setVisibility(View.GONE);
		} else {
			descriptionContainer.setVisibility(View.VISIBLE);
			descriptionText.setText(detail.getSummary());
		}

		if (detail.getSubtitle() == null) {
			objectivesContainer.setVisibility(View.GONE);
		} else {
			objectivesContainer.setVisibility(View.VISIBLE);
			objectivesText.setText(detail.getSubtitle());
		}

		if (detail.getContent() == null) {
			requirementContainer.setVisibility(View.GONE);
		} else {
			requirementContainer.setVisibility(View.VISIBLE);
			requirementText.setText(detail.getContent());
		}

		if (detail.getRemark() == null) {
			outlineContainer.setVisibility(View.GONE);
		} else {
			outlineContainer.setVisibility(View.VISIBLE);
			outlineText.setText(detail.getRemark());
		}

		// getTypeName is called twice, once for the check and once for the text.
		if (detail.getTypeName(getActivity()) == null) {
			audienceContainer.setVisibility(View.GONE);
		} else {
			audienceContainer.setVisibility(View.VISIBLE);
			audienceText.setText(detail.getTypeName(getActivity()));
		}
		
		// The cover loads asynchronously through the shared ImageLoader instance.
		ImageLoader.getInstance().displayImage(detail.getProvider()
						.getCoverUrl(), coverImage);
		providerNameText.setText(detail.getProvider().getName());
		providerInfoText.setText(detail.getProvider().getIntro());
	}

	private void loadIfNeeded() {
		// Requests only when nothing is cached, so recreating the view after a load shows the kept
		// detail without a network call.
		if (detail == null)
			loadDetail(DEFAULT_RATIO);
	}

	@Override
	@SuppressLint("NewApi")
	public void onHeaderTranslate(int dy, int height) {
		// Does nothing before initViews has set scrollView; otherwise moves the vertical scroll to
		// the negative of height, keeping the horizontal offset, and ignores dy.
		if (scrollView != null) {
			scrollView.scrollTo(scrollView.getScrollX(), -height);
		}
	}

	/**
	 * Must run after readArguments, because it writes courseTitle into the header and reads
	 * needDummyHeader.
	 */
	public void initViews(View paramView) {
		scrollView = (NotifyingScrollView) paramView
				.findViewById(R.id.scroll_view);
		topPaddingView = paramView.findViewById(R.id.status_bar_padding);
		// Inflated against scrollView for its layout params but not attached; it enters the
		// hierarchy only in the dummy-header branch below.
		View headerView = LayoutInflater.from(getActivity()).inflate(
				R.layout.grid_header_course_intro, scrollView, false);
		headerTitleText = (TextView) headerView.findViewById(R.id.title);
		headerTitleText.setText(courseTitle);
		failedView = paramView.findViewById(R.id.network_failed_view);
		loadingView = paramView.findViewById(R.id.loading_bar);
		contentView = paramView.findViewById(R.id.content_course_intro);
		// Each of the five sections is an included layout sharing the ids content_desc and
		// content_title, so every lookup goes through the section's own id first.
		descriptionText = (ExpandableTextView) paramView
				.findViewById(R.id.layout_description).findViewById(
						R.id.content_desc);
		objectivesText = (ExpandableTextView) paramView
				.findViewById(R.id.layout_objectives).findViewById(
						R.id.content_desc);
		requirementText = (ExpandableTextView) paramView
				.findViewById(R.id.layout_requirement).findViewById(
						R.id.content_desc);

		outlineText = (ExpandableTextView) paramView
				.findViewById(R.id.layout_outline).findViewById(
						R.id.content_desc);
		audienceText = (ExpandableTextView) paramView
				.findViewById(R.id.layout_register).findViewById(
						R.id.content_desc);
		if (needDummyHeader) {
			// The header becomes the first child of the scroll view's single child, above every
			// content section.
			ViewGroup container = (ViewGroup) scrollView.getChildAt(0);
			// On the course study screen the room is that screen's header height.
			View studyHeader = getActivity().findViewById(R.id.course_study_header);
			if (studyHeader != null) {
				headerView.getLayoutParams().height = studyHeader.getLayoutParams().height;
			}
			container.addView(headerView, 0);
			// Both views get the same top margin while the dummy header is present.
			ViewUtils.setMargins(topPaddingView, 0, (int) getResources()
					.getDimension(R.dimen.abc_control_padding_material), 0, 0);
			ViewUtils.setMargins(loadingView, 0, (int) getResources()
					.getDimension(R.dimen.abc_control_padding_material), 0, 0);
		}

		descriptionContainer = paramView
				.findViewById(R.id.layout_description_container);
		objectivesContainer = paramView
				.findViewById(R.id.layout_objectives_container);
		requirementContainer = paramView
				.findViewById(R.id.layout_requirement_container);
		outlineContainer = paramView
				.findViewById(R.id.layout_outline_container);
		audienceContainer = paramView
				.findViewById(R.id.layout_register_container);
		sectionTitle1 = (TextView) paramView.findViewById(R.id.layout_description).findViewById(R.id.content_title);
		sectionTitle1.setText(getActivity().getString(R.string.course_description));
		sectionTitle2 = (TextView) paramView.findViewById(R.id.layout_objectives).findViewById(R.id.content_title);
		sectionTitle2.setText(getActivity().getString(R.string.objectives_of_course));
		sectionTitle3 = (TextView) paramView.findViewById(R.id.layout_requirement).findViewById(R.id.content_title);
		sectionTitle3.setText(getActivity().getString(R.string.requirements));
		sectionTitle4 = (TextView) paramView.findViewById(R.id.layout_outline).findViewById(R.id.content_title);
		sectionTitle4.setText(getActivity().getString(R.string.course_outline));
		sectionTitle5 = (TextView) paramView.findViewById(R.id.layout_register).findViewById(R.id.content_title);
		sectionTitle5.setText(getActivity().getString(R.string.target_audiences));
		coverImage = (ImageView) paramView
				.findViewById(R.id.image_provider_cover);
		providerNameText = (TextView) paramView
				.findViewById(R.id.title_provider_name);
		providerInfoText = (TextView) paramView
				.findViewById(R.id.text_provider_intro);
		providerContainer = paramView.findViewById(R.id.container_provider);
		emptyRelatedText = (TextView) paramView.findViewById(R.id.empty_related_text);
		relatedPager = (ViewPager) paramView.findViewById(R.id.pager_related);
		relatedContainer = paramView.findViewById(R.id.layout_relative_course);
		// Pager width is the screen width minus the content padding on both sides; for example a
		// 1080 px screen with 16 px padding gives 1080 - 32 = 1048.
		int width = (int) (ScreenUtils.getScreenWidth(getActivity()) - 2.0F * getActivity().getResources()
				.getDimension(R.dimen.content_padding));

		relatedAdapter = new RelativeCourseAdapter(getActivity(),
				width);
		relatedPager.setAdapter(relatedAdapter);
		// ProviderClickListener reads detail, which is set only after a successful load.
		failedView.setOnClickListener(new RefreshClickListener(this));
		providerContainer
				.setOnClickListener(new ProviderClickListener(this));
		scrollView.setOnScrollChangedListener(this);

	}

	@Override
	public void onChildScrolled(View v, int position) {
	}

	@Override
	public void onScrollChanged(ScrollView scrollView, int l, int t, int oldl,
			int oldt) {
		// scrollListener is inherited from BaseFragment; the scroll offsets are dropped and only
		// this page's position is passed on.
		if (scrollListener != null) {
			scrollListener.onChildScrolled(scrollView, this.position);
		}
	}

	/**
	 * Also writes the new id and title into the arguments, so a recreated fragment reads the new
	 * course in onCreate. The header title is set without a view check, so initViews must already
	 * have run.
	 */
	public void updateCourse(String courseId, String title) {
		this.courseId = courseId;
		this.courseTitle = title;
		Bundle bundle = getArguments();
		if (bundle != null) {
			bundle.putString("course_id", courseId);
			bundle.putString("title", title);
		}

		headerTitleText.setText(courseTitle);
		// Clearing detail also makes loadIfNeeded request again when the view is next created, if
		// no view exists now.
		detail = null;
		if (isViewCreated) {
			showLoadingView();
			loadDetail(DEFAULT_RATIO);
		}
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);

		// Hosts implementing FragmentCallback learn of the fragment as soon as it attaches.
		if (activity instanceof FragmentCallback) {
			((FragmentCallback) activity).onFragmentReady(this);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		readArguments();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		isViewCreated = true;
		View view = inflater.inflate(R.layout.scroll_course_intro, container,
				false);
		initViews(view);
		// Order matters: loading shows first, a request starts only when no detail is cached, and
		// a cached detail is bound and replaces the loading view at once.
		showLoadingView();
		loadIfNeeded();
		bindDetailIfLoaded();
		showContentIfLoaded();
		return view;
	}

	@Override
	public void onDestroyView() {
		// Cleared before the view goes away, so updateCourse stops showing loading and requesting
		// until the next onCreateView.
		isViewCreated = false;
		super.onDestroyView();
	}

}
