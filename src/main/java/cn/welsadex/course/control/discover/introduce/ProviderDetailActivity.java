/*
 * Shows a provider's profile as the header of a pull-to-refresh grid of that provider's courses.
 * onCreate reads the provider from the intent, builds the action bar and grid, shows the loading
 * state and requests the first page. ProviderDetailCallback receives the responses, while
 * onRefresh, onLoadMore and ProviderRetryListener start further requests. The three Float
 * constants go with each request as its tag. The provider must be present before setupGridView and
 * loadCourses run, since both read it directly.
 */
package cn.welsadex.course.control.discover.introduce;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.welsadex.course.R;
import cn.welsadex.course.common.widget.TextView.ExpandableTextView;
import cn.welsadex.course.common.widget.listview.grid.GridListAdapter;
import cn.welsadex.course.common.widget.listview.grid.GridListView;
import cn.welsadex.course.common.widget.listview.pulltorefresh.PullToRefreshListener;
import cn.welsadex.course.control.api.CourseListApi;
import cn.welsadex.course.control.api.RequestCallback;
import cn.welsadex.course.domain.entity.course.ProviderEntity;
import cn.welsadex.course.utils.AppUtils;
import cn.welsadex.course.utils.Logger;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class ProviderDetailActivity extends ActionBarActivity implements PullToRefreshListener {
    /**
     * These three values are load types passed to loadCourses and sent on as the request tag; only
     * REFRESH_LOAD changes the offset.
     */
    static final Float INITIAL_LOAD = 0.1F;
    static final Float LOAD_MORE = 2.1F;
    static final Float REFRESH_LOAD = 1.1F;
    static final String TAG = ProviderDetailActivity.class.getSimpleName();
    private ImageView avatarView;
    RelatedCourseAdapter courseAdapter;
    /**
     * Courses loaded so far. loadCourses derives the next page from its size, and while it is null
     * every request starts at offset 0.
     */
    List courses;
    private ExpandableTextView detailsView;
    GridListAdapter gridAdapter;
    GridListView gridView;
    private TextView introView;
    private View listView;
    private View errorView;
    private View loadingView;
    private TextView nameView;
    private ProviderEntity provider;
    private RequestCallback courseCallback = new ProviderDetailCallback(this);

    /**
     * Pages hold 20 courses, and the offset is a page index from size / 20, not an item count.
     * Example: with 45 loaded, a load more asks for page 2, while a refresh always asks for 0.
     */
    final void loadCourses(Float loadType) {
        int offset = 0;
        if (this.courses != null && loadType != REFRESH_LOAD) {
            offset = this.courses.size() / 20;
        }
        CourseListApi.getInstance().fetchCourses(this.provider.getProviderId(), AppUtils.getDeviceId(this), offset, 20, this.courseCallback, loadType);
    }

    private void setupGridView() {
        this.gridView = (GridListView) findViewById(R.id.grid_view);
        this.courseAdapter = new RelatedCourseAdapter(this);
        this.gridAdapter = new GridListAdapter(this.gridView, this.courseAdapter);
        this.gridAdapter.setItemLayout(R.layout.item_grid_new_course, R.id.course_item);
        this.gridView.setInnerMargin(getResources().getDimension(R.dimen.course_item_margin));
        this.gridView.setItemWidth(getResources().getDimension(R.dimen.course_item_width));
        // Load more starts out disabled and refresh enabled, so pulling down is the only gesture
        // that requests data here.
        this.gridView.setPullLoadEnable(false);
        this.gridView.setPullRefreshEnable(true);
        this.gridView.setXListViewListener(this);
        // The profile is a list header, so it scrolls with the grid. It is inflated with the grid
        // as parent but not attached, leaving addHeaderView to add it.
        View header = LayoutInflater.from(this).inflate(R.layout.list_item_provider, this.gridView, false);
        this.gridView.addHeaderView(header);
        this.gridView.setAdapter(this.gridAdapter);
        this.avatarView = (ImageView) header.findViewById(R.id.provider_avatar);
        this.nameView = (TextView) header.findViewById(R.id.provider_name);
        this.introView = (TextView) header.findViewById(R.id.provider_intro);
        this.detailsView = (ExpandableTextView) header.findViewById(R.id.provider_details);
        // The avatar uses Universal Image Loader's ImageLoader directly, not the app's own
        // ImageLoader.
        ImageLoader.getInstance().displayImage(this.provider.getAvatarUrl(), this.avatarView);
        this.nameView.setText(this.provider.getName());
        this.introView.setText(this.provider.getIntro());
        this.detailsView.setText(this.provider.getDetails());
        this.loadingView = findViewById(R.id.loading_view);
        this.errorView = findViewById(R.id.net_error_text);
        // listView is the grid itself, so the state methods below show or hide the whole grid.
        this.listView = this.gridView;
        this.errorView.setOnClickListener(new ProviderRetryListener(this));
    }

    /**
     * A provider extra is required, because toString() is called on it right away.
     */
    private void readArguments() {
        Logger.debug(TAG, "get data");
        Intent intent = getIntent();
        if (intent != null) {
            this.provider = (ProviderEntity) intent.getParcelableExtra("provider");
            Logger.debug(TAG, "get data" + this.provider.toString());
        }
    }

    /**
     * Each state method sets all three views, so the most recent call alone decides which one is
     * on screen.
     */
    final void showDataView() {
        Logger.debug(TAG, "show data view");
        this.loadingView.setVisibility(4);
        this.listView.setVisibility(0);
        this.errorView.setVisibility(4);
    }

    final void showFailedView() {
        Logger.debug(TAG, "show failed view");
        this.loadingView.setVisibility(4);
        this.listView.setVisibility(4);
        this.errorView.setVisibility(0);
    }

    final void showLoadingView() {
        Logger.debug(TAG, "show loading view");
        this.loadingView.setVisibility(0);
        this.listView.setVisibility(4);
        this.errorView.setVisibility(4);
    }

    /**
     * getSupportActionBar() is used without a check, so the theme must provide an action bar.
     */
    private void setupActionBar() {
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setIcon(getResources().getDrawable(R.mipmap.ic_launcher));
    }

    /**
     * A refresh requests offset 0 with REFRESH_LOAD, however many courses are already loaded.
     */
    @Override
    public void onRefresh() {
        Logger.debug(TAG, " 刷新");
        loadCourses(REFRESH_LOAD);
    }

    @Override
    public void onLoadMore() {
        loadCourses(LOAD_MORE);
    }

    /**
     * Order matters: the provider must be read before setupGridView fills the header and
     * loadCourses reads its id, and the views must exist before showLoadingView.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_provider_detail);
        readArguments();
        setupActionBar();
        setupGridView();
        showLoadingView();
        loadCourses(INITIAL_LOAD);
    }

    /**
     * Only this item id finishes the activity; every other item goes to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        switch (item.getItemId()) {
            case 16908332:
                finish();
                result = true;
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }
}
