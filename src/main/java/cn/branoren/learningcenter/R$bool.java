/*
 * Names boolean resource ids under the prefix 0x7f0d, valued 0x7f0d0000 to 0x7f0d000d. The abc
 * entries hold the six lowest values, and the default indicator entries hold the rest. As static
 * final literals, the values are copied into the classes that read them when those classes are
 * compiled.
 */
package cn.branoren.learningcenter;

public final class R$bool {
    public static final int abc_action_bar_embed_tabs_pre_jb=0x7f0d0000;
    public static final int abc_action_bar_expanded_action_views_exclusive=0x7f0d0001;
    public static final int abc_config_actionMenuItemAllCaps=0x7f0d0005;
    public static final int abc_config_allowActionMenuItemTextWithIcon=0x7f0d0004;
    public static final int abc_config_showMenuShortcutsWhenKeyboardPresent=0x7f0d0003;
    public static final int abc_split_action_bar_is_narrow=0x7f0d0002;
    public static final int default_circle_indicator_centered=0x7f0d0009;
    public static final int default_circle_indicator_snap=0x7f0d000a;
    public static final int default_line_indicator_centered=0x7f0d000b;
    public static final int default_page_number_indicator_page_number_text_bold=0x7f0d0006;
    public static final int default_page_number_indicator_show_change_page_buttons=0x7f0d0007;
    public static final int default_page_number_indicator_show_start_end_buttons=0x7f0d0008;
    public static final int default_title_indicator_selected_bold=0x7f0d000c;
    public static final int default_underline_indicator_fades=0x7f0d000d;
}
