/*
 * Maps thirteen names to fixed int constants. Each is a compile-time constant that javac copies
 * into any class reading it, so changing a value needs those classes recompiled.
 */
package cn.branoren.learningcenter;

public final class R$integer {

    /**
     * The thirteen values fill 0x7f0e0000 through 0x7f0e000c, none repeated or skipped, though the
     * fields below are not listed in value order.
     */
    public static final int abc_max_action_buttons=0x7f0e0000;
    public static final int applist_size=0x7f0e0007;
    public static final int default_circle_indicator_orientation=0x7f0e0008;
    public static final int default_title_indicator_footer_indicator_style=0x7f0e0009;
    public static final int default_title_indicator_line_position=0x7f0e000a;
    public static final int default_underline_indicator_fade_delay=0x7f0e000b;
    public static final int default_underline_indicator_fade_length=0x7f0e000c;
    public static final int expandable_max_line=0x7f0e0004;
    public static final int max_discuss_length=0x7f0e0003;//发布出来后提问和回复的最大字符
    public static final int max_password_length=0x7f0e0001;//密码的最大长度
    public static final int slide_animation_duration=0x7f0e0002;
    public static final int showRelativeCourseSize=0x7f0e0005;
    public static final int max_username_length=0x7f0e0006;    //账号的最大长度
}
