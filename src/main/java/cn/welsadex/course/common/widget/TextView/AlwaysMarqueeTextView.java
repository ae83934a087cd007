/*
 * Makes a TextView report itself as focused whenever the marquee flag is on, so TextView's
 * focus-dependent marquee scrolling can run without real focus. Every constructor turns the flag
 * on, and setMarqueeEnabled switches it.
 */
package cn.welsadex.course.common.widget.TextView;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class AlwaysMarqueeTextView extends TextView {

	private boolean marqueeEnabled;

	public AlwaysMarqueeTextView(Context context) {
		super(context);
		marqueeEnabled = true;
    }

    public AlwaysMarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        marqueeEnabled = true;
    }

    public AlwaysMarqueeTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        marqueeEnabled = true;
    }

    /**
     * Returns the flag instead of the real focus state, so turning the flag off also makes the
     * view look unfocused to any caller.
     */
    @Override
    public boolean isFocused() {
    	return marqueeEnabled;
    }
    
    public void setMarqueeEnabled(boolean enabled) {
    	marqueeEnabled = enabled;
    }
}
