/*
 * Supplies one AppListFragment page per app collection to a view pager, and titles each page with
 * that collection's description. setApps stores the collection list, and getCount, getItem and
 * getPageTitle all index into it by page position. Fragments are kept in fragmentCache by
 * position. Entries are added both when getItem creates a page and when onFragmentReady reports an
 * attached AppListFragment, so a position that already has an entry returns that same instance.
 */
package cn.branoren.learningcenter.welsadex.onlineapp.list;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import cn.welsadex.course.common.app.FragmentCallback;
import cn.branoren.learningcenter.domain.entity.appcollection.AppCollectionEntity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * app列表分页显示Adapter
 */
public class AppCollectionPagerAdapter extends FragmentPagerAdapter implements FragmentCallback {

    private static final String TAG = AppCollectionPagerAdapter.class.getSimpleName();
    private Context context;
    private List apps;
    /**
     * Maps an Integer page position to its Fragment. A later put for the same position replaces
     * the earlier entry.
     */
    @SuppressLint("UseSparseArrays")
    private Map fragmentCache = new HashMap();

    public AppCollectionPagerAdapter(Context context, FragmentManager fm) {
        super(fm);
        this.context = context;
    }

    @Override
    public void onFragmentReady(Fragment fragment) {
        if (fragment instanceof AppListFragment) {
            AppListFragment appListFragment = (AppListFragment) fragment;
            fragmentCache.put(appListFragment.getPosition(), fragment);
        }
    }

    /**
     * 设置appList碎片适配器的数据
     * @param apps 网络应用集合列表
     */
    public void setApps(List apps) {
        this.apps = apps;
    }

    @Override
    public int getCount() {
        // With no list set, the pager reports zero pages.
        return apps == null ? 0 : apps.size();
    }

    @Override
    public Fragment getItem(int position) {
        // A cached fragment is reused, but the collection is still read from apps at this
        // position.
        Fragment fragment = (Fragment) fragmentCache.get(position);
        AppCollectionEntity collection = (AppCollectionEntity) apps.get(position);

        if (fragment == null) {
            // The collection's name becomes the fragment's "id" argument, which AppListFragment
            // turns into its request URL. The position is also passed, so the fragment can report
            // the key it was created under.
            fragment = AppListFragment.newInstance(context, collection.getName(), position);
            fragmentCache.put(position, fragment);
        }

        return fragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        AppCollectionEntity collection = (AppCollectionEntity) apps.get(position);
        return collection.getDescription();
    }
}
