/*
 * Shows the user's push messages in a pull-to-refresh list, fetched from MessageApi twenty at a
 * time. onCreate reads the account, leaves if either value is missing, builds the views and starts
 * a first load. Every fetch goes through one MessageResponseCallback, which gets the mode as its
 * arg and fills messages, the list shared with MessageAdapter. Four show methods switch between
 * the loading, data, empty-hint and failed states, and the activity stays on EventBus until
 * onDestroy so it receives the CancelMarker posted after a delete.
 */
package cn.welsadex.course.control.push.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import de.greenrobot.event.EventBus;
import cn.welsadex.course.R;
import cn.welsadex.course.common.widget.listview.pulltorefresh.PullToRefreshListener;
import cn.welsadex.course.common.widget.listview.pulltorefresh.XListView;
import cn.welsadex.course.control.account.AccountManager;
import cn.welsadex.course.control.api.MessageApi;
import cn.welsadex.course.control.api.RequestCallback;
import cn.welsadex.course.control.event.CancelMarker;
import cn.welsadex.course.control.model.tag.NestedLogHolder;
import cn.welsadex.course.control.push.PushCounter;
import cn.welsadex.course.utils.Logger;

import java.util.List;

public class MessageActivity extends ActionBarActivity implements PullToRefreshListener {

    XListView listView;

    MessageAdapter adapter;

    /**
     * Null until the first successful response; after that the same list is handed to the adapter,
     * so a delete there shrinks it too.
     */
    List messages;

    private View loadingView;

    private View failedView;

    private View dataView;

    /**
     * A single callback serves all fetches; the mode passed as the request arg tells it whether to
     * replace the list or append to it.
     */
    private RequestCallback responseCallback = new MessageResponseCallback(this);

    private String userId;

    private String accessToken;
    
    static final String TAG = MessageActivity.class.getSimpleName();
    
    private TextView hintView;
    /**
     * These boxed objects travel as the request arg and are compared with ==, so callers pass
     * these constants rather than newly boxed numbers.
     */
    static final Integer MODE_INIT = 0;
    static final Integer MODE_REFRESH = 1;
    static final Integer MODE_LOAD_MORE = 2;

    /**
     * Requests one page of 20 messages. The page number is zero-based and comes from the count
     * already loaded, e.g. 40 messages give page 2. A delete leaves a count that is no multiple
     * of 20, e.g. 39 gives page 1 again, and the callback skips what it already holds.
     */
    final void loadData(Integer mode) {
        // A refresh always starts again at page 0, as does any call before the first response,
        // while messages is still null.
        int page = (messages != null && mode != MODE_REFRESH) ? messages.size() / 20 : 0;
        MessageApi.getInstance().fetchMessages(userId, accessToken, page, 20, responseCallback, mode);
    }

    @SuppressWarnings("deprecation")
    private void setupActionBar() {
        ActionBar actionBar = getSupportActionBar();
        if(actionBar != null){
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setIcon(getResources().getDrawable(R.drawable.home_icon));
        }else {
            Logger.warn(TAG, "actionbar is null");
        }
    }

    private void initViews() {
        listView = (XListView) findViewById(R.id.push_listview);
        failedView = findViewById(R.id.fail_view);
        loadingView = findViewById(R.id.msg_loading_view);
        
        // 空数据显示的界面
        View hintViewContiner = LayoutInflater.from(this).inflate(R.layout.hint_message_header, listView, false);
        hintView = (TextView) hintViewContiner.findViewById(R.id.hint_message_textview);
        // Added as a list header, the hint shows above any rows and only while the list itself is
        // visible.
        listView.addHeaderView(hintViewContiner);
    }

    private void initListeners() {
        listView.setXListViewListener(this);
        // Load-more starts off; the response callback turns it on only after a full page of 20
        // arrives.
        listView.setPullLoadEnable(false);
        listView.setPullRefreshEnable(true);
        adapter = new MessageAdapter(this);
        listView.setAdapter(adapter);
        
        hintView.setText(getString(R.string.no_message));
        
        dataView = listView;

        failedView.setOnClickListener(new LoadFailedClickListener(this));
    }
    
    /**
     * The list stays visible here because the hint is one of its header rows.
     */
    final void showHintView() {
        Logger.info(TAG, "show hint content view");
        loadingView.setVisibility(View.INVISIBLE);
        dataView.setVisibility(View.VISIBLE);
        failedView.setVisibility(View.INVISIBLE);
        hintView.setVisibility(View.VISIBLE);
    }

    final void showDataView() {
        Logger.info(TAG, "show data view");
        loadingView.setVisibility(View.INVISIBLE);
        dataView.setVisibility(View.VISIBLE);
        failedView.setVisibility(View.INVISIBLE);
        // GONE rather than INVISIBLE, so the empty header takes no room above the rows.
        hintView.setVisibility(View.GONE);
    }

    final void showFailedView() {
        Logger.info(TAG, "show failed view");
        loadingView.setVisibility(View.INVISIBLE);
        dataView.setVisibility(View.INVISIBLE);
        failedView.setVisibility(View.VISIBLE);
        hintView.setVisibility(View.GONE);
    }

    final void showLoadingView() {
        Logger.info(TAG, "show loading view");
        loadingView.setVisibility(View.VISIBLE);
        dataView.setVisibility(View.INVISIBLE);
        failedView.setVisibility(View.INVISIBLE);
        hintView.setVisibility(View.GONE);
    }

    @Override
    public void onRefresh() {
        loadData(MODE_REFRESH);
    }

    @Override
    public void onLoadMore() {
        loadData(MODE_LOAD_MORE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        PushCounter.reset(this, AccountManager.getInstance().getUserId());
        EventBus.getDefault().post(new NestedLogHolder());
        userId = AccountManager.getInstance().getUserId();
        // The user name is what goes to MessageApi as the access token for each fetch, and
        // MessageAdapter passes it the same way for deletes.
        accessToken = AccountManager.getInstance().getUserName();

        if (userId == null || accessToken == null) {
            // Without an account the layout is never set, so no views or listeners are created and
            // no load starts.
            finish();
            return;
        }

        setContentView(R.layout.activity_message);
        setupActionBar();

        // init view members
        initViews();
        initListeners();

        // The loading view stays until the callback switches to the data, hint or failed view.
        showLoadingView();

        loadData(MODE_INIT);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
    
    /**
     * DeleteCallback posts the marker after removing a row from the shared list, so an empty list
     * here means the last message was deleted; EventBus calls this on the main thread because of
     * the method name.
     */
    public void onEventMainThread(CancelMarker event) {
        if (messages.isEmpty()) {
            showHintView();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        
        // Reusing this activity with a new intent reloads from page 0.
        onRefresh();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            case android.R.id.home:
                finish();
                break;

            default:
                // do nothing
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
