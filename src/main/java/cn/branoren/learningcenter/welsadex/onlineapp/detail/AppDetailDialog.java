/*
 * Activity, shown in a window sized to the screen, that displays one AppEntity passed in the
 * launching Intent. onCreate reads the entity, sizes the window from screen size and orientation,
 * adds the screenshot fragment, binds the views and fills them from the entity. It also registers
 * a download status listener, which onDestroy removes. DownloadButtonHelper supplies the download
 * button's text, progress and click action, and refreshStatus rebuilds them. The order in onCreate
 * matters, because updateDownloadButton dereferences both appEntity and progressBar.
 */
package cn.branoren.learningcenter.welsadex.onlineapp.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import cn.welsadex.course.utils.DurationUtils;
import cn.branoren.learningcenter.R;
import cn.welsadex.course.utils.Logger;
import cn.welsadex.course.utils.ScreenUtils;
import cn.branoren.learningcenter.domain.entity.app.AppEntity;
import cn.branoren.learningcenter.domain.entity.base.BaseEntity;
import cn.branoren.learningcenter.download.applicationstatus.DownloadStatusHub;
import cn.branoren.learningcenter.download.applicationstatus.StatusListener;
import cn.branoren.learningcenter.download.applicationstatus.control.DownloadButtonHelper;
import cn.branoren.learningcenter.view.TextProgressBar;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * App 详情对话框
 */
public class AppDetailDialog extends FragmentActivity{

	public static String EXTRA_APP_ITEM = "key_appitem";
	public static String EXTRA_APP_ID = "key_appId";
	public static String EXTRA_URL_ARRAY = "key_urlArray";
	public static String EXTRA_SELECTED_ID = "key_selectedId";

	private RadioGroup tabGroup;

	private TextView nameText;
	private TextView summaryText;
	private TextView sizeText;
	private TextView downloadCountText;
	private TextView tagText;
	private TextProgressBar progressBar;
	private ImageView iconView;
	FragmentTransaction transaction;
	Fragment screenshotFragment;
	Fragment detailFragment;
	AppEntity appEntity;
	private RatingBar ratingBar;
	private StatusListener statusListener = new DownloadStatusListener(this);

	String SCREENSHOT_TAG = "screenshot";
	String DETAIL_TAG = "detail";

	/**
	 * Copies entity fields into the header views and skips any field that is null. The description
	 * goes to the name view and the version name to the summary view.
	 */
	private void showAppInfo(){
		double averageScore = 0.0;
		if(appEntity==null){
			cn.welsadex.course.utils.Logger.warn("dev", "AppDetailDialog 里面的mAppItemEntity 为null");
		}else{
			if(appEntity.getDescription()!= null){
				nameText.setText(appEntity.getDescription());
			}
			if(appEntity.getApkSizeMB()>=0){
				sizeText.setText(appEntity.formatApkSize(AppDetailDialog.this));
			}
			if(appEntity.getVersionName()!=null){
				summaryText.setText(appEntity.getVersionName());
			}if(appEntity.getIconUrl()!=null){
				if(appEntity.getIconUrl().getPreferredUrl()!=null){
					ImageLoader.getInstance().displayImage(appEntity.getIconUrl().getPreferredUrl(), iconView);
				}
			}
				if(appEntity.getClassify()!=null){
					tagText.setText(appEntity.getClassifies()[0]);
				}
				if(appEntity!=null){
					downloadCountText.setText(appEntity.getDownload() + "次下载");
					averageScore = appEntity.getGrade();
					// Clamps the grade to the rating bar's 0..5 range: 6.2 shows as 5, -1 as 0,
					// and 3.5 stays unchanged.
					if(averageScore < 0)
						averageScore = 0;
					else if(averageScore > 5)
						averageScore = 5;
					ratingBar.setRating((float)averageScore);
				}

		}

	}

	/**
	 * Runs only when the entity and its name are present; otherwise the fragment gets no
	 * arguments. AppIntroFragment receives the name under EXTRA_APP_ID. Any other fragment
	 * receives the preview URL list under EXTRA_URL_ARRAY, cast to ArrayList for
	 * putParcelableArrayList.
	 */
	void passArguments(Fragment fragment){
		if(appEntity!=null && appEntity.getName()!=null){
			if(fragment instanceof AppIntroFragment){
				Bundle mArgs = new Bundle();
				mArgs.putString(EXTRA_APP_ID, appEntity.getName());
				fragment.setArguments(mArgs);
			}else{
				Bundle mArgs = new Bundle();
				List imgUrls = appEntity.getPreviewImgUrls();
				mArgs.putParcelableArrayList(EXTRA_URL_ARRAY, (ArrayList) imgUrls);
				fragment.setArguments(mArgs);
			}
		}
	}

	/**
	 * Hides whichever tab fragments exist, inside the given transaction, and does not commit it.
	 */
	void hideFragments(FragmentTransaction fragmentTransaction) {
		if (screenshotFragment != null) {
			fragmentTransaction.hide(screenshotFragment);
		}
		if (detailFragment != null) {
			fragmentTransaction.hide(detailFragment);
		}

	}

	private void readIntent(){
		Intent intent = this.getIntent();
		if(intent!=null){
			// Keeps only an AppEntity; any other BaseEntity leaves appEntity null.
			BaseEntity entity = intent.getParcelableExtra(EXTRA_APP_ITEM);
			if(entity instanceof AppEntity){
				appEntity = (AppEntity) entity;
			}
			Logger.debug("dev", entity.toString());
		}
		if(appEntity!=null){
			Logger.debug("dev", appEntity.toString());
		}
	}

	private void findViews(){
		tabGroup = (RadioGroup) findViewById(R.id.fragment_tabs);

		nameText = (TextView) findViewById(R.id.text_app_name_detail);
		sizeText = (TextView)findViewById(R.id.apk_size);
		summaryText = (TextView)findViewById(R.id.app_version_name);
		tagText = (TextView)findViewById(R.id.app_tag);
		downloadCountText = (TextView) findViewById(R.id.text_download_count);
		ratingBar = (RatingBar) findViewById(R.id.grade_rating_bar);

		progressBar = (TextProgressBar) findViewById(R.id.progress_btn);
		iconView = (ImageView) findViewById(R.id.iv_app_icon_detail);
	}

	private void initListeners(){
		tabGroup.setOnCheckedChangeListener(new FragmentTabListener(this));
		updateDownloadButton();
	}


	/**
	 * Only the screenshot fragment is added and committed, into R.id.fragment_ctnr under
	 * SCREENSHOT_TAG; the intro fragment is created with its arguments but not added here.
	 * Restoring by tag first lets a recreated activity reuse the fragments the manager already
	 * holds instead of adding duplicates.
	 */
	private void initFragments(){
		transaction = getSupportFragmentManager().beginTransaction();
		// 先找回之前已添加的Fragment
		restoreFragments();

		if (screenshotFragment == null) {
			screenshotFragment = new ScreenshotFragment();
			passArguments(screenshotFragment);
			transaction.add(R.id.fragment_ctnr, screenshotFragment, SCREENSHOT_TAG);
			transaction.commit();
		}
		if (detailFragment == null) {
			detailFragment = new AppIntroFragment();
			passArguments(detailFragment);
		}
	}

	final void restoreFragments() {
		screenshotFragment = getSupportFragmentManager()
				.findFragmentByTag(SCREENSHOT_TAG);
		detailFragment = getSupportFragmentManager()
				.findFragmentByTag(DETAIL_TAG);
	}


	/**
	 * The thresholds swap with orientation: landscape counts as small below 800x480 and portrait
	 * below 480x800, judged on display pixels. For example, landscape 1024x600 is not small, but
	 * landscape 800x440 is small because 440 < 480.
	 */
	public Boolean isSmallScreen(Context context){
		Log.i("dev", ""+ cn.welsadex.course.utils.ScreenUtils.getDisplayWidth(context));
		Log.i("dev", ""+ cn.welsadex.course.utils.ScreenUtils.getDisplayHeight(context));
		if(!cn.welsadex.course.utils.ScreenUtils.isPortrait(context)){
			if(cn.welsadex.course.utils.ScreenUtils.getDisplayWidth(context)<800 || cn.welsadex.course.utils.ScreenUtils.getDisplayHeight(context)<480){
				return true;
			}
		}else{
			if(cn.welsadex.course.utils.ScreenUtils.getDisplayWidth(context)<480 || cn.welsadex.course.utils.ScreenUtils.getDisplayHeight(context)<800){
				return true;
			}
		}
		return false;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_appdetail_dialog);
		readIntent();
		// Small screens get the full screen size. Otherwise landscape starts at 75% of each side,
		// and portrait uses the screen width minus 100dp with a height of 0.75 times that width
		// (800 wide at density 1 gives 700x525).
		WindowManager.LayoutParams m = getWindow().getAttributes();
		if(isSmallScreen(this)){
			m.width = cn.welsadex.course.utils.ScreenUtils.getScreenWidth(this);
			m.height  = cn.welsadex.course.utils.ScreenUtils.getScreenHeight(this);
		}else{
			if(!cn.welsadex.course.utils.ScreenUtils.isPortrait(this)){
				m.width = (int) (ScreenUtils.getScreenWidth(this) * 0.75);
				m.height = (int) (ScreenUtils.getScreenHeight(this) * 0.75);
			}else{
				m.width = ScreenUtils.getScreenWidth(this) - ScreenUtils.dpToPx(this,100);
				m.height = (int) (m.width *0.75);
			}
			// Minimums apply only in landscape. At density 1, a 1024x600 screen first gives
			// 768x450; since 450 < 540, the height becomes 600 - 20 = 580, and since 768 ≥ 580,
			// the width stays.
			if(m.height < ScreenUtils.dpToPx(this,540) && !cn.welsadex.course.utils.ScreenUtils.isPortrait(this)){
				m.height = ScreenUtils.getScreenHeight(this) - ScreenUtils.dpToPx(this,20);
			}
			if(m.width < ScreenUtils.dpToPx(this,580) && !cn.welsadex.course.utils.ScreenUtils.isPortrait(this)){
				m.width = ScreenUtils.getScreenWidth(this) - ScreenUtils.dpToPx(this,180);
			}
		}
		this.getWindow().setAttributes(m);
		// findViews must run before initListeners and showAppInfo, which both use the bound views.
		initFragments();
		findViews();
		initListeners();
		showAppInfo();
		// Paired with removeListener in onDestroy so the hub holds no reference to a destroyed
		// activity.
		DownloadStatusHub.getInstance().addListener(statusListener);
	}


	final void refreshStatus() {
		updateDownloadButton();
	}

	/**
	 * The same label string is shown on the button and passed to DownloadClickListener, so the
	 * click handler receives the label currently displayed.
	 */
	private void updateDownloadButton(){
		String tag = DownloadButtonHelper.getDownloadButtonString(this,appEntity.getApkUrl(),appEntity.getPackageName());
		progressBar.setText(tag);
		DownloadButtonHelper.controlProgress(this,progressBar,appEntity.getApkUrl());
		progressBar.setOnClickListener(new DownloadClickListener(this,tag));
	}

	@Override
	protected void onDestroy() {
		DownloadStatusHub.getInstance().removeListener(statusListener);
		super.onDestroy();
	}
}
