package cn.welsadex.course.common.widget.footer;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import cn.welsadex.course.R;

/**
 * List footer that asks for more rows; the list sets what a click on it does.
 */
public class LoadMoreFooter extends TextView {

    public LoadMoreFooter(Context context) {
        super(context);
        int padding = getResources().getDimensionPixelSize(R.dimen.load_more_footer_padding);
        setPadding(padding, padding, padding, padding);
        setGravity(Gravity.CENTER);
        setText(R.string.load_more_footer_hint);
    }
}
