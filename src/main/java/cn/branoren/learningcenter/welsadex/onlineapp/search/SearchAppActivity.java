/*
 * Shows the results of an app search in a grid. Each search intent, at creation or as a new
 * intent, sets the query, posts it as a title event and starts a load that answers in onSuccess or
 * onFailure. Those callbacks switch among four panels: loading, data, a hint for no results, and
 * failed, where a tap retries. Download status changes reach the grid through a listener that
 * lives from onCreate to onDestroy.
 */
package cn.branoren.learningcenter.welsadex.onlineapp.search;

import android.app.SearchManager;
import android.app.SearchableInfo;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.SearchView;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import de.greenrobot.event.EventBus;

import cn.welsadex.course.common.widget.listview.grid.GridListAdapter;
import cn.welsadex.course.common.widget.listview.grid.GridListView;
import cn.welsadex.course.control.event.TitleHolder;
import cn.welsadex.course.utils.Logger;
import cn.branoren.learningcenter.R;
import cn.branoren.learningcenter.download.applicationstatus.StatusListener;
import cn.branoren.learningcenter.download.applicationstatus.control.DownloadButtonHelper;
import cn.branoren.learningcenter.download.ui.DownloadManageActivity;
import cn.branoren.learningcenter.callback.load.app.AppListCallback;
import cn.branoren.learningcenter.welsadex.onlineapp.list.AppListAdapter;
import cn.branoren.learningcenter.loader.AppLoader;
import cn.branoren.learningcenter.util.ApiUrls;

import com.android.volley.VolleyError;

import java.util.List;

public class SearchAppActivity extends ActionBarActivity implements AppListCallback {
    private static final String LOG_TAG = SearchAppActivity.class.getSimpleName();

    private Context context = this;
    private GridListView gridListView;
    /**
     * Package-visible so AppStatusListener can refresh it. It wraps appListAdapter and stays null
     * until onCreate sets it.
     */
    GridListAdapter adapter;
    private AppListAdapter appListAdapter;
    private View loadingView;
    private View dataView;
    private View failedView;
    private View hintView;
    private TextView hintText;
    /**
     * Holds the current search text. It is package-visible so SearchClickListener can rerun it,
     * and it is null when no intent was given.
     */
    String query;
    private SearchView searchView;
    private StatusListener statusListener = new AppStatusListener(this);

    private void handleIntent(Intent intent) {
        parseIntentQuery(intent);

        EventBus.getDefault().post(new TitleHolder(query));

        search(query, DEFAULT_RATIO);

        // searchView stays null until onCreateOptionsMenu runs, and setupSearchView then copies
        // the query itself, so either order ends with the query shown.
        syncQueryToView();
    }

    private void parseIntentQuery(Intent intent) {
        if (intent == null) {
            query = null;

            return;
        } else if (Intent.ACTION_SEARCH.equals(intent.getAction())) {
            query = intent.getStringExtra(SearchManager.QUERY);
        }
    }

    /**
     * The ratio is passed as the call data, so it comes back as callData in onSuccess and onFailure.
     */
    void search(String query, Float ratio) {
        // The loading panel stays visible until the loader answers through onSuccess or onFailure.
        showLoadingView();

        AppLoader.loadAppInfo(ApiUrls.buildSearchUrl(query), this, ratio);
    }

    private void initViews() {
        gridListView = (GridListView) findViewById(R.id.grid_view_list);
        gridListView.setInnerMargin(getResources().getDimension(R.dimen.applist_inner_margin));
        gridListView.setItemWidth((int) getResources().getDimension(R.dimen.applist_item_width));
        gridListView.setPullRefreshEnable(false);
        gridListView.setPullLoadEnable(false);

        failedView = findViewById(R.id.fl_inform);
        // Tapping the failed panel reruns the current query at DEFAULT_RATIO.
        failedView.setOnClickListener(new SearchClickListener(this));

        hintView = findViewById(R.id.ll_hint);
        hintText = (TextView) findViewById(R.id.hint_info_text);

        // The grid itself serves as the data panel. The hint text can be fixed here because the
        // hint panel appears only for an empty result.
        dataView = gridListView;
        hintText.setText(getString(R.string.no_relative_apps));

        loadingView = findViewById(R.id.gif);
    }

    private void setupActionBar() {
        ActionBar actionBar = getSupportActionBar();

        // The up arrow arrives in onOptionsItemSelected as android.R.id.home, which finishes the
        // activity.
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setDisplayShowTitleEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
    }

    private void syncQueryToView() {
        if (searchView != null) {
            searchView.setQuery(query, false);
        }
    }

    private void setupSearchView() {
        if (searchView != null) {
            SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);

            searchView.setIconified(false);
            searchView.clearFocus();

            // Uses this activity's own searchable configuration, so submitted queries are aimed
            // back at this activity as ACTION_SEARCH intents.
            SearchableInfo searchableInfo = searchManager.getSearchableInfo(new ComponentName(this, SearchAppActivity.class));

            searchView.setSearchableInfo(searchableInfo);
            searchView.setQuery(query, false);
            searchView.setSubmitButtonEnabled(true);
        }
    }

    private void showHintView() {
        Logger.log(LOG_TAG, "show hint content view");

        // Each show method makes one of the four panels visible and the other three INVISIBLE,
        // which hides them but keeps their layout space.
        loadingView.setVisibility(View.INVISIBLE);
        dataView.setVisibility(View.INVISIBLE);
        failedView.setVisibility(View.INVISIBLE);

        hintView.setVisibility(View.VISIBLE);
    }

    private void showDataView() {
        Logger.log(LOG_TAG, "show data view");

        loadingView.setVisibility(View.INVISIBLE);
        dataView.setVisibility(View.VISIBLE);
        failedView.setVisibility(View.INVISIBLE);

        hintView.setVisibility(View.INVISIBLE);
    }

    private void showFailedView() {
        Logger.log(LOG_TAG, "show failed view");

        loadingView.setVisibility(View.INVISIBLE);
        dataView.setVisibility(View.INVISIBLE);
        failedView.setVisibility(View.VISIBLE);

        hintView.setVisibility(View.INVISIBLE);
    }

    private void showLoadingView() {
        Logger.log(LOG_TAG, "show loading view");

        loadingView.setVisibility(View.VISIBLE);
        dataView.setVisibility(View.INVISIBLE);
        failedView.setVisibility(View.INVISIBLE);

        hintView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onFailure(VolleyError error, Object callData) {
        showFailedView();
    }

    @Override
    public void onSuccess(List apps, Object callData) {
        Float ratio = (Float) callData;

        // A null or empty list shows the hint panel with its no-related-apps text instead of an
        // empty grid.
        if (apps == null || apps.isEmpty()) {
            showHintView();
        } else {
            Logger.log(LOG_TAG, "apps size is  " + apps.size());
            Logger.log(LOG_TAG, "apps is " + apps.toString());

            showDataView();

            // The list goes into the inner AppListAdapter, and then the wrapping GridListAdapter
            // is notified, because the grid reads its items through it.
            appListAdapter.setApps(apps);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initViews looks up the views. The views must exist before
        // handleIntent, because its search call switches to the loading panel.
        setContentView(R.layout.activity_search_app);

        setupActionBar();
        initViews();
        handleIntent(getIntent());

        appListAdapter = new AppListAdapter(context);
        adapter = new GridListAdapter(gridListView, appListAdapter);
        gridListView.setAdapter(adapter);

        // Paired with the removal in onDestroy, so the helper stops notifying this activity once
        // it is gone.
        DownloadButtonHelper.addStatusListener(statusListener);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.search, menu);
        MenuItem searchMenuItem = menu.findItem(R.id.action_search_menu);
        // The search view is the menu item's action view. setupSearchView fills it with the query
        // that handleIntent may already have parsed.
        searchView = (SearchView) MenuItemCompat.getActionView(searchMenuItem);

        setupSearchView();

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        DownloadButtonHelper.removeStatusListener(statusListener);

        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // A new intent is handled like the launch intent: the query is reparsed, the title posted,
        // the search rerun and the search view updated.
        handleIntent(intent);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;

        switch (item.getItemId()) {
        case android.R.id.home:
            finish();

            result = true;

            break;
        case R.id.action_download_manage:
            Intent intent = new Intent();

            intent.setClass(this, DownloadManageActivity.class);
            startActivity(intent);

            result = true;

            break;
        default:
            result = super.onOptionsItemSelected(item);

            break;
        }

        return result;
    }

    /**
     * Package-visible so SearchClickListener retries with it. search passes it on as the
     * callback's call data.
     */
    final static Float DEFAULT_RATIO = 0.1f;
    private static final Float ALT_RATIO = 1.1f;
    private static final Float MAX_RATIO = 2.1f;
}
