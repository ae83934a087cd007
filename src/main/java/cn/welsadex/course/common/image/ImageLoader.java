/*
 * Singleton front end that rewrites an image URL into a resized variant through ImageUrlUtils and
 * passes it to Universal Image Loader, together with an ImageLoadCallback that falls back to the
 * original URL on failure. The display methods prefer the ImageView's measured size and use the
 * caller's defaults before layout, when the view still reports zero; the load methods take
 * explicit dimensions.
 */
package cn.welsadex.course.common.image;

import android.widget.ImageView;

import cn.welsadex.course.utils.Logger;


/**
 * 用来加载一般图片
 */
public class ImageLoader {

	/**
	 * volatile so the double-checked locking in getInstance cannot publish a partly built instance
	 * to another thread.
	 */
	private static volatile ImageLoader instance;
	final static String TAG = ImageLoader.class.getSimpleName();
	
    public static ImageLoader getInstance() {
        if (instance == null) {
            synchronized (ImageLoader.class) {
                if (instance == null) {
                    instance = new ImageLoader();
                }
            }
        }
        return instance;
    }

    private void loadImage(String originUrl, String uri, ImageView target) {
        Logger.d(TAG, " load image url " + uri);
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(uri, target, new ImageLoadCallback(this, originUrl, uri, target));
    }
    
    /**
     * Both dimensions must be positive; before layout a view reports 0 for each.
     */
    private boolean hasSize(ImageView target) {
    	return target.getWidth() > 0 && target.getHeight() > 0;
    }
  
    /**
     * 根据 ImageView 的大小进行图片加载,如果ImageView的布局确定,可以极大的减少图片尺寸
     */
    public void displayByWidth(String url, ImageView target, int defaultWidth) {
    	// For example, a view not yet laid out with defaultWidth 320 requests url + "@320w_1l" +
    	// extension.
    	int width = target.getWidth() > 0 ? target.getWidth() : defaultWidth;
    	loadByWidth(url, target, width);
    }
    
    public void displayBySize(String url, ImageView target, int defaultWidth, int defaultHeight) {
    	// If only one dimension is known, both defaults are used instead of mixing measured and
    	// default values.
    	if (hasSize(target)) {
    		loadBySize(url, target, target.getWidth(), target.getHeight());
    	} else {
    		loadBySize(url, target, defaultWidth, defaultHeight);
    	}
    }

    public void loadByWidth(String url, ImageView target, int width) {
        loadImage(url, ImageUrlUtils.buildUrlWithWidth(url, width), target);
    }
    
    public void loadBySize(String url, ImageView target, int width, int height) {
        loadImage(url, ImageUrlUtils.buildUrlWithSize(url, width, height), target);
    }
}
