/*
 * Title row that inflates common_title_bar into itself and keeps its back button and title view.
 * Callers then set the click listener and the title through those views.
 */
package cn.welsadex.course.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.welsadex.course.R;

/**
 * Title row with a back button and a title.
 */
public class TitleBar extends LinearLayout {

    private final View backButton;
    private final TextView titleView;

    public TitleBar(Context context) {
        // With no attributes, the bar gets the layout's defaults.
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The layout is attached to this bar, so the findViewById lookups below search inside it;
        // they must run after the inflate.
        LayoutInflater.from(context).inflate(R.layout.common_title_bar, this, true);
        backButton = findViewById(R.id.common_title_bar_back_btn);
        titleView = (TextView) findViewById(R.id.common_title_bar_title);
    }

    public void setOnBackClickListener(View.OnClickListener listener) {
        backButton.setOnClickListener(listener);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }
}
