/*
 * Shows the courses of one category passed in the launching intent, as a pager whose first page is
 * the category itself and whose later pages are its subcategories. onCreate reads the category,
 * puts it into courses and requests the subcategories. CategoryCoursesCallback then fills
 * subCategories and courses, builds the pager adapter and switches the state views.
 * CategoryCoursesRetryListener repeats the request when the failure view is tapped. showLoading,
 * showFailed and showContent each leave exactly one of the three state views visible.
 */
package cn.welsadex.course.control.discover.category;

import android.app.SearchManager;
import android.content.ComponentName;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.MenuItemCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.SearchView;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import cn.welsadex.course.R;
import cn.welsadex.course.common.analytics.AnalyticsHelper;
import cn.welsadex.course.common.widget.indicator.ScrollableIndicator;
import cn.welsadex.course.control.api.CategoryApi;
import cn.welsadex.course.control.api.ResultCallback;
import cn.welsadex.course.control.search.SearchResultActivity;
import cn.welsadex.course.domain.entity.category.CategoryEntity;

import java.util.ArrayList;
import java.util.List;

/*
 * 点击某个分类后进入这个界面
 * 
 */
public class CategoryCoursesActivity extends ActionBarActivity {
	
	/**
	 * Serves as the request tag for fetchSubcategories, both here and in the retry listener.
	 */
	static final String TAG = CategoryCoursesActivity.class.getSimpleName();
	
	ViewPager viewPager;
	ScrollableIndicator indicator;
	FragmentPagerAdapter pagerAdapter;
	CategoryEntity category;
	
	private View loadingView;
	private View contentView;
	private View failedView;
	
	/**
	 * Source list for the pager. Index 0 holds the category itself, followed by its subcategories
	 * once loaded; CategoryPagerAdapter reads its size and its entries.
	 */
	public List courses = new ArrayList();
	/**
	 * Replaced by the parsed subcategory items in CategoryCoursesCallback.
	 */
	public List subCategories = new ArrayList();
	
	/**
	 * One callback instance, shared by the first request and every retry.
	 */
	ResultCallback categoryCallback = new CategoryCoursesCallback(this);
		
	/**
	 * Binds the action-bar search view to the searchable configuration of SearchResultActivity, so
	 * a submitted query goes there. It also pads the magnifier icon horizontally by a dimension
	 * resource.
	 */
	private void setupSearchView(Menu menu) {
		SearchView searchView = (SearchView) MenuItemCompat.getActionView(menu.findItem(R.id.action_search));
		SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        searchView.setSearchableInfo(searchManager.getSearchableInfo(new ComponentName(this, SearchResultActivity.class)));
        searchView.setSubmitButtonEnabled(true);
        
        ImageView iconView = (ImageView)searchView.findViewById(R.id.search_mag_icon);
        int padding = (int) getResources().getDimension(R.dimen.action_bar_search_icon_padding);
        iconView.setPadding(padding, 0, padding, 0);

	}
	
	final void showLoading() {
		this.failedView.setVisibility(View.INVISIBLE);
		this.contentView.setVisibility(View.INVISIBLE);
		this.loadingView.setVisibility(View.VISIBLE);
	}
	
	final void showFailed() {
		this.failedView.setVisibility(View.VISIBLE);
		this.contentView.setVisibility(View.INVISIBLE);
		this.loadingView.setVisibility(View.INVISIBLE);
	}
	
	final void showContent() {
		this.failedView.setVisibility(View.INVISIBLE);
		this.contentView.setVisibility(View.VISIBLE);
		this.loadingView.setVisibility(View.INVISIBLE);
	}
	
	/*
	 * 生命周期方法
	 */

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_discover_category);
		
		// Requires the launching intent to carry a CategoryEntity under "course_entity", as
		// CategoryItemClickListener supplies. If the extra is missing, category is null and the
		// later calls on it throw.
		category = (CategoryEntity) getIntent().getParcelableExtra("course_entity");
		// Added first so the category becomes pager page 0. The callback checks for size 1 so that
		// it appends the subcategories only once.
		courses.add(category);
		
		// The failure, loading and content views are the three states that showFailed, showLoading
		// and showContent switch between.
		this.failedView = findViewById(R.id.view_failure);
		this.loadingView = findViewById(R.id.view_loading);
		this.contentView = findViewById(R.id.ll_content);
		
		indicator = (ScrollableIndicator)findViewById(R.id.scrollable_indicator);
		viewPager = (ViewPager) findViewById(R.id.course_pager);
        
		ActionBar actionBar = getSupportActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);
		
		/*
		 * 设置分类标题
		 */
		actionBar.setTitle(category.getDescription());
				
		// Tapping the failure view runs the subcategory request again.
		failedView.setOnClickListener(new CategoryCoursesRetryListener(this));
		// Requested by the category's title; the result arrives in categoryCallback.
		CategoryApi.getInstance().fetchSubcategories(category.getTitle(), categoryCallback, TAG);
		
		AnalyticsHelper.logEvent(this, category.getDescription());
	}	
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.main, menu);
		setupSearchView(menu);
		return super.onCreateOptionsMenu(menu);
	}
	
	@Override 
    public boolean onOptionsItemSelected(MenuItem item) { 
        // 通过getItemId方法获得用户按下的哪个按钮 
        switch (item.getItemId()) {
        // The action-bar up button closes this screen and returns to the caller.
        case android.R.id.home:
        	finish();
        	break;
        default:
			break; 
        } 
        return super.onOptionsItemSelected(item);
    } 
	
	@Override
	protected void onPause() {
	    super.onPause();
	    // Pauses the analytics session here; onResume resumes it.
	    AnalyticsHelper.pauseSession(this);
	}

	@Override
	public void onResume() {
	    super.onResume();
	    // pagerAdapter stays null until the subcategory request succeeds, so the refresh on resume
	    // is skipped until then.
	    if(pagerAdapter != null){
			pagerAdapter.notifyDataSetChanged();
	    }
	    AnalyticsHelper.resumeSession(this);
	}
}
