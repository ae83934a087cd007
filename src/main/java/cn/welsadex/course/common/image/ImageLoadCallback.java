package cn.welsadex.course.common.image;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import cn.welsadex.course.utils.Logger;

import com.e.a.b.a.b_2;
import com.e.a.b.f.a_2;
import com.e.a.b.g_2;

/**
 * Only the error callback acts; the others are empty.
 */
class ImageLoadCallback implements a_2 {
	
	final ImageLoader owner;
    final String originalUrl;
    final String configuredUrl;
    final ImageView imageView;

    ImageLoadCallback(ImageLoader owner, String originalUrl, String configuredUrl, ImageView imageView) {
    	this.owner = owner;
        this.originalUrl = originalUrl;
        this.configuredUrl = configuredUrl;
        this.imageView = imageView;
    }
	
	@Override
	public void a(String uri, View view) {
		
	}

	@Override
	public void a(String uri, View view, b_2 error) {
		Logger.e(ImageLoader.TAG, " load image process image failed, reload origin image " + originalUrl + " configedUri " + configuredUrl);
		// The unsized URL is loaded with no callback, so a second failure is not retried.
		g_2.a().a(originalUrl, imageView);
	}

	@Override
	public void a(String uri, View view, Bitmap loadedBitmap) {
		
	}

	@Override
	public void b(String imageUri, View view) {
		
	}
	
	
}
