/*
 * Listener attached to each resized image request. If the rewritten URL fails to load, it logs
 * both URLs and asks Universal Image Loader to display the unchanged original URL in the same
 * view. That retry passes no listener, so a failure of the original is not retried again. Started,
 * complete and cancelled events are ignored.
 */
package cn.welsadex.course.common.image;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import cn.welsadex.course.utils.Logger;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class ImageLoadCallback implements ImageLoadingListener {
	
	final ImageLoader owner;
    /**
     * The URL before resizing, used as the fallback.
     */
    final String originalUrl;
    /**
     * The rewritten URL that was requested, kept only for the log message.
     */
    final String configuredUrl;
    final ImageView imageView;

    ImageLoadCallback(ImageLoader owner, String originalUrl, String configuredUrl, ImageView imageView) {
    	this.owner = owner;
        this.originalUrl = originalUrl;
        this.configuredUrl = configuredUrl;
        this.imageView = imageView;
    }
	
	@Override
	public void onLoadingStarted(String uri, View view) {
		
	}

	@Override
	public void onLoadingFailed(String uri, View view, FailReason error) {
		Logger.e(ImageLoader.TAG, " load image process image failed, reload origin image " + originalUrl + " configedUri " + configuredUrl);
		com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(originalUrl, imageView);
	}

	@Override
	public void onLoadingComplete(String uri, View view, Bitmap loadedBitmap) {
		
	}

	@Override
	public void onLoadingCancelled(String imageUri, View view) {
		
	}
	
	
}
