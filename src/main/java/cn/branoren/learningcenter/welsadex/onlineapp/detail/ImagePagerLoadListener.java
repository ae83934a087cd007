package cn.branoren.learningcenter.welsadex.onlineapp.detail;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ProgressBar;

import com.e.a.b.a.b_2;
import com.e.a.b.f.c_2;

/**
 * Drives one page's progress bar. The two-argument a shows it, and both the Bitmap and b_2
 * overloads hide it, so it goes away on success and on failure.
 */
class ImagePagerLoadListener extends c_2 {
    
    final ProgressBar progressBar; 
    final ImagePagerAdapter pagerAdapter;
    
    ImagePagerLoadListener(ImagePagerAdapter pagerAdapter, ProgressBar progressBar) {
        this.pagerAdapter = pagerAdapter;
        this.progressBar = progressBar;
    }

    @Override
    public void a(String imageUri, View view) {
        progressBar.setVisibility(View.VISIBLE);
    }
    @Override
    public void a(String imageUri, View view, Bitmap loadedImage) {
        progressBar.setVisibility(View.GONE);
    }
    
    @Override
    public void a(String imageUri, View view, b_2 failReason) {
        progressBar.setVisibility(View.GONE);
    }
}
