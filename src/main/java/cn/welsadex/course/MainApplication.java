/*
 * Process-wide setup. On creation it loads the saved user, prepares the cache directory and builds
 * the shared HTTP request queue. It also initialises the job manager, push, image loader and media
 * helpers; when isIcsOrLater() is true it sets up the app database and monitors and starts three
 * background services. Static accessors expose the application instance, its resources and the
 * request queue; each is null until onCreate has set it. The object registers itself on the
 * default event bus, so a posted ResultHolder starts the course download service.
 */
package cn.welsadex.course;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;

import cn.jpush.android.api.JPushInterface;
import cn.welsadex.course.common.analytics.AnalyticsHelper;
import cn.welsadex.course.common.net.OkHttpStack;
import cn.welsadex.course.control.account.AccountManager;
import cn.welsadex.course.control.event.ResultHolder;
import cn.welsadex.course.control.job.JobManager;
import cn.welsadex.course.utils.Logger;
import cn.welsadex.course.utils.PathUtils;
import cn.branoren.learningcenter.app.monitor.AppUpdateListController;
import cn.branoren.learningcenter.app.monitor.LocalAppActionInformer;
import cn.branoren.learningcenter.data.UserDataUploadService;
import cn.branoren.learningcenter.database.DatabaseManager;
import cn.branoren.learningcenter.download.applicationstatus.DownloadStatusManageService;
import cn.branoren.learningcenter.download.core.DownloadService;
import cn.branoren.learningcenter.util.VersionUtils;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.nostra13.universalimageloader.cache.disc.impl.ext.LruDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.utils.L;

import java.io.File;
import java.io.IOException;

import org.videolan.vlc.MediaDatabase;
import org.videolan.vlc.util.AudioUtil;

public class MainApplication extends Application {
    private static String TAG = MainApplication.class.getSimpleName();
    /**
     * Set in onCreate only after the user has been loaded; getAppContext returns it as is, so
     * callers before that point get null.
     */
    private static MainApplication instance;
    /**
     * Shared Volley queue over an OkHttp stack, created in initApiClient; getApiClient returns
     * null until onCreate reaches that step.
     */
    private static RequestQueue apiClient = null;

    public static RequestQueue getApiClient(){
        return MainApplication.apiClient;
    }

    private void initJPush(Context context) {
        JPushInterface.setDebugMode(false);
        JPushInterface.init(context);
    }

    public static Context getAppContext(){
        return MainApplication.instance;
    }

    private static void initImageLoader(Context context){
        // Every image shows the same placeholder drawable while loading, for an empty URI and on
        // failure, and is cached both in memory and on disk.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
        .showImageOnLoading(R.drawable.empty_holder)
        .showImageForEmptyUri(R.drawable.empty_holder)
        .showImageOnFail(R.drawable.empty_holder)
        .cacheInMemory(true)
        .cacheOnDisk(true)
        .considerExifParams(true)
        .imageScaleType(ImageScaleType.IN_SAMPLE_INT) //解码图片进行缩放的模式
        .build();

        L.writeDebugLogs(false);
        // The image cache folder is created if absent; a failed mkdirs is only logged and
        // configuration continues.
        File cacheDir = new File(PathUtils.getImageCachePath(context));
        if (!cacheDir.exists()){
            if (!cacheDir.mkdirs()){
                Logger.error(TAG, " create cache dir failed ");
            }
        }

        LruDiskCache diskCache = null;
        try {
            // Disk cache capped at 100 * 1024 * 1024 = 104,857,600 bytes (100 MiB), with each
            // cached file named by the MD5 of its image key.
            diskCache = new LruDiskCache(cacheDir, new Md5FileNameGenerator(), 100 * 1024 * 1024L);
        } catch (IOException e) {
            e.printStackTrace();
            Logger.error(TAG, " init imageloader error ");
        }
        // LIFO processing loads the most recently requested images first, and denying multiple
        // sizes keeps one decoded size per image in memory.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
                .threadPriority(3)
                .denyCacheImageMultipleSizesInMemory()
                .diskCache(diskCache)
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                .defaultDisplayImageOptions(options)
                .build();

        ImageLoader.getInstance().init(config);
    }

    public static Resources getAppResources(){
        // Returns null instead of throwing when called before onCreate has set the instance.
        return instance == null ? null : instance.getResources();
    }

    private void initApiClient(Context context){
        MainApplication.apiClient = Volley.newRequestQueue(context, new OkHttpStack());
    }

    private void initNetworkConfig(){
        com.c.a.a_2.a.a(com.c.a.c.b.d.GET, false);
    }

    /**
     * 初始化缓存路径
     */
    private void initCacheDir(){
        Logger.debug(TAG, " init cacheDir ");
        // Stage one: if a plain file sits at the cache path it is deleted; if that deletion fails,
        // a random package dir is created and the cache path is read again afterwards.
        File cacheDir = new File(PathUtils.getCacheDirPath(this));
        if ( cacheDir.exists() && !cacheDir.isDirectory()){
            Logger.info(TAG, " file exist  and cacheDir is file");
            if (!cacheDir.delete()){
                PathUtils.createRandomPackageDir(this);
                cacheDir = new File(PathUtils.getCacheDirPath(this));
                final String msg = "create a random package dir for this app " + cacheDir.getPath();
                Logger.info(TAG, msg);
            }else{
                Logger.debug(TAG, " cacheDir is file and deleted");
            }

        }else{
            Logger.debug(TAG, "cacheDir exist " + cacheDir.exists() + " cacheDir is file " + cacheDir.isFile() + "cacheDir is Dir" + cacheDir.isDirectory());
        }

        // Stage two: if nothing exists at the path, mkdirs is tried; on failure a random package
        // dir is created and the freshly read cache path is created instead.
        if(!cacheDir.exists()){
            if (!cacheDir.mkdirs()){
                // 创建文件夹失败
                PathUtils.createRandomPackageDir(this);
                final File randomFile = new File(PathUtils.getCacheDirPath(this));
                final String msg = " make a random dir for this app " + randomFile.getPath();
                Logger.info(TAG, msg);
                randomFile.mkdirs();
            }else{
                Logger.debug(TAG, " cache dir mkdirs true ");
            }
        }else{
            Logger.debug(TAG, " cache dir exist");
        }
    }

	@Override
	public void onCreate(){
		super.onCreate();
        Logger.info(TAG, " onCreate");

        // Registering lets the event bus call onEvent(ResultHolder) below whenever a ResultHolder
        // is posted.
        de.greenrobot.event.EventBus.getDefault().register(this);

        // 基础服务初始化
        AccountManager.getInstance().loadUser(this);
        // Assigned after loadUser, so anything reached from loadUser that reads getAppContext or
        // getAppResources sees null.
        MainApplication.instance = this;
        initCacheDir();// 初始化缓存路径
        this.initApiClient(this.getApplicationContext());

        JobManager.initialize(this.getApplicationContext());
        this.initJPush(this);
        initImageLoader(this.getApplicationContext());
        MediaDatabase.getInstance();
        AudioUtil.prepareCacheFolder(this);

		// The database, the app monitors and the download, download status and user data upload
		// services are started only when VersionUtils.isIcsOrLater() is true.
		if(VersionUtils.isIcsOrLater()) {
			DatabaseManager.getInstance().init(this);
			LocalAppActionInformer.getInstance().init(this);
            AppUpdateListController.getInstance().init(this);

			Intent downloadServiceIntent = new Intent();
			downloadServiceIntent.setClass(this, DownloadService.class);
			this.startService(downloadServiceIntent);

			Intent downloadStatusManagerIntent = new Intent();
            downloadStatusManagerIntent.setClass(this, DownloadStatusManageService.class);
            this.startService(downloadStatusManagerIntent);

            Intent userDataUploadIntent = new Intent();
            userDataUploadIntent.setClass(this, UserDataUploadService.class);
            this.startService(userDataUploadIntent);

            com.b.a.f.a(false);
		}
        // Crash reporting is enabled whatever the result of the version check above.
        AnalyticsHelper.enableCrashReporting();

        this.initNetworkConfig();
	}

    /**
     * Starts the cn.welsadex.course download service, a different class from the one started in
     * onCreate; the holder is not read.
     */
    public void onEvent(ResultHolder holder){
        Logger.info(TAG, " 开始 下载的服务");
        Intent downloadServiceIntent = new Intent();
        // Fully qualified because the imported DownloadService names the class from the other
        // package.
        downloadServiceIntent.setClass(this, cn.welsadex.course.control.download.core.DownloadService.class);
        this.startService(downloadServiceIntent);
    }
}
