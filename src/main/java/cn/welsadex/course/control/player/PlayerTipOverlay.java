/*
 * A tip panel inflated from player_tip_overlay that keeps a 16:9 shape by deriving its height from
 * its width. It differs from PlayerOuterTipOverlay only in this ratio.
 */
package cn.welsadex.course.control.player;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.welsadex.course.R;

public class PlayerTipOverlay extends RelativeLayout {

    private ImageView tipImageView;

    public PlayerTipOverlay(Context context) {
        super(context);
        initView(context);
    }

    public PlayerTipOverlay(Context context, AttributeSet attr) {
        super(context, attr);
        initView(context);
    }

    public PlayerTipOverlay(Context context, AttributeSet attr, int defStyle) {
        super(context, attr, defStyle);
        initView(context);
    }

    private int measureAspectSpec(int measureSpec) {
        int width = MeasureSpec.getSize(measureSpec);
        // 0.5625 is 9/16, so a width of 1280 px gives an exact height of 720 px.
        return MeasureSpec.makeMeasureSpec((int) (width * 0.5625f), MeasureSpec.EXACTLY);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.player_tip_overlay, this, true);
        tipImageView = (ImageView) this.findViewById(R.id.player_tip_iamgeview);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent's height spec is discarded in favour of the derived one.
        super.onMeasure(widthMeasureSpec, measureAspectSpec(widthMeasureSpec));
    }

    public void setTipIamgeView(int res) {
        tipImageView.setBackgroundResource(res);
    }

}
