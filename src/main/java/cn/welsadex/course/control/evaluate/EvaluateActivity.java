/*
 * Shows a course's evaluations in a pager and decides whether the submit button appears. On
 * creation it reads the course id, builds the views, shows the loading view and asks CommentApi
 * whether the current user already evaluated; ActivityRequestCallback then shows the result or
 * retry view. The submit button opens EvaluateDialog, whose result goes to
 * ActivityEvaluationCallback, and a ResultMarker posted on EventBus also hides the button.
 */
package cn.welsadex.course.control.evaluate;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import de.greenrobot.event.EventBus;
import cn.welsadex.course.R;
import cn.welsadex.course.common.widget.indicator.ScrollableIndicator;
import cn.welsadex.course.control.account.AccountManager;
import cn.welsadex.course.control.api.CommentApi;
import cn.welsadex.course.control.api.RequestCallback;
import cn.welsadex.course.control.event.ResultMarker;

/**
 * 课程的教学评价页面
 */
public class EvaluateActivity extends ActionBarActivity {

    static final String TAG = EvaluateActivity.class.getSimpleName();

    private ViewPager pager;
    private ScrollableIndicator indicator;
    Button submitButton;
    EvaluatePagerAdapter pagerAdapter;

    String courseId;

    /**
     * Passed to each dialog opened from the submit button, so a successful submission updates the
     * pager and hides the button.
     */
    EvaluationCallback evaluationCallback = new ActivityEvaluationCallback(this);

    private RequestCallback requestCallback = new ActivityRequestCallback(this);

    private View retryView;
    private View loadingView;
    private View resultView;


    /**
     * 读取课程的评价
     */
    final void loadEvaluation(){
        // The answer arrives in requestCallback, which toggles the submit button and leaves the
        // loading state; courseId must already be set by readCourseId.
        CommentApi.getInstance().checkCommented(AccountManager.getInstance().getUserId(), courseId,requestCallback,null);
    }

    /**
     * 初始化内容
     */
    private void initViews(){
        retryView = findViewById(R.id.view_retry);
        loadingView = findViewById(R.id.layout_progress);
        resultView = findViewById(R.id.layout_data);
        pager = (ViewPager) findViewById(R.id.content_pager);
        indicator = (ScrollableIndicator) findViewById(R.id.scrollable_indicator);
        submitButton = (Button) findViewById(R.id.submit_evaluate_btn);

        // The adapter receives courseId here, so readCourseId has to run before this method.
        pagerAdapter = new EvaluatePagerAdapter(this,getSupportFragmentManager(),courseId);
        pager.setAdapter(pagerAdapter);
        indicator.setViewPager(pager);
        indicator.setVisibility(View.GONE);
        retryView.setOnClickListener(new RetryClickListener(this));
        submitButton.setOnClickListener(new OpenEvaluateDialogListener(this));
    }


    /**
     * 获取传递过来的courseId
     */
    private void readCourseId(){
        // With no intent or no extra, courseId stays null.
        Intent intent = getIntent();
        if (intent != null){
            courseId = intent.getStringExtra("COURSE_ID");
        }
    }

    /**
     * Each of these three methods makes exactly one of the loading, retry and result views visible
     * and hides the other two.
     */
    final void showRetryState(){
        loadingView.setVisibility(View.INVISIBLE);
        retryView.setVisibility(View.VISIBLE);
        resultView.setVisibility(View.INVISIBLE);
    }

    final void showResultState(){
        loadingView.setVisibility(View.INVISIBLE);
        resultView.setVisibility(View.VISIBLE);
        retryView.setVisibility(View.INVISIBLE);
    }

    final void showLoadingState(){
        loadingView.setVisibility(View.VISIBLE);
        retryView.setVisibility(View.INVISIBLE);
        resultView.setVisibility(View.INVISIBLE);
    }

    private void setupActionBar(){
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setIcon(getResources().getDrawable(R.drawable.logo_view));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evaluate);
        readCourseId();
        setupActionBar();
        initViews();
        // Order matters: the views must exist before showLoadingState runs and before the callback
        // of loadEvaluation touches them.
        showLoadingState();
        loadEvaluation();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here pairs with the register call in onCreate, so the finished activity
        // receives no more ResultMarker events.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 侦听已提交点评成功后发布的事件,隐藏提交点评按钮.
     */
    public void onEventMainThread(ResultMarker result){
        // EventBus delivers this on the main thread because of the method name, so touching the
        // view here is allowed.
        submitButton.setVisibility(View.GONE);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        switch(item.getItemId()){
            // The action bar's up arrow closes the activity.
            case android.R.id.home:
                finish();
                result = true;
                break;
            default:
                result = super.onOptionsItemSelected(item);
        }
        return result;
    }

}
