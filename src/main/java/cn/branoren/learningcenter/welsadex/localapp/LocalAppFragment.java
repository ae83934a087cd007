/*
 * The fragment registers with AppStatsHelper in onCreate and leaves in onDestroy, so package
 * events reach it for that whole span, not only while its view exists. onCreateView builds the
 * grid and its LocalAppAdapter and starts the first load, and every add or remove event starts
 * another. Each load reads the installed non-system packages on a new thread, passes them through
 * PackageFilter.filterExcluded, stores them in packages and then signals the handler.
 */
package cn.branoren.learningcenter.welsadex.localapp;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import cn.branoren.learningcenter.R;
import cn.branoren.learningcenter.app.monitor.AppStatsHelper;
import cn.branoren.learningcenter.listener.PackageChangeListener;
import cn.branoren.learningcenter.util.PackageFilter;
import cn.branoren.learningcenter.util.PackageUtils;

import java.util.List;

/**
 * 已安装应用: a grid of the installed user apps, read off the UI thread and read again whenever
 * an app is installed or removed.
 */
public class LocalAppFragment extends Fragment implements PackageChangeListener {

    LocalAppAdapter adapter = null;
    List packages = null;
    private Handler handler = new RefreshHandler(this);
    private Context appContext;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The worker thread reads this application context rather than getActivity(), which
        // returns null once the fragment is detached.
        appContext = getActivity().getApplicationContext();
        AppStatsHelper.getInstance().registerListener(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_local_app, container, false);
        GridView gridView = (GridView) rootView.findViewById(R.id.local_app_grid);
        adapter = new LocalAppAdapter(getActivity());
        gridView.setAdapter(adapter);
        loadPackages();
        return rootView;
    }

    /**
     * The result goes to the UI thread through the RefreshHandler.
     */
    void loadPackages() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                packages = PackageFilter.filterExcluded(PackageUtils.getInstalledPackages(appContext, null, true));
                // packages is written first so the new list is in place when the message is
                // handled. Loads that overlap each send their own message, and the last one to
                // write packages wins.
                handler.sendEmptyMessage(0);
            }
        }).start();
    }

    @Override
    public void onPackageAdded(String packageName) {
        loadPackages();
    }

    @Override
    public void onPackageRemoved(String packageName) {
        loadPackages();
    }

    @Override
    public void onDestroy() {
        AppStatsHelper.getInstance().unregisterListener(this);
        super.onDestroy();
    }
}
