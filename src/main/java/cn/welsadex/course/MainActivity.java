/*
 * Hosts up to four fragments (learning, discover, account, online apps) in one container and moves
 * between them from a navigation drawer. Each move hides every existing fragment, then adds or
 * shows the chosen one, all in one transaction. mCurrentTab (-1 account, 0 learning, 1 discover, 2
 * apps) sets the action bar title, which menu items are visible and which searchable activity the
 * SearchView submits to. The activity registers with EventBus in onCreate and unregisters in
 * onDestroy; its handlers refresh the drawer header, the badges and the saved search queries, and
 * react to logout, token expiry and errors. Back closes the drawer, leaves the account tab, or
 * takes two presses within two seconds to exit.
 */
package cn.welsadex.course;

import android.annotation.SuppressLint;
import android.app.SearchManager;
import android.app.SearchableInfo;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.MenuItemCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.SearchView;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cn.welsadex.course.common.adapter.ImageTextAdapter;
import cn.welsadex.course.common.adapter.ImageTextItem;
import cn.welsadex.course.common.app.FragmentCallback;
import cn.welsadex.course.common.widget.badge.BadgeView;
import cn.welsadex.course.common.widget.dialog.ConfirmDialog;
import cn.welsadex.course.control.api.RequestCallback;
import cn.welsadex.course.control.api.RequestManager;
import cn.welsadex.course.control.account.AccountManager;
import cn.welsadex.course.control.account.LoginActivity;
import cn.welsadex.course.control.account.AccountFragment;
import cn.welsadex.course.control.crash.CrashReporter;
import cn.welsadex.course.control.discover.DiscoverFragment;
import cn.welsadex.course.control.event.CompleteMarker;
import cn.welsadex.course.control.event.ErrorMarker;
import cn.welsadex.course.control.event.IndexHolder;
import cn.welsadex.course.control.event.NameHolder;
import cn.welsadex.course.control.event.PauseMarker;
import cn.welsadex.course.control.event.ResultHolder;
import cn.welsadex.course.control.event.ResultWrapper;
import cn.welsadex.course.control.event.SizeHolder;
import cn.welsadex.course.control.event.TitleHolder;
import cn.welsadex.course.control.event.UpdateRequest;
import cn.welsadex.course.control.event.UpdateType;
import cn.welsadex.course.control.model.tag.NestedLogHolder;
import cn.welsadex.course.control.my.course.LearningPagerFragment;
import cn.welsadex.course.control.push.PushCounter;
import cn.welsadex.course.control.search.SearchResultActivity;
import cn.welsadex.course.control.settings.SettingsActivity;
import cn.welsadex.course.control.update.UpdateChecker;
import cn.welsadex.course.domain.DatabaseManager;
import cn.welsadex.course.domain.entity.user.UserInfoEntity;
import cn.welsadex.course.utils.DurationUtils;
import cn.welsadex.course.utils.Logger;
import cn.welsadex.course.utils.NetworkUtils;
import cn.welsadex.course.utils.lifecycle.ActivityLifecycle;
import cn.branoren.learningcenter.download.ui.DownloadManageActivity;
import cn.branoren.learningcenter.welsadex.AppPagerFragment;
import cn.branoren.learningcenter.welsadex.onlineapp.search.SearchAppActivity;
import cn.branoren.learningcenter.app.monitor.AppUpdateListController;
import cn.branoren.learningcenter.util.VersionUtils;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends ActionBarActivity implements FragmentCallback {
    /**
     * Index of the visible tab; -2 matches no case in switchTab, so it means no tab yet, and the
     * switchTab call at the end of onCreate replaces it.
     */
    private int mCurrentTab = -2;
    private ActionBarDrawerToggle mDrawerToggle;
    private ImageTextAdapter mDrawerAdapter;
    private List<ImageTextItem> mDrawerItems;
    private ListView mDrawerListView;
    /**
     * Badge on the learning menu item's action view that shows the app update count; it is built
     * in onCreateOptionsMenu, so it stays null until the menu exists, which is why
     * updateSearchBadge and the IndexHolder handler test it first.
     */
    private BadgeView mDrawerSearchBatgeView;
    private BadgeView mAvatarBadge;
    private MenuItem mSearchItem;
    private SearchView mSearchView;
    private MenuItem mSetItem;
    /**
     * Each tab fragment is created on first visit by switchTab, or handed in through
     * onFragmentReady, and is kept so later switches only hide and show it instead of rebuilding
     * it.
     */
    private cn.welsadex.course.control.my.course.LearningPagerFragment mMyFragment;
    
    FragmentManager mFragmentManager;
    private cn.welsadex.course.control.discover.DiscoverFragment mDiscoverFragment;
    AccountFragment mAccountFragment;
    private AppPagerFragment mOnlineAppFragment;
    
    /**
     * Kept across token-expiry events so repeated events reuse one dialog instead of stacking new
     * ones.
     */
    private ConfirmDialog mExpiredDialog;
    String TAG = MainActivity.class.getSimpleName();
    DrawerLayout mDrawerLayout;
    private View mDrawerContent;
    private ViewGroup mUserInfoLayout;
    private ImageView mAvatarView;
    private TextView mNickNameView;
    /**
     * Window in milliseconds for the double-back exit: a second Back press less than 2000 ms after
     * the toast press finishes the activity.
     */
    private long mBackInterval = 2000l;
    /**
     * Time of the last Back press that showed the exit toast; starting at 0 makes the first press
     * always fall outside the window, because the current time in milliseconds is far larger than
     * 2000.
     */
    private long mPressedTime = 0l;
    private View mMessageBadgeView;
    /**
     * Search text kept per tab: saved in onStop, put back in onStart, and also set by the
     * NameHolder event (discover) and the TitleHolder event (apps).
     */
    private String mDiscoverQuery;
    private String mKeyworkForAPP;
    private MenuItem mLearningItem;
    private MenuItem mDownloadItem;
    /**
     * Tab that Back returns to when leaving the account tab; only setCurrentTab updates it.
     */
    private int mPreviousTab = -2;

    /**
     * Must run after mAvatarView is looked up in onCreate, because the badge is anchored to that
     * view; it ends by calling updateAvatarBadge so the badge starts with the right visibility.
     */
    private void initAvatarBadge() {
        mAvatarBadge = new BadgeView(this, mAvatarView);
        mAvatarBadge.setBadgePosition(2);
        mAvatarBadge.setBackgroundResource(R.drawable.bg_badge_light);
        mAvatarBadge.setWidth((int) getResources().getDimension(R.dimen.badge_width));
        mAvatarBadge.setHeight((int) getResources().getDimension(R.dimen.badge_height));
        updateAvatarBadge();
    }

    /**
     * The previous tab changes only on a real change, so a repeated switch does not erase it: for
     * the sequence 1, -1, -1, mPreviousTab stays 1 and Back on the account tab still returns to
     * discover.
     */
    void setCurrentTab(int tab) {
        if (tab != mCurrentTab) {
            mPreviousTab = mCurrentTab;
            mCurrentTab = tab;
        }
    }

    private void setFadeAnimation(FragmentTransaction transaction) {
        transaction.setCustomAnimations(android.R.anim.fade_in,
                android.R.anim.fade_out);
    }

    /**
     * Forwards the change to the drawer toggle so the action bar drawer indicator stays in step
     * with the new configuration.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        mDrawerToggle.onConfigurationChanged(newConfig);
    }

    /**
     * List position equals tab index: position 0 is learning, 1 is discover and 2 is apps, which
     * drawerItemClickListener relies on; the apps item is added only on ICS or later, so position
     * 2 exists only there.
     */
    private void initDrawerItems() {
        mDrawerItems = new ArrayList<ImageTextItem>(2);
        mDrawerItems.add(new ImageTextItem(R.drawable.btn_learning, getString(R.string.drawer_item_label_learning)));
        mDrawerItems.add(new ImageTextItem(R.drawable.btn_discover, getString(R.string.drawer_item_label_found)));
        if (VersionUtils.isIcsOrLater()) {
            mDrawerItems.add(new ImageTextItem(R.drawable.btn_app, getString(R.string.drawer_item_label_app)));
        }
    }

    /**
     * Each case hides every fragment, records the tab, then adds the fragment on first visit or
     * shows it afterwards, with a fade. The single commit, the drawer close and the menu refresh
     * follow for every index. An index that matches no case, such as -2, commits an empty
     * transaction but still closes the drawer and refreshes the menu.
     */
    void switchTab(int tabIndex) {
        FragmentTransaction transaction = this.mFragmentManager.beginTransaction();
        switch (tabIndex) {
            case -1:
                // The account tab needs a login; without one, no fragment changes, mCurrentTab
                // stays as it was, and LoginActivity is opened instead.
                if (AccountManager.getInstance().isLoggedIn()) {
                    hideAllFragments(transaction);
                    setCurrentTab(-1);
                    // The first visit adds the fragment to the container; later visits only show
                    // it, so its state survives switching away.
                    if (mAccountFragment == null) {
                        mAccountFragment = new AccountFragment();
                        setFadeAnimation(transaction);
                        transaction.add(R.id.fragment_container, mAccountFragment);
                    } else {
                        setFadeAnimation(transaction);
                        transaction.show(mAccountFragment);
                    }
                } else {
                    Intent intent = new Intent(this, LoginActivity.class);
                    this.mDrawerLayout.closeDrawer(GravityCompat.START);
                    startActivity(intent);
                }
                getSupportActionBar().setTitle(getString(R.string.fragment_label_account));
                break;
            case 2:
                hideAllFragments(transaction);
                setCurrentTab(2);
                if (mOnlineAppFragment == null) {
                    mOnlineAppFragment = new AppPagerFragment();
                    setFadeAnimation(transaction);
                    transaction.add(R.id.fragment_container, mOnlineAppFragment);
                } else {
                    setFadeAnimation(transaction);
                    transaction.show(mOnlineAppFragment);
                }
                getSupportActionBar().setTitle(getString(R.string.drawer_item_label_app));
                break;
            case 0:
                hideAllFragments(transaction);
                setCurrentTab(0);

                if (mMyFragment == null) {
                    mMyFragment = new LearningPagerFragment();
                    transaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out);
                    transaction.add(R.id.fragment_container, mMyFragment);
                } else {
                    transaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out);
                    transaction.show(mMyFragment);
                }
                getSupportActionBar().setTitle(getString(R.string.drawer_item_label_learning));
                break;
            case 1:
                hideAllFragments(transaction);
                setCurrentTab(1);
                if (mDiscoverFragment == null) {
                    mDiscoverFragment = new DiscoverFragment();
                    setFadeAnimation(transaction);
                    transaction.add(R.id.fragment_container, mDiscoverFragment);
                } else {
                    setFadeAnimation(transaction);
                    transaction.show(mDiscoverFragment);
                }
                getSupportActionBar().setTitle(getString(R.string.drawer_item_label_found));
                break;
        }
        // updateMenuVisibility runs after setCurrentTab above, so menu visibility and the search
        // target follow the new tab.
        transaction.commit();
        this.mDrawerLayout.closeDrawer(GravityCompat.START);
        updateMenuVisibility();
    }

    /**
     * Each fragment is null until its first visit, hence the checks; hide only affects fragments
     * already in the container.
     */
    void hideAllFragments(FragmentTransaction transaction) {
        if (mMyFragment != null) {
            transaction.hide(mMyFragment);
        }
        if (mDiscoverFragment != null) {
            transaction.hide(mDiscoverFragment);
        }
        if (mAccountFragment != null) {
            transaction.hide(mAccountFragment);
        }
        if (mOnlineAppFragment != null) {
            transaction.hide(mOnlineAppFragment);
        }
    }

    final int getCurrentTab() {
        return this.mCurrentTab;
    }

    /**
     * Returns an empty string for an index with no case, such as -2; the account title here is
     * R.string.my_account, a different string from the one switchTab sets.
     */
    final String getTabTitle(int tabIndex) {
        String title = "";
        switch (tabIndex) {
            case -1:
                title = getString(R.string.my_account);
                break;
            case 0:
                title = getString(R.string.drawer_item_label_learning);
                break;
            case 1:
                title = getString(R.string.drawer_item_label_found);
                break;
            case 2:
                title = getString(R.string.drawer_item_label_app);
                break;

        }
        return title;
    }

    /**
     * The badge shows only when a user is logged in and PushCounter holds a count above zero for
     * that user's id; a logout or a zero count hides it.
     */
    private void updateAvatarBadge() {
        if (!AccountManager.getInstance().isLoggedIn()) {
            this.mAvatarBadge.hide();
        } else {
            int count = PushCounter.getCount(this, AccountManager.getInstance().getUserId());
            if (count > 0) {
                Logger.info(TAG, "显示 badgeView");
                this.mAvatarBadge.show();
            } else {
                this.mAvatarBadge.hide();
            }
        }
    }

    /**
     * Shows the pending update count from AppUpdateListController as text, or hides the badge when
     * the count is zero.
     */
    final void updateSearchBadge() {

        if (mDrawerSearchBatgeView != null) {
            if( AppUpdateListController.getInstance().getUpdateCount() > 0){
                mDrawerSearchBatgeView.setText(String.valueOf(AppUpdateListController.getInstance().getUpdateCount()));
                mDrawerSearchBatgeView.show();
            }else{
                mDrawerSearchBatgeView.hide();
            }
        }
    }

    /**
     * Points the SearchView at SearchResultActivity; updateMenuVisibility uses this for every tab
     * except 2.
     */
    private void configureSearchResult() {
        if (this.mSearchView != null) {
            SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
            SearchableInfo info = searchManager.getSearchableInfo(new ComponentName(this,
                    SearchResultActivity.class));
            this.mSearchView.setSearchableInfo(info);
            this.mSearchView.setSubmitButtonEnabled(true);
        }
    }
    
    /**
     * Points the SearchView at SearchAppActivity for the apps tab and widens the horizontal
     * padding of the collapsed search button.
     */
    private void configureSearchApp(){
        if (this.mSearchView != null) {
            SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
            SearchableInfo info = searchManager.getSearchableInfo(new ComponentName(this,
                    SearchAppActivity.class));
            this.mSearchView.setSearchableInfo(info);
            this.mSearchView.setSubmitButtonEnabled(true);
            ImageView searchBtn = (ImageView)mSearchView.findViewById(R.id.search_button);
            int padding = (int) getResources().getDimension(R.dimen.spacing_medium);
            searchBtn.setPadding(padding, 0, padding, 0);

        }
    }

    /**
     * Visibility rules: search on discover or apps, settings on account, download and learning
     * items on apps only. The null checks are needed because switchTab runs in onCreate before the
     * menu is created. The search target is then re-chosen from the tab.
     */
    private void updateMenuVisibility() {
        if (this.mSearchItem != null) {
            this.mSearchItem.setVisible(getCurrentTab() == 1 || getCurrentTab() == 2);
        }
        if (this.mSetItem != null) {
            this.mSetItem.setVisible(getCurrentTab() == -1);
        }
        if (this.mDownloadItem != null) {
            this.mDownloadItem.setVisible(getCurrentTab() == 2);
        }
        if (this.mLearningItem != null) {
            this.mLearningItem.setVisible(getCurrentTab() == 2);
            updateSearchBadge();
        }

        if( getCurrentTab() == 2){
            configureSearchApp();
        }else{
            configureSearchResult();
        }
    }

    /**
     * Only tabs 1 and 2 have a saved query; callers check that mSearchView is not null before
     * calling.
     */
    final void restoreSearchQuery() {
        if (getCurrentTab() == 1) {
            mSearchView.setQuery(mDiscoverQuery, false);
        } else if (getCurrentTab() == 2) {
            mSearchView.setQuery(mKeyworkForAPP, false);
        }
    }

    final void saveSearchQuery() {
        if (getCurrentTab() == 1) {
            mDiscoverQuery = mSearchView.getQuery().toString();
        } else if (getCurrentTab() == 2) {
            mKeyworkForAPP = mSearchView.getQuery().toString();
        }
    }

    /**
     * Creates the dialog once; if it is reused while already showing, its title and message are
     * set again. Its three listeners are rebuilt on every call, each holding this activity.
     */
    final void showTokenExpiredDialog() {
        if (this.mExpiredDialog == null) {
            this.mExpiredDialog = new ConfirmDialog(this,
                    R.string.ctoken_expired,
                    R.string.ctoken_expired_message);
        } else if (this.mExpiredDialog.isShowing()) {
            this.mExpiredDialog.setTitle(getString(R.string.ctoken_expired));
            this.mExpiredDialog.setMessage(getString(R.string.ctoken_expired_message));
        }
        this.mExpiredDialog.setPositiveListener(new LoginDialogListener(this));
        this.mExpiredDialog.setNegativeListener(new LogoutDialogListener(this));
        this.mExpiredDialog.setOnCancelListener(new LogoutCancelListener(this));
        this.mExpiredDialog.show();
    }

    /**
     * Fragments report themselves through this callback, so the fields point at the instance that
     * exists and switchTab shows it instead of adding a second one.
     */
    @Override
    public void onFragmentReady(Fragment fragment) {
        if (fragment instanceof LearningPagerFragment) {
            this.mMyFragment = (LearningPagerFragment) fragment;
        } else if (fragment instanceof DiscoverFragment) {
            this.mDiscoverFragment = (DiscoverFragment) fragment;
        } else if (fragment instanceof AccountFragment) {
            this.mAccountFragment = (AccountFragment) fragment;
        } else if (fragment instanceof AppPagerFragment) {
            this.mOnlineAppFragment = (AppPagerFragment) fragment;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        //注册到event bus中, 来接收用户信息更新的通知
        de.greenrobot.event.EventBus.getDefault().register(this);
        // Drawer items must exist before the adapter receives them below.
        initDrawerItems();
        CrashReporter.initCrashReport(this);
        UpdateChecker.getInstance().checkUpdate(this);

        if (!NetworkUtils.isNetworkAvailable(this)) {
            Toast.makeText(this, R.string.message_network_unavailable, Toast.LENGTH_SHORT).show();
        }
        // Must be set before the first switchTab call at the end of onCreate, which begins a
        // transaction on it.
        mFragmentManager = getSupportFragmentManager();


        this.mDrawerLayout = ((DrawerLayout) findViewById(R.id.drawer_layout));
        this.mDrawerContent = findViewById(R.id.drawer_content);
        this.mUserInfoLayout = ((ViewGroup) findViewById(R.id.drawer_userinfo_layout));
        this.mAvatarView = ((ImageView) findViewById(R.id.avatar));
        initAvatarBadge();
        getSupportActionBar().setTitle(getString(R.string.drawer_item_label_learning));

        this.mNickNameView = ((TextView) findViewById(R.id.nickname));
        this.mDrawerListView = ((ListView) findViewById(R.id.drawer_list));
        this.mDrawerLayout.setDrawerShadow(R.drawable.navigation_drawer_shadow,
                GravityCompat.START);
        UserInfoEntity profile = AccountManager.getInstance().getUser();
        // Drawer header: with no stored user, tapping it opens login; otherwise it shows the name
        // and avatar, and tapping it goes to userInfoClickListener.
        if (profile == null) {
            this.mUserInfoLayout.setOnClickListener(this.loginClickListener);
        } else {
            this.mNickNameView.setText(profile.getName());
            ImageLoader.getInstance().displayImage(AccountManager.getInstance().getUser().getAvatarUrl(), this.mAvatarView);
            this.mUserInfoLayout.setOnClickListener(this.userInfoClickListener);
        }

        this.mDrawerAdapter = new ImageTextAdapter(this);
        this.mDrawerAdapter.setItems(mDrawerItems);
        this.mDrawerListView.setAdapter(this.mDrawerAdapter);
        this.mDrawerListView.setOnItemClickListener(this.drawerItemClickListener);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        // The toggle becomes the drawer listener below; onPostCreate syncs its indicator, and
        // onOptionsItemSelected gives it the home button first.
        mDrawerToggle = new MainDrawerToggle(this, this, mDrawerLayout,
                R.drawable.ic_drawer, R.string.drawer_open, R.string.drawer_close);
        this.mDrawerLayout.setDrawerListener(this.mDrawerToggle);

        //初始化 按钮选中状态
        if (AccountManager.getInstance().isLoggedIn()
                && DatabaseManager.getInstance(this).getDaoSession().getUserInfoEntityDao().count() > 0) {
            switchTab(0);
        } else {
            switchTab(1);
        }

        // Refreshes the profile from the server only when logged in and online; the result goes to
        // updateCallback.
        if (AccountManager.getInstance().isLoggedIn()
                && NetworkUtils.isNetworkAvailable(this)) {
            RequestManager.getInstance().requestUserInfo(AccountManager.getInstance().getUserId(),
                    AccountManager.getInstance().getUserName(), this.updateCallback, null);
        }
    }
    
    /**
     * The apps tab's search text arrives as an event and is put into the SearchView by the next
     * restoreSearchQuery.
     */
    public void onEventMainThread(TitleHolder event){
        if( event != null){
            this.mKeyworkForAPP = event.title;
        }
    }
    
    /**
     * Stores the discover tab's search text, which restoreSearchQuery puts back while tab 1 is
     * showing.
     */
    public void onEventMainThread(NameHolder event){
        if( event != null ){
            mDiscoverQuery = event.name;
        }
    }

    /**
     * Gives the learning item a badge layout as its action view, anchors the update badge on its
     * badge_view and hides it until updateSearchBadge runs. Tapping the badge view goes to
     * UpdateListClickListener. The SearchView starts aimed at search results; onPrepareOptionsMenu
     * then applies the rules for the current tab.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        this.mSearchItem = menu.findItem(R.id.menu_search);
        this.mSetItem = menu.findItem(R.id.menu_settings);
        this.mDownloadItem = menu.findItem(R.id.menu_download_management);
        this.mLearningItem = menu.findItem(R.id.menu_learning);

        MenuItemCompat.setActionView(mLearningItem, R.layout.badge_layout);
        mMessageBadgeView = ((TextView) MenuItemCompat.getActionView(mLearningItem).findViewById(R.id.badge_view));
        mDrawerSearchBatgeView = new BadgeView(this, mMessageBadgeView);
        mDrawerSearchBatgeView.setBadgePosition(2);
        mDrawerSearchBatgeView.setTextSize(9.0f);
        mDrawerSearchBatgeView.setBadgeMargin((int) getResources().getDimension(R.dimen.badge_apk_margin));
        mDrawerSearchBatgeView.hide();
        mMessageBadgeView.setOnClickListener(new UpdateListClickListener(this));

        this.mSearchView = ((SearchView) MenuItemCompat.getActionView(menu.findItem(R.id.menu_search)));

        configureSearchResult();

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        de.greenrobot.event.EventBus.getDefault().unregister(this);
    }

    /**
     * The avatar badge is built in onCreate, so the check only skips events that arrive before
     * then.
     */
    public void onEvent(NestedLogHolder event) {
        Logger.info(this.TAG, "MessageSizeChangeEvent");
        if (mAvatarBadge != null) {
            updateAvatarBadge();
        }
    }

    /**
     * A CompleteMarker event closes this activity.
     */
    public void onEvent(CompleteMarker completeMarker) {

        finish();
    }

    /**
     * Logout handling: the account fragment is removed, not just hidden, so the next login builds
     * a fresh one. Discover is forced as the visible tab, the drawer header falls back to the
     * default avatar and name, and tapping it opens login.
     */
    public void onEvent(ResultWrapper wrapper) {
        Logger.info(this.TAG, "收到用户下线的通知");
        FragmentTransaction transaction = this.mFragmentManager.beginTransaction();
        hideAllFragments(transaction);
        if (mAccountFragment != null) {
            transaction.remove(mAccountFragment);
            mAccountFragment = null;
        }

        // The tab is set before the title so getTabTitle reads index 1.
        setCurrentTab(1);
        getSupportActionBar().setTitle(getTabTitle(getCurrentTab()));
        if (mDiscoverFragment == null) {
            mDiscoverFragment = new DiscoverFragment();
            transaction.add(R.id.fragment_container, mDiscoverFragment);
        }else{
            transaction.show(mDiscoverFragment);
        }


        transaction.commit();

        this.mAvatarView.setImageResource(R.drawable.ic_default_avatar);
        this.mNickNameView.setText(getString(R.string.default_nickname));
        this.mUserInfoLayout.setOnClickListener(this.loginClickListener);
        updateAvatarBadge();
        updateMenuVisibility();
    }

    /**
     * An ErrorMarker event sends the user to the discover tab.
     */
    public void onEvent(ErrorMarker errorMarker) {
        switchTab(1);
    }

    /**
     * The update type picks what to refresh: the avatar, the nickname, or both; any other type
     * changes nothing.
     */
    public void onEvent(UpdateRequest request) {

        if (request != null) {
            UserInfoEntity profile = request.getUserProfile();
            UpdateType type = request.getUpdateType();
            if (type == UpdateType.AvatarUpdate) {
                ImageLoader.getInstance().displayImage(profile.getAvatarUrl(), mAvatarView);

            } else if (type == UpdateType.NickNameUpdate) {
                if (mNickNameView != null) {
                    mNickNameView.setText(profile.getName());
                }
            } else if (type == UpdateType.ALLUpdate) {
                ImageLoader.getInstance().displayImage(profile.getAvatarUrl(), mAvatarView);
                if (mNickNameView != null) {
                    mNickNameView.setText(profile.getName());
                }
            }
        }
    }

    /**
     * Posting RefreshRunnable to the badge view queues the refresh on that view's message queue;
     * nothing happens before the menu has built the badge.
     */
    public void onEventMainThread(cn.welsadex.course.control.event.IndexHolder dataHolder) {
        Logger.info(TAG,  "received app update size" + dataHolder.index);

        if( mDrawerSearchBatgeView != null){
            mDrawerSearchBatgeView.post(new RefreshRunnable(this));
        }
    }

    /**
     * 注册成功后自动发送红包
     */
    public void onEventMainThread(SizeHolder dataHolder) {
        // Shows the dialog only for a positive size, formatted by DurationUtils into the dialog
        // text; zero or less shows nothing.
        if (dataHolder != null && dataHolder.size > 0) {
            Logger.debug(TAG, " 注册成功后自动发送红包");
            String durationString = DurationUtils.format(dataHolder.size);
            String message = String.format(getString(R.string.redpackget_dialog_content), durationString);
            ConfirmDialog dialog = new ConfirmDialog(this, getString(R.string.redpackget_dialog_title), message);
            dialog.setPositiveText(getString(R.string.redpackget_dialog_action_title));
            dialog.setPositiveListener(new RedEnvelopeDialogListener(this));
            dialog.show();
        }
    }

    /**
     * A PauseMarker event opens, or reopens, the token-expired dialog.
     */
    public void onEventMainThread(PauseMarker offlineMarker) {
        Logger.info(this.TAG, " token out of date event ");
        showTokenExpiredDialog();

    }

    /**
     * Fills the drawer header from the fetched profile and makes tapping it go to
     * userInfoClickListener; the result is used without a null check.
     */
    public void onEventMainThread(ResultHolder profile) {
        UserInfoEntity user = profile.getResult();
        this.mNickNameView.setText(user.getName());
        ImageLoader.getInstance().displayImage(user.getAvatarUrl(), this.mAvatarView);
        this.mUserInfoLayout.setOnClickListener(this.userInfoClickListener);
        updateAvatarBadge();
    }

    /**
     * Back is handled in order: close an open drawer, else leave the account tab for mPreviousTab,
     * else double press. Example: a press at t=10000 shows the toast and stores 10000; a press at
     * 11500 is 1500 ms later and finishes; a press at 12500 instead would be 2500 ms later and
     * show the toast again. The menu key toggles the drawer, and other keys go to super. Handled
     * Back and menu presses return true.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean ret = true;
        if ((event.getAction() == KeyEvent.ACTION_DOWN) && (KeyEvent.KEYCODE_BACK == keyCode)) {
            if (this.mDrawerLayout.isDrawerOpen(this.mDrawerContent)) {
                this.mDrawerLayout.closeDrawer(GravityCompat.START);

            } else if (getCurrentTab() == -1) {
                switchTab(this.mPreviousTab);
            } else {
                long now = System.currentTimeMillis();
                if (now - this.mPressedTime >= this.mBackInterval) {
                    Toast.makeText(this, getString(R.string.main_exit_keydown),
                            Toast.LENGTH_LONG).show();
                    this.mPressedTime = now;
                } else
                    finish();
            }
        } else if ((event.getAction() == KeyEvent.ACTION_DOWN) && (KeyEvent.KEYCODE_MENU == keyCode)) {
            if (!this.mDrawerLayout.isDrawerOpen(this.mDrawerContent)) {
                this.mDrawerLayout.openDrawer(GravityCompat.START);
            } else {
                this.mDrawerLayout.closeDrawer(GravityCompat.START);
            }
        } else {
            ret = super.onKeyDown(keyCode, event);
        }
        return ret;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean ret = true;
        // The drawer toggle sees the item first, so the home button opens or closes the drawer
        // before the menu switch runs.
        if (this.mDrawerToggle.onOptionsItemSelected(item)) {
            return ret;
        }

        switch (item.getItemId()) {
            case R.id.menu_settings:
                Intent settingsIntent = new Intent();
                settingsIntent.setClass(this, SettingsActivity.class);
                startActivity(settingsIntent);
                break;
            case R.id.menu_download_management:
                Intent downloadItem = new Intent();
                downloadItem.setClass(this, DownloadManageActivity.class);
                startActivity(downloadItem);
                break;
            default:
            	// Items not handled here, including search and learning, fall through to the
            	// default handling.
            	ret = super.onOptionsItemSelected(item);
                break;
        }

        return ret;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // MobclickAgent pause pairs with the resume call in onResume.
        MobclickAgent.onPause(this);
        com.b.a.f.b(this);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // The toggle is synced after onCreate has finished, so the drawer indicator matches
        // whether the drawer is open.
        this.mDrawerToggle.syncState();
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Visibility is re-applied every time the menu is prepared, so it matches mCurrentTab.
        updateMenuVisibility();
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        com.b.a.f.a(this);
    }

    @Override
    protected void onStart() {

        // Collapses the SearchView and puts back the current tab's saved query before the activity
        // becomes visible.
        if (this.mSearchView != null) {
            mSearchView.setIconified(true);
            restoreSearchQuery();
            this.mSearchView.clearFocus();
        }
        super.onStart();
    }

    @Override
    @SuppressLint("NewApi")
    protected void onStop() {

        // The query is saved before collapsing the view, so the text typed so far is kept for
        // onStart.
        if (this.mSearchView != null) {
            saveSearchQuery();
            this.mSearchView.setIconified(true);
            this.mSearchView.clearFocus();
        }
        ActivityLifecycle.onActivityStop(this);
        super.onStop();
    }

    /**
     * A drawer position passes straight through as the tab index; switchTab closes the drawer too,
     * and other positions only close it.
     */
    private AdapterView.OnItemClickListener drawerItemClickListener = new AdapterView.OnItemClickListener() {
        public void onItemClick(AdapterView<?> parent, View paramView, int position, long id) {
            switch (position) {
                case 0:
                    MainActivity.this.switchTab(0);
                    break;
                case 1:
                    MainActivity.this.switchTab(1);
                    break;
                case 2:
                    MainActivity.this.switchTab(2);
                    break;
            }
            MainActivity.this.mDrawerLayout.closeDrawer(GravityCompat.START);
        }
    };

    /**
     * Used while no user is known: closes the drawer, then opens LoginActivity.
     */
    private View.OnClickListener loginClickListener = new View.OnClickListener() {
        public void onClick(View paramView) {
            MainActivity.this.mDrawerLayout.closeDrawer(GravityCompat.START);
            MainActivity.this.startActivity(new Intent(MainActivity.this, LoginActivity.class));
        }
    };

    /**
     * Field initializers run before onCreate, so both listeners exist when onCreate assigns them.
     */
    private View.OnClickListener userInfoClickListener = new AccountFragmentClickListener(this);
    private RequestCallback updateCallback = new VerifyCallback(this);
}
