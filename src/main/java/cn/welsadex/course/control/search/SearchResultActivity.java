/*
 * Shows course search results in a paged grid. A query arrives in a search intent, is posted on
 * the EventBus as a NameHolder, and is sent to SearchRequester for page 0. SearchResultCallback
 * gets each page back with the request mode as user data, merges it into the shared results list,
 * and picks which of four stacked panels is visible: loading, grid, hint or retry. Later pages are
 * asked for by the grid's load-more listener, and SearchRetryListener repeats the first load after
 * a failure. Some checks match the mode Float objects by reference, so callers must pass the
 * constants themselves.
 */
package cn.welsadex.course.control.search;

import android.app.SearchManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.SearchView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import de.greenrobot.event.EventBus;

import cn.welsadex.course.R;
import cn.welsadex.course.common.widget.listview.grid.GridListAdapter;
import cn.welsadex.course.common.widget.listview.grid.GridListView;
import cn.welsadex.course.common.widget.listview.pulltorefresh.PullToRefreshListener;
import cn.welsadex.course.control.api.RequestCallback;
import cn.welsadex.course.control.api.SearchRequester;
import cn.welsadex.course.control.discover.recommend.CourseGridAdapter;
import cn.welsadex.course.control.event.NameHolder;
import cn.welsadex.course.utils.AppUtils;
import cn.welsadex.course.utils.Logger;

import java.util.List;

public class SearchResultActivity extends ActionBarActivity implements PullToRefreshListener {
    /**
     * Mode passed as request user data; it tells the callback to replace the held results and to
     * switch from the loading panel to a result panel.
     */
    static final Float MODE_FIRST = 0.1f;
    private static final String TAG = SearchResultActivity.class.getSimpleName();
    /**
     * Refresh mode also replaces results, but pull-to-refresh is switched off in initViews and
     * onRefresh requests nothing.
     */
    static final Float MODE_REFRESH = 1.1f;
    /**
     * Load-more mode appends a page to the held results and leaves the visible panel as it is.
     */
    static final Float MODE_LOAD_MORE = 2.1f;
    SearchView searchView;
    GridListView gridListView;
    CourseGridAdapter itemBinder;
    GridListAdapter gridAdapter;
    String query;
    /**
     * One callback object serves every request; requests are told apart only by the mode handed
     * back as user data.
     */
    private RequestCallback loadCallback = new SearchResultCallback(this);
    private View hintView;
    private TextView hintText;
    private View loadingView;
    private View retryView;
    private View dataView;
    /**
     * Courses gathered across pages, shared with SearchResultCallback; null until the first
     * successful response.
     */
    List results = null;

    private void handleIntent(Intent intent) {
        // The query must be read before the search starts, and the search view is synced last
        // because it exists only once the menu has been created. An intent that is not
        // ACTION_SEARCH keeps the previous query.
        extractQuery(intent);
        startSearch();
        updateSearchQuery();

    }

    private void setupSearchView(Menu menu) {
        Logger.log(TAG, "setup search view");
        MenuItem searchItem = menu.findItem(R.id.action_search);

        // Get the SearchView and set the searchable configuration
        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        searchView = (SearchView) MenuItemCompat.getActionView(searchItem);
        // Starts expanded rather than as an icon, but with focus cleared from the text field.
        searchView.setIconifiedByDefault(true);
        searchView.setIconified(false);
        searchView.clearFocus();
        // Points submitted queries at this activity's own searchable configuration.
        searchView.setSearchableInfo(searchManager.getSearchableInfo(new ComponentName(this,
                SearchResultActivity.class)));
        // Shows the current query; false means setting it does not submit a new search.
        searchView.setQuery(query, false);

        searchView.setSubmitButtonEnabled(true);

        // Pads the search icon to match the action bar padding dimension.
        ImageView icon = (ImageView) searchView.findViewById(R.id.search_button);
        int padding = (int) getResources().getDimension(R.dimen.action_bar_padding);
        icon.setPadding(padding, 0, padding, 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // inflate content
        setContentView(R.layout.fragment_search_result);
        setupActionBar();
        initViews();
        // The options menu, and so the search view, is not built yet here; setupSearchView fills
        // in the query when it is.
        handleIntent(getIntent());
    }

    private void setupActionBar() {
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setDisplayShowTitleEnabled(true);
        actionBar.setIcon(getResources().getDrawable(R.drawable.home_icon));

    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.search_result, menu);
        setupSearchView(menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new search intent reruns the whole flow, showing the loading panel again and asking
        // for page 0.
        handleIntent(intent);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
            default:
                result = super.onOptionsItemSelected(item);
        }
        return result;
    }

    /**
     * update search view's query
     */
    private void updateSearchQuery() {
        // Null until onCreateOptionsMenu has run, as when handleIntent is called from onCreate.
        if (searchView != null) {
            searchView.setQuery(query, false);
        }
    }

    private void startSearch() {
        // The loading panel hides the grid until the callback chooses a panel.
        showLoadingView();
        // post the new search query as an event
        EventBus.getDefault().post(new NameHolder(query));
        loadResults(query, MODE_FIRST);
    }


    /**
     * Offset is a page index, not an item count: with 40 results held, a load-more asks for page 2
     * with page size 20. Page 0 is requested when nothing is held yet or the mode is MODE_FIRST or
     * MODE_REFRESH.
     */
    final void loadResults(String query, Float mode) {
        int offset = 0;
        // Mode is compared by reference, so only the MODE_* objects themselves skip the offset; an
        // equal Float built elsewhere would be treated as load more.
        if (results != null && mode != MODE_REFRESH && mode != MODE_FIRST) {
            offset = results.size() / 20;
        }
        // The page size of 20 matches the full-page test in SearchResultCallback that turns load
        // more on.
        SearchRequester.getInstance().search(query, AppUtils.getUserId(this), offset, 20, loadCallback, mode);
    }

    private void extractQuery(Intent intent) {
        if (intent == null) {
            // A null intent clears the query; a non-search intent leaves the previous one in
            // place.
            query = null;
            return;
        }
        if (Intent.ACTION_SEARCH.equals(intent.getAction())) {
            query = intent.getStringExtra(SearchManager.QUERY);
        }
    }

    private void initViews() {
        gridListView = (GridListView) findViewById(R.id.search_result_gridview);
        gridListView.setInnerMargin(getResources().getDimension(R.dimen.gridview_inner_margin));
        gridListView.setItemWidth(getResources().getDimension(R.dimen.course_card_width));
        gridListView.setRowItemMarginLeft(getResources().getDimension(R.dimen.course_card_left_margin));
        gridListView.setRowItemMarginRight(getResources().getDimension(R.dimen.course_card_left_margin));
        // Pull-to-refresh stays off for good; load more stays off until a full page of results
        // arrives.
        gridListView.setPullRefreshEnable(false);
        gridListView.setPullLoadEnable(false);
        // Routes the grid's pull gestures to onRefresh and onLoadMore on this activity.
        gridListView.setXListViewListener(this);

        itemBinder = new CourseGridAdapter(this);
        // CourseGridAdapter binds course items and GridListAdapter arranges them in rows for the
        // grid.
        gridAdapter = new GridListAdapter(gridListView, itemBinder);
        gridListView.setAdapter(gridAdapter);
        hintView = findViewById(R.id.hint_view);
        hintText = (TextView) findViewById(R.id.hint_text);
        loadingView = findViewById(R.id.loading_view);
        retryView = findViewById(R.id.retry_view);
        // The grid itself is the data panel switched by the show methods.
        dataView = gridListView;

        // Text of the hint panel, which the callback shows when a search leaves no courses.
        hintText.setText(getString(R.string.search_failed_hint));
        retryView.setOnClickListener(new SearchRetryListener(this));
    }

    /**
     * Each show method makes exactly one of the four panels visible and sets the others INVISIBLE,
     * so they keep their layout space.
     */
    final void showHintView() {
        Logger.log(TAG, "show hint content view");
        loadingView.setVisibility(View.INVISIBLE);
        dataView.setVisibility(View.INVISIBLE);
        retryView.setVisibility(View.INVISIBLE);
        hintView.setVisibility(View.VISIBLE);
    }

    final void showDataView() {
        Logger.log(TAG, "show data view");
        loadingView.setVisibility(View.INVISIBLE);
        dataView.setVisibility(View.VISIBLE);
        retryView.setVisibility(View.INVISIBLE);
        hintView.setVisibility(View.INVISIBLE);
    }


    final void showFailedView() {
        Logger.log(TAG, "show failed view");
        loadingView.setVisibility(View.INVISIBLE);
        dataView.setVisibility(View.INVISIBLE);
        retryView.setVisibility(View.VISIBLE);
        hintView.setVisibility(View.INVISIBLE);
    }

    final void showLoadingView() {
        Logger.log(TAG, "show loading view");
        loadingView.setVisibility(View.VISIBLE);
        dataView.setVisibility(View.INVISIBLE);
        retryView.setVisibility(View.INVISIBLE);
        hintView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onRefresh() {
        // NOP, we don't do refresh, only support load more
    }

    @Override
    public void onLoadMore() {
        // Asks for the page after those already held, for the current query.
        loadResults(query, MODE_LOAD_MORE);
    }
}
