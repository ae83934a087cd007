package cn.branoren.learningcenter.welsadex.onlineapp.detail;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ProgressBar;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * Progress bar for one screenshot page. onLoadingStarted shows it, and onLoadingComplete and onLoadingFailed
 * hide it, so it never stays visible after a finished load.
 */
class ScreenshotLoadListener extends SimpleImageLoadingListener {

    final ScreenshotPagerAdapter pagerAdapter;
    final ProgressBar progressBar;
    
    ScreenshotLoadListener(ScreenshotPagerAdapter pagerAdapter, ProgressBar progressBar) {
        this.pagerAdapter = pagerAdapter;
        this.progressBar = progressBar;
    }
    
    @Override
    public void onLoadingStarted(String imageUri, View view) {
        progressBar.setVisibility(View.VISIBLE);
    }
    
    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        progressBar.setVisibility(View.GONE);
    }
    
    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        progressBar.setVisibility(View.GONE);
    }
}
