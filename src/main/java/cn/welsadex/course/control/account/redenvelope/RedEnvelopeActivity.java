/*
 * Shows the user's red envelope balance and a paged list of exchange records, requesting both at
 * start-up behind a loading mask. The balanceLoaded and recordsLoaded flags are shared with
 * BalanceCallback and RecordListCallback, and each callback sets its own flag. A failure switches
 * to the error view. BalanceCallback shows the content only if the records are already in, while a
 * refreshed record page shows it directly. A successful exchange arrives as a PositionHolder event
 * over EventBus.
 */
package cn.welsadex.course.control.account.redenvelope;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.TextView;

import de.greenrobot.event.EventBus;
import cn.welsadex.course.R;
import cn.welsadex.course.common.widget.listview.pulltorefresh.PullToRefreshListener;
import cn.welsadex.course.common.widget.listview.pulltorefresh.XListView;
import cn.welsadex.course.control.account.AccountManager;
import cn.welsadex.course.control.account.UserPreferences;
import cn.welsadex.course.control.api.RequestManager;
import cn.welsadex.course.control.event.PositionHolder;
import cn.welsadex.course.domain.entity.user.UserInfoEntity;
import cn.welsadex.course.utils.Logger;

import java.util.List;

/**
 * 红包页面
 */
public class RedEnvelopeActivity extends ActionBarActivity implements PullToRefreshListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupActionBar();
        setContentView(R.layout.activity_red_envelope);
        listView = (XListView) findViewById(R.id.list_view);
        loadingView = findViewById(R.id.mask);
        errorView = findViewById(R.id.error_view);
        contentView = findViewById(R.id.content);
        balanceView = (TextView) findViewById(R.id.balance);
        exchangeButton = (Button) findViewById(R.id.exchange);
        // Pull-to-refresh stays off; load-more stays off until RecordListCallback receives a full
        // page.
        listView.setPullRefreshEnable(false);
        listView.setPullLoadEnable(false);
        listView.setXListViewListener(this);
        // Paired with unregister in onDestroy, so exchange events stop reaching the activity once
        // it is destroyed.
        EventBus.getDefault().register(this);
        errorView.setOnClickListener(new RefreshClickListener(this));
        exchangeButton.setOnClickListener(new OpenDialogClickListener(this));
        loadRecords(MODE_REFRESH);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Does nothing; pull-to-refresh is turned off in onCreate.
     */
    @Override
    public void onRefresh() {
    }

    @Override
    public void onLoadMore() {
        // Load-more bypasses loadRecords, so no mask is shown, the loaded flags are not checked,
        // and the offset is the current record count.
        requestRecords(MODE_MORE);
    }

    /**
     * 红包兑换
     * 
     * @param event
     */
    public void onEvent(PositionHolder event) {
        // 把兑换的内容更新视图并缓存
        balance += event.getPosition();
        // The amount is added locally first, for example 500 plus 250 becomes 750 and is shown as
        // 7.5. Clearing both flags then makes loadRecords fetch the balance and the first page
        // again.
        UserPreferences.getInstance().saveRedEnvelope(this, balance);
        balanceView.setText(Float.toString((float) balance / 100));
        balanceLoaded = false;
        recordsLoaded = false;
        loadRecords(MODE_REFRESH);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
        case android.R.id.home:
            finish();
            return true;
        default:
            return super.onOptionsItemSelected(item);
        }
    }

    /**
     * 加载红包余额与记录
     */
    final void loadRecords(final Integer page) {
        // Each part is requested only if its flag is false; after the balance loaded but the
        // records failed, a retry fetches only the records.
        showLoading();
        if (!balanceLoaded) {
            loadBalance();
        }
        if (!recordsLoaded) {
            requestRecords(page);
        }
    }

    /**
     * 显示加载界面
     */
    final void showLoading() {
        loadingView.setVisibility(View.VISIBLE);
        contentView.setVisibility(View.INVISIBLE);
        errorView.setVisibility(View.INVISIBLE);
    }

    /**
     * 显示可见界面
     */
    final void showContent() {
        loadingView.setVisibility(View.INVISIBLE);
        contentView.startAnimation(AnimationUtils.loadAnimation(this, android.R.anim.fade_in));
        contentView.setVisibility(View.VISIBLE);
        errorView.setVisibility(View.INVISIBLE);
    }

    /**
     * 显示错误界面
     */
    final void showError() {
        loadingView.setVisibility(View.INVISIBLE);
        contentView.setVisibility(View.INVISIBLE);
        errorView.setVisibility(View.VISIBLE);
    }

    /**
     * 请求记录列表
     * 
     * @param page
     */
    private void requestRecords(final Integer page) {
        // A refresh or the first load asks for records 0 to 20; a load-more starts at the current
        // count, so with 40 records it asks for 40 to 60.
        int offset = 0;
        // 判读是刷新还是更多
        if (records != null && page != MODE_REFRESH) {
            offset = records.size();
        }
        final UserInfoEntity user = AccountManager.getInstance().getUser();
        RequestManager.getInstance().getRedEnvelopeRecords(user.getId(), user.getToken(),
                new RecordListCallback(this, page), offset, offset + 20, TAG);
    }

    /**
     * 设置actionBar
     */
    private void setupActionBar() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setDisplayShowTitleEnabled(true);
            actionBar.setIcon(getResources().getDrawable(R.drawable.ic_action_com));
        } else {
            Logger.error(TAG, "actionbar is null");
        }
    }

    /**
     * 获取红包数量
     */
    private void loadBalance() {
        final UserInfoEntity user = AccountManager.getInstance().getUser();
        RequestManager.getInstance().getRedEnvelopeBalance(user.getId(), user.getToken(), new BalanceCallback(this),
                TAG);
    }

    TextView balanceView;

    private Button exchangeButton;

    private View loadingView;

    private View errorView;

    private View contentView;

    XListView listView;

    /**
     * Set by the callbacks: true after a successful load, false after a failure or a new exchange.
     */
    boolean balanceLoaded = false;

    boolean recordsLoaded = false;

    RedEnvelopeAdapter adapter;

    /**
     * A list shared with RecordListCallback, which replaces it on refresh and appends to it on
     * load-more; the adapter is given this same instance.
     */
    List records;

    int balance;

    /**
     * Page modes passed to requestRecords and RecordListCallback; only MODE_REFRESH is visible
     * outside this class.
     */
    static final Integer MODE_REFRESH = 0;

    private static final Integer MODE_MORE = 1;

    private static final String TAG = "RedEnvelopeActivity";
}
