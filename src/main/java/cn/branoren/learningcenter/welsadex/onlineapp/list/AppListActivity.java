/*
 * Shows the app collections under one parent collection as swipeable tabs. onCreate reads the
 * collection id and title from the intent, sets up the action bar and views, shows the loading
 * state and calls loadData. The loader answers through onSuccess or onFailure. The loading,
 * content and error views are switched so that only one of them is visible at a time. A non-empty
 * result fills the pager with one page per sub-collection and binds the tab indicator. An empty
 * result falls back to a single page for the collection itself. The action bar offers up
 * navigation, download management and a search view aimed at SearchAppActivity.
 */
package cn.branoren.learningcenter.welsadex.onlineapp.list;

import android.app.SearchManager;
import android.app.SearchableInfo;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.MenuItemCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.SearchView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import cn.welsadex.course.common.app.FragmentCallback;
import cn.welsadex.course.common.widget.indicator.ScrollableIndicator;
import cn.welsadex.course.utils.Logger;
import cn.branoren.learningcenter.R;
import cn.branoren.learningcenter.domain.entity.appcollection.AppCollectionEntity;
import cn.branoren.learningcenter.download.ui.DownloadManageActivity;
import cn.branoren.learningcenter.welsadex.onlineapp.search.SearchAppActivity;
import cn.branoren.learningcenter.loader.AppCollectionLoader;
import cn.branoren.learningcenter.callback.load.collection.AppCollectionCallback;
import cn.branoren.learningcenter.util.ApiUrls;

import com.android.volley.VolleyError;

import java.util.ArrayList;
import java.util.List;

public class AppListActivity extends ActionBarActivity implements FragmentCallback,
        AppCollectionCallback {
    private static final String TAG = AppListActivity.class.getSimpleName();
    
    private AppCollectionPagerAdapter adapter;
    private String collectionId;
    private String title;
    private View contentView;
    private View loadingView;
    private View errorView;
    
    private ScrollableIndicator indicator;
    private ViewPager viewPager;
    private SearchView searchView;
    
    /**
     * Static entry point. The "id" and "title" extras it sets are the keys readIntent reads back;
     * a null context starts nothing.
     */
    public static void start(Context context, String id, String title) {
        if (context == null)
            return;
        
        Intent intent = new Intent(context, AppListActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }
    
    private void readIntent() {
        Intent intent = this.getIntent();
        if (intent != null) {
            this.collectionId = intent.getStringExtra("id");
            // Without an id there is no collection to load, so the activity is asked to close.
            if (this.collectionId == null) {
                this.finish();
            }
            
            this.title = intent.getStringExtra("title");
        }
    }
    
    private void initViews() {
        contentView = findViewById(R.id.content_view);
        indicator = (ScrollableIndicator) findViewById(R.id.app_collection_tabs);
        viewPager = (ViewPager) findViewById(R.id.app_collection_viewpager);
        errorView = findViewById(R.id.error_view);
        loadingView = findViewById(R.id.loading_view);
        
        // Tapping the error view retries through ActivityRetryListener.
        errorView.setOnClickListener(new ActivityRetryListener(this));
        
        // The adapter may already exist if onFragmentReady ran earlier, so it is created only when
        // missing.
        if (adapter == null)
            adapter = new AppCollectionPagerAdapter(this, getSupportFragmentManager());
    }
    
    /**
     * The title comes from readIntent, so that call must come first; onCreate keeps this order.
     */
    private void setupActionBar() {
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setDisplayShowTitleEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
        
        actionBar.setTitle(title);
    }
    
    private void showContentView() {
        Logger.debug(TAG, "show data view");
        // INVISIBLE rather than GONE, so each of the three views keeps its space in the layout.
        loadingView.setVisibility(View.INVISIBLE);
        contentView.setVisibility(View.VISIBLE);
        errorView.setVisibility(View.INVISIBLE);
    }
    
    private void showErrorView() {
        Logger.debug(TAG, "show failed view");
        loadingView.setVisibility(View.INVISIBLE);
        contentView.setVisibility(View.INVISIBLE);
        errorView.setVisibility(View.VISIBLE);
    }

    /**
     * Package-visible so ActivityRetryListener can call it before reloading.
     */
    final void showLoadingView() {
        Logger.debug(TAG, "show loading view");
        loadingView.setVisibility(View.VISIBLE);
        contentView.setVisibility(View.INVISIBLE);
        errorView.setVisibility(View.INVISIBLE);
    }
    
    /**
     * searchView is set only in onCreateOptionsMenu, which calls this method right after the
     * lookup.
     */
    private void setupSearchView() {
        if (searchView != null) {
            SearchManager searchManager = 
                (SearchManager) getSystemService(Context.SEARCH_SERVICE);
            SearchableInfo info =
                searchManager.getSearchableInfo(new ComponentName(this, SearchAppActivity.class));
            searchView.setSearchableInfo(info);
            searchView.setSubmitButtonEnabled(true);
            
            ImageView magImage = 
                (ImageView) searchView.findViewById(android.support.v7.appcompat.R.id.search_mag_icon);
            // The search icon gets equal left and right padding from one dimension.
            int padding = (int) getResources().getDimension(R.dimen.search_view_margin_right);
            magImage.setPadding(padding, 0, padding, 0);
        }
    }
    
    @Override
    public void onFragmentReady(Fragment fragment) {
        if (adapter == null)
            adapter = new AppCollectionPagerAdapter(this, getSupportFragmentManager());
        adapter.onFragmentReady(fragment);
    }
    
    @Override
    public void onFailure(VolleyError error,Object object)
    {
        // The failure is only printed. The user sees the error view, and a click on it retries.
        if (error != null)
            error.printStackTrace();
        
        showErrorView();
    }
    
    @Override
    public void onSuccess(List list,Object object)
    {
        // For example, a collection with no sub-collections gives a one-page pager with the
        // indicator hidden. That page is built from this collection's own id and title.
        if (list == null || list.isEmpty()) {
            // 获取不到列表，那么，将这个栏目的id和title当成一个应用获取列表页面显示
            AppCollectionEntity entity = new AppCollectionEntity(collectionId, title);
            indicator.setVisibility(View.GONE);
            List apps = new ArrayList();
            apps.add(entity);
            adapter.setApps(apps);
            viewPager.setAdapter(adapter);
        } else {//如果不为空且有数据时显示详细信息
            adapter.setApps(list);
            viewPager.setAdapter(adapter);
            // The indicator is bound only in this branch; in the empty case it is hidden instead.
            indicator.setViewPager(viewPager);
        }
        
        showContentView();
    }
    
    /**
     * 从主页点击某个应用栏目跳到本方法，根据栏目id加载此栏目下的应用列表。
     * 
     */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        readIntent();
        setContentView(R.layout.activity_app_list);
        setupActionBar();
        initViews();
        showLoadingView();
        loadData();
    }
    
    /**
     * Results come back through onSuccess or onFailure on this activity. The retry
     * listener reuses this call.
     */
    final void loadData() {
        // The URL is built from collectionId, so readIntent must run before the first call.
        AppCollectionLoader.loadAppCollection(ApiUrls.getSubCollectionsUrl(collectionId),
            this, null);
    }
    
    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        getMenuInflater().inflate(R.menu.menu_application_list, menu);
        // The search item's action view must be a SearchView for this cast to work.
        searchView = (SearchView) MenuItemCompat.getActionView(menu.findItem(R.id.action_search));
        setupSearchView();
        return super.onCreateOptionsMenu(menu);
    }
    
    @Override
    protected void onDestroy()
    {
        super.onDestroy();
    }
    
    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // Handled items return true; any other item goes to the superclass.
        switch (item.getItemId()) {
            // Up in the action bar only finishes this activity, which returns to whatever started
            // it.
            case android.R.id.home: {
                finish();
            } break;
                
            case R.id.download_manage: {
                Intent intent = new Intent();
                intent.setClass(this, DownloadManageActivity.class);
                startActivity(intent);
            } break;
                
            default: {
                return super.onOptionsItemSelected(item);
            }
        }
        
        return true;
    }
    
}
