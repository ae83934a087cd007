/*
 * A tip panel inflated from player_tip_overlay whose height is forced to 0.575 of its width.
 * setTipIamgeView swaps the background of its image view.
 */
package cn.welsadex.course.control.player;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.welsadex.course.R;

public class PlayerOuterTipOverlay extends RelativeLayout {

    private ImageView tipImageView;

    public PlayerOuterTipOverlay(Context context) {
        super(context);
        initView(context);
    }

    public PlayerOuterTipOverlay(Context context, AttributeSet attr) {
        super(context, attr);
        initView(context);
    }

    public PlayerOuterTipOverlay(Context context, AttributeSet attr, int defStyle) {
        super(context, attr, defStyle);
        initView(context);
    }

    private int measureAspectSpec(int measureSpec) {
        int width = MeasureSpec.getSize(measureSpec);
        // Builds an EXACTLY spec, so the parent's height spec is ignored. For example, a width of
        // 1000 px gives a height of 575 px, and a spec size of 0 gives a height of 0.
        return MeasureSpec.makeMeasureSpec((int) (width * 0.575f), MeasureSpec.EXACTLY);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.player_tip_overlay, this, true);
        tipImageView = (ImageView) this.findViewById(R.id.player_tip_iamgeview);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Only the height spec is replaced; the width spec passes through unchanged.
        super.onMeasure(widthMeasureSpec, measureAspectSpec(widthMeasureSpec));
    }

    public void setTipIamgeView(int res) {
        tipImageView.setBackgroundResource(res);
    }

}
