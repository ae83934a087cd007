/*
 * Holds named int constants for animation resources, one per field, sharing the high bits 0x7f04
 * and numbered upward from 0x7f040000. Because each field is static final and set from a constant
 * literal, Java copies its value into every class that reads it, so changing a value means
 * recompiling those classes as well.
 */
package cn.branoren.learningcenter;

public final class R$anim {
    public static final int abc_fade_in=0x7f040000;
    public static final int abc_fade_out=0x7f040001;
    public static final int abc_slide_in_bottom=0x7f040002;
    public static final int abc_slide_in_top=0x7f040003;
    public static final int abc_slide_out_bottom=0x7f040004;
    public static final int abc_slide_out_top=0x7f040005;
    public static final int actionbar_enter=0x7f040006;
    //离开动画
    public static final int actionbar_exit=0x7f040007;
    public static final int anim_bottom_push_in=0x7f040008;
    //退出动画 从底部出去
    public static final int anim_bottom_push_out=0x7f040009;
    //左边进入动画
    public static final int anim_push_left_in=0x7f04000a;
    //左边退出
    public static final int anim_push_left_out=0x7f04000b;
    //右边退出
    public static final int anim_push_right_out=0x7f04000c;
    //进入动画
    public static final int base_slide_right_in=0x7f04000d;
    //退出动画
    public static final int base_slide_right_out=0x7f04000e;
    //静止不动
    public static final int base_stay_orig=0x7f04000f;
    //加载动画Drawable
    public static final int loading=0x7f040010;
    /**
     * The four splash_guide entries end the run at 0x7f040014, so the values 0x7f040000 through
     * 0x7f040014 cover the file's 21 fields with no gaps.
     */
    public static final int splash_guide_card_item_left=0x7f040011;
    public static final int splash_guide_card_item_right=0x7f040012;
    public static final int splash_guide_items=0x7f040013;
    public static final int splash_guide_logo=0x7f040014;
    
    
}
