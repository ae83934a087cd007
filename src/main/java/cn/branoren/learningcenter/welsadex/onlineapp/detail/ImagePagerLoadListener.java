package cn.branoren.learningcenter.welsadex.onlineapp.detail;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ProgressBar;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * Drives one page's progress bar. onLoadingStarted shows it, and onLoadingComplete and onLoadingFailed
 * hide it, so it goes away on success and on failure.
 */
class ImagePagerLoadListener extends SimpleImageLoadingListener {
    
    final ProgressBar progressBar; 
    final ImagePagerAdapter pagerAdapter;
    
    ImagePagerLoadListener(ImagePagerAdapter pagerAdapter, ProgressBar progressBar) {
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
