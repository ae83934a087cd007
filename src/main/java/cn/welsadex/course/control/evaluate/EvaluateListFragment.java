/*
 * Lists the comments of one course under a summary header showing the average rating, the rating
 * count and whether the user can evaluate. Two requests run in parallel, a summary through
 * SummaryLoadCallback and a page of 20 comments through EvaluationListCallback; each sets its
 * loaded flag, and the content view appears only once both are set. The Float passed as request
 * extra tells the callbacks whether the load was the first one, a pull-to-refresh or a load-more,
 * which decides whether the list is cleared and which error view appears. A new evaluation from
 * the dialog is added at the top and folded into the summary locally.
 */
package cn.welsadex.course.control.evaluate;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import cn.welsadex.course.R;
import cn.welsadex.course.common.app.FragmentCallback;
import cn.welsadex.course.common.widget.fragment.BaseFragment;
import cn.welsadex.course.common.widget.listview.pulltorefresh.PullToRefreshListener;
import cn.welsadex.course.common.widget.listview.pulltorefresh.XListView;
import cn.welsadex.course.control.account.AccountManager;
import cn.welsadex.course.control.api.CommentApi;
import cn.welsadex.course.control.api.RequestCallback;
import cn.welsadex.course.domain.entity.lecture.LectureDetail;
import cn.welsadex.course.domain.entity.lecture.LectureStats;
import cn.welsadex.course.utils.Logger;
import cn.welsadex.course.utils.view.ViewUtils;

import java.util.List;

/**
 * 课程评论列表组件
 */
public class EvaluateListFragment extends BaseFragment implements AbsListView.OnScrollListener,PullToRefreshListener {

    final static  String TAG  = EvaluateListFragment.class.getSimpleName();

    /**
     * Marker values passed as the request extra; the callbacks compare against them to tell
     * initial load, refresh and load-more apart.
     */
    final static Float INITIAL_LOAD = -1.0f;
    final static Float REFRESH_LOAD = -2.0f;
    final static Float LOAD_MORE = -3.0f;

    private String title;
    private int position;

    String courseId;

    private View contentView;
    XListView listView;
    private TextView emptyText;

    private TextView titleText;

    private View errorView;
    private View loadingView;

    private View topContainer;

    private View headerView;
    private View footerView;

    private RatingBar summaryRating;
    private TextView scoreText;
    private TextView statusText;
    private ImageView statusIcon;
    private View actionView;

    EvaluationAdapter adapter;

    /**
     * Shared with the adapter through setItems; null until the first comment page arrives or after
     * setCourse, and grows by appending pages.
     */
    List evaluations;
    LectureStats summary;

    /**
     * Set by the callbacks when their request succeeds; loadData skips parts already loaded and
     * showDataIfReady waits for both.
     */
    boolean summaryLoaded = false;
    boolean commentsLoaded = false;

    /**
     * True between onCreateView and onDestroyView; setCourse only touches views and starts
     * requests while it is true.
     */
    private boolean visible = false;

    private boolean needDummyHeader = false;

    EvaluationCallback evaluationCallback = new FragmentEvaluationCallback(this);

    private RequestCallback commentsCallback = new EvaluationListCallback(this);

    private RequestCallback summaryCallback = new SummaryLoadCallback(this);


    /**
     * 根据参数新建一个评论的列表页
     */
    public static EvaluateListFragment newInstance(String courseId,String title,boolean needHeader,int position){
        // Uses the same argument keys that readArguments reads back in onCreate.
        EvaluateListFragment fragment = new EvaluateListFragment();
        Bundle extras = new Bundle();
        extras.putString("course_id",courseId);
        extras.putInt("position",position);
        extras.putBoolean("need_dummeyheader",needHeader);
        extras.putString("title",title);
        fragment.setArguments(extras);
        return  fragment;
    }

    /**
     * 根据参数新建一个评论的列表页
     */
    public static EvaluateListFragment newInstance(String courseId,boolean needHeader,int position){
        // Same as the other factory but stores no title, so readArguments leaves title null.
        EvaluateListFragment fragment = new EvaluateListFragment();
        Bundle extras = new Bundle();
        extras.putString("course_id",courseId);
        extras.putInt("position",position);
        extras.putBoolean("need_dummeyheader",needHeader);
        fragment.setArguments(extras);
        return  fragment;
    }

    /**
     * 初始化视图
     */
    private void initViews(View view){
        contentView = view.findViewById(R.id.content_container);
        loadingView = view.findViewById(R.id.layout_progress);
        errorView = view.findViewById(R.id.view_retry);
        topContainer = view.findViewById(R.id.top_container);
        listView = (XListView) view.findViewById(R.id.list);

        // With the extra header, the list reports its scrolling, and the top container and loading
        // view are shifted down by the top tab height.
        if(needDummyHeader){
            View dueview = LayoutInflater.from(getActivity()).inflate(R.layout.header_evaluate_viewpager,listView,false);
            titleText = (TextView) dueview.findViewById(R.id.course_title);
            titleText.setText(title);
            listView.addHeaderView(dueview);
            listView.setOnScrollListener(this);
            ViewUtils.setMargins(topContainer, 0, (int) getResources().getDimension(R.dimen.top_tab_height),0,0);
            ViewUtils.setMargins(loadingView,0,(int)getResources().getDimension(R.dimen.top_tab_height),0,0);
        }

        listView.prepare();
        headerView = LayoutInflater.from(getActivity()).inflate(R.layout.header_evaluate_data,listView,false);
        footerView = LayoutInflater.from(getActivity()).inflate(R.layout.footer_comment_list,listView,false);

        // Headers are added before setAdapter, which older ListView versions require; footerView
        // goes in as a header as well, so the empty message sits above the comment rows.
        listView.addHeaderView(headerView);     //添加组件
        listView.addHeaderView(footerView);

        // Load-more starts off and is enabled by EvaluationListCallback only after a full page of
        // 20 arrives.
        listView.setPullLoadEnable(false);
        listView.setPullRefreshEnable(true);
        listView.setXListViewListener(this);
        adapter = new EvaluationAdapter(getActivity());
        listView.setAdapter(adapter);

        summaryRating = (RatingBar) headerView.findViewById(R.id.rating);
        scoreText = (TextView) headerView.findViewById(R.id.score);
        statusText = (TextView) headerView.findViewById(R.id.comment_status);
        statusIcon = (ImageView) headerView.findViewById(R.id.comment_image);
        actionView = headerView.findViewById(R.id.header_evaluate_mask);

        errorView.setOnClickListener(new ReloadClickListener(this));

        emptyText = (TextView) footerView.findViewById(R.id.evaluate_comment_empty);
        emptyText.setText(R.string.empty_evaluate_comment);
    }

    /**
     * Requests only the parts not yet loaded, so a retry after one request failed repeats just
     * that one.
     */
    void loadData(Float arg){
        if(!summaryLoaded){
            loadSummary(arg);
        }
        if (!commentsLoaded){
            loadComments(arg);
        }
    }

    /**
     * 加载课程对应的评论
     */
    public void setCourse(String courseId,String title){
        // Stores the new course in the arguments too, so a recreated fragment reads it back. If
        // the view exists, both requests start at once; otherwise the reset flags make the next
        // onCreateView load them.
        Bundle extras = getArguments();
        if(extras != null){
            extras.putString("course_id",courseId);
            extras.putString("title",title);
        }
        this.courseId = courseId;
        this.title = title;
        summaryLoaded = false;     //课程带评论内容概要标记
        commentsLoaded = false;    //课程评论标记
        evaluations = null;        //评论列表

        if (visible){
            titleText.setText(title);
            showLoadingView();
            loadSummary(INITIAL_LOAD);
            loadComments(INITIAL_LOAD);
        }
    }

    /**
     * 加载课程简要评论概要
     */
    private  void loadSummary(Float arg){
        CommentApi.getInstance().getUserComments(AccountManager.getInstance().getUserId(),courseId,summaryCallback,arg);
    }

    /**
     * 加载课程评论列表
     */
    private  void loadComments(Float arg){
        // Page index, not item offset: with 40 comments loaded a load-more asks for page 2 of size
        // 20; a refresh always asks for page 0.
        int from = 0;
        if (evaluations !=null && !arg.equals(REFRESH_LOAD)){
                from = evaluations.size()/ 20;
        }
        CommentApi.getInstance().getComments(courseId,from,20,commentsCallback,arg);
    }

    /**
     * 读取传递过来的参数
     */
    private void readArguments(){
        // Runs in onCreate, before onCreateView reads needDummyHeader and courseId.
        Bundle extras = getArguments();
        if(extras != null){
            courseId = extras.getString("course_id");
            position = extras.getInt("position");
            needDummyHeader = extras.getBoolean("need_dummeyheader");
            title = extras.getString("title");
        }
    }

    /**
     * Rebinds data kept from an earlier view to the freshly created widgets.
     */
    private void refreshViews(){
        if (evaluations != null){
            adapter.setItems(evaluations);
            adapter.notifyDataSetChanged();
        }
        showSummary(summary);
    }

    final void showDataIfReady(){
        if(commentsLoaded && summaryLoaded){
            showDataView();
        }
    }

    /**
     * Relies on evaluations being non-null, which holds because commentsLoaded is only set after
     * the list is created, and addEvaluation checks it first.
     */
    private void showDataView(){
        Logger.log(TAG,"show data view");
        loadingView.setVisibility(View.INVISIBLE);
        contentView.setVisibility(View.VISIBLE);
        errorView.setVisibility(View.INVISIBLE);
        if (evaluations.isEmpty()){
            emptyText.setVisibility(View.VISIBLE);
        }else{
            emptyText.setVisibility(View.GONE);
        }
    }

    final void showFailedView(){
        Logger.log(TAG,"show failed view");
        loadingView.setVisibility(View.INVISIBLE);
        contentView.setVisibility(View.INVISIBLE);
        errorView.setVisibility(View.VISIBLE);
    }

    final void showLoadingView(){
        Logger.log(TAG,"show loading view");
        loadingView.setVisibility(View.VISIBLE);
        contentView.setVisibility(View.INVISIBLE);
        errorView.setVisibility(View.INVISIBLE);
    }

    /**
     * 列表刷新后数据也刷新
     */
    @Override
    public void onRefresh() {
        // The refresh extra makes loadComments start from page 0, and makes the callbacks replace
        // the list and keep the current content on failure.
        loadSummary(REFRESH_LOAD);
        loadComments(REFRESH_LOAD);
    }

    @Override
    public void onHeaderTranslate(int degrees, int duration) {
        // Moves the row at list position 2 to degrees pixels from the top; with a zero offset this
        // happens only while the list is scrolled to its very first row.
        if(listView !=null && (degrees != 0 || listView.getFirstVisiblePosition()<1)){
            listView.setSelectionFromTop(2,degrees);
        }
    }

    @Override
    public void onChildScrolled(View container, int direction) {
    }

    /**
     * Does nothing before the first comment page is loaded. Otherwise the new entry goes to the
     * top, the content view is shown and the summary is updated locally without another request.
     */
    public void addEvaluation(LectureDetail detail){
        if (evaluations !=null){
            evaluations.add(0,detail);
            adapter.setItems(evaluations);
            adapter.notifyDataSetChanged();
            showDataView();
            updateSummary(detail);
            showSummary(summary);
        }
    }

    @Override
    public void onLoadMore() {
        loadComments(LOAD_MORE);
    }

    /**
     * 更新综合评价内容
     */
    public void updateSummary(LectureDetail detail){
        // Treats progressRate as the average rating and pageIndex as the number of ratings.
        // Example: average 4.0 over 3 ratings plus a new 5 gives (5 + 4.0*3) / 4 = 4.25 and a
        // count of 4. Setting downloaded marks that the user has evaluated, which showSummary
        // reads.
        float average  = (detail.getRating() + (summary.getProgressRate()*summary.getPageIndex()))/(summary.getPageIndex()+1);
        summary.setProgressRate(average);
        summary.setPageIndex(summary.getPageIndex()+1);
        summary.setDownloaded(true);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Lets a host activity implementing FragmentCallback learn that this fragment is attached.
        if (activity instanceof FragmentCallback){
            ((FragmentCallback)activity).onFragmentReady(this);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        visible =true;
        View view = inflater.inflate(R.layout.fragment_evaluation,container,false);
        initViews(view);
        showLoadingView();
        // If data survived from an earlier view, loadData sends nothing and the next two calls
        // show it right away; otherwise the loading view stays until both callbacks finish.
        loadData(INITIAL_LOAD);
        refreshViews();
        showDataIfReady();
        return  view;
    }

    @Override
    public void onDestroyView() {
        visible = false;
        super.onDestroyView();
    }

    @Override
    public void onScroll(AbsListView absListView, int firstVisiblePosition, int visibleItemCount, int totalItemCount) {
        if(scrollListener !=null){
            // Reports this fragment's pager position, not the list's scroll offset, to
            // scrollListener when one is set.
            scrollListener.onChildScrolled(absListView,position);
        }

    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int scrollState) {

    }

    /**
     * 显示课程评分，评分人数
     */
    void showSummary(LectureStats summary){
        // A null summary shows zero rating and count and leaves the header's click handler as it
        // was.
        if (summary == null){
            summaryRating.setRating(0.0f);
            scoreText.setText(String.valueOf(0));
        }else{
        // progressRate fills the stars and pageIndex is shown as the count. The click handler
        // below follows three cases: already evaluated shows a toast, finished but not evaluated
        // opens the dialog, and an unfinished course shows the cannot-evaluate toast.
        summaryRating.setRating(summary.getProgressRate());
        scoreText.setText(String.valueOf(summary.getPageIndex()));
            if (summary.isDownloaded()&&summary.isFinished()){           // 已经上完课并点评后 课程概要的点评链接就不显示“去点评”
                statusText.setText(R.string.description_comment_already);
                statusIcon.setImageResource(R.drawable.icon_tick_blue);
                actionView.setOnClickListener(new NotEvaluatedClickListener(this));
            }
            else if(!summary.isDownloaded()&&summary.isFinished()){     // 已经上完课但未点评  课程概要的点评链接显示“去点评”
                statusText.setText(R.string.comment_immediately);
                statusIcon.setImageResource(R.drawable.icon_goto_comment);
                actionView.setOnClickListener(new FragmentOpenDialogListener(this));
            }else if(!summary.isFinished()){                            //未上完课时 不可以进行点评
                statusText.setText(R.string.comment_immediately);
                statusIcon.setImageResource(R.drawable.icon_tick_blue);
                actionView.setOnClickListener(new DisabledEvaluateClickListener(this));
            }
        }

    }


}
