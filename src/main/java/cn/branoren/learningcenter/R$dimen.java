/*
 * Maps each dimension name to a fixed int, one public static field per name, and holds no methods
 * or other state. Nothing here computes or checks a value. Each field is a compile-time constant,
 * so javac copies its number into every class that reads it. Changing a value here therefore
 * reaches those classes only after they are recompiled. Fields are listed by name, not by value,
 * so neighbours in the list rarely hold neighbouring numbers.
 */
package cn.branoren.learningcenter;

/**
 * The dollar sign is part of a top-level class name, so source must refer to it as R$dimen. The
 * class is final and declares no constructor, which leaves only the implicit public no-argument
 * one.
 */
public final class R$dimen {

    /**
     * The abc_ fields from here to abc_search_view_text_min_width take the 17 values 0x7f0c001c
     * through 0x7f0c002c in shuffled order, none skipped. abc_config_prefDialogWidth holds the
     * lowest, 0x7f0c001c, and abc_dropdownitem_icon_width the highest, 0x7f0c002c.
     */
    public static final int abc_action_bar_default_height=0x7f0c001e;
    public static final int abc_action_bar_icon_vertical_padding=0x7f0c001f;
    public static final int abc_action_bar_progress_bar_size=0x7f0c0026;
    public static final int abc_action_bar_stacked_max_height=0x7f0c0025;
    public static final int abc_action_bar_stacked_tab_max_width=0x7f0c001d;
    public static final int abc_action_bar_subtitle_bottom_margin=0x7f0c0023;
    public static final int abc_action_bar_subtitle_text_size=0x7f0c0021;
    public static final int abc_action_bar_subtitle_top_margin=0x7f0c0022;
    public static final int abc_action_bar_title_text_size=0x7f0c0020;
    public static final int abc_action_button_min_width=0x7f0c0024;
    public static final int abc_config_prefDialogWidth=0x7f0c001c;
    public static final int abc_dropdownitem_icon_width=0x7f0c002c;
    public static final int abc_dropdownitem_text_padding_left=0x7f0c002a;
    public static final int abc_dropdownitem_text_padding_right=0x7f0c002b;
    public static final int abc_panel_menu_list_width=0x7f0c0027;
    public static final int abc_search_view_preferred_width=0x7f0c0029;
    public static final int abc_search_view_text_min_width=0x7f0c0028;
    /**
     * Outside the abc_ and upomp_lthj_ blocks, values bear no link to alphabetical position.
     * account_bt_radius is 0x7f0c0052, while the next field, actionBar_badgeview_size, is lower at
     * 0x7f0c004a.
     */
    public static final int account_bt_radius=0x7f0c0052;
    /**
     * Java names are case-sensitive, so the actionBar_ fields here and the actionbar_ fields below
     * are distinct. A slip in case selects a different constant or fails to compile.
     */
    public static final int actionBar_badgeview_size=0x7f0c004a;
    public static final int actionBar_textSize_large=0x7f0c00d4;
    public static final int actionBar_textSize_mid=0x7f0c00d6;
    public static final int actionBar_textSize_title=0x7f0c00d5;
    public static final int action_title_textsize=0x7f0c006b;
    public static final int actionbar_badge_margin=0x7f0c004b;
    public static final int actionbar_content_height=0x7f0c00d3;
    /**
     * actionbar_height (0x7f0c0034) and actionbar_content_height (0x7f0c00d3) are unrelated
     * numbers. No field here is derived from another, so editing one never moves another.
     */
    public static final int actionbar_height=0x7f0c0034;
    public static final int actionbar_homepage_tab_button_width=0x7f0c00d7;
    public static final int actionbar_more_menu_height=0x7f0c00de;
    public static final int actionbar_more_menu_width=0x7f0c00dd;
    public static final int actionbar_search_height=0x7f0c00d9;
    public static final int actionbar_search_ic_height=0x7f0c00db;
    public static final int actionbar_search_textsize=0x7f0c00da;
    public static final int actionbar_search_width=0x7f0c00d8;
    public static final int actionbar_shadow_height=0x7f0c00d2;
    /**
     * activity_horizontal_margin and activity_vertical_margin sit on the adjacent values
     * 0x7f0c0031 and 0x7f0c0032. The fields listed between them carry values from 0x7f0c00a1 to
     * 0x7f0c00e0.
     */
    public static final int activity_horizontal_margin=0x7f0c0031;
    public static final int activity_rank_linewidth=0x7f0c00e0;
    public static final int activity_rank_margin=0x7f0c00df;
    public static final int activity_recommend_appitem_margin_left=0x7f0c00a2;
    public static final int activity_recommend_appitem_margin_top=0x7f0c00a1;
    public static final int activity_recommend_button_height=0x7f0c00a5;
    public static final int activity_recommend_button_margin_bottom=0x7f0c00a4;
    public static final int activity_recommend_button_margin_top=0x7f0c00a3;
    public static final int activity_search_height=0x7f0c00dc;
    public static final int activity_vertical_margin=0x7f0c0032;
    public static final int ad_cover_height=0x7f0c008b;
    public static final int aid_tab_button_height=0x7f0c00ce;
    public static final int aid_tab_button_width=0x7f0c00cd;
    public static final int aid_tab_width=0x7f0c00cf;
    public static final int aid_txt_margin_top=0x7f0c00cc;
    /**
     * The six app_ fields take the consecutive values 0x7f0c00ea through 0x7f0c00ef, though they
     * are listed in a different order.
     */
    public static final int app_cate_margin=0x7f0c00ef;
    public static final int app_diaglog_icon_width=0x7f0c00ea;
    public static final int app_dialog_download_button_height=0x7f0c00ec;
    public static final int app_dialog_download_button_width=0x7f0c00eb;
    public static final int app_dialog_margin_top=0x7f0c00ed;
    public static final int app_dialog_switch_radius=0x7f0c00ee;
    /**
     * The eight appcollectionitem_ fields occupy 0x7f0c00ae to 0x7f0c00b5. appcollectionitem_width
     * holds the lowest of them even though it is listed last.
     */
    public static final int appcollectionitem_appinfotext_size=0x7f0c00b4;
    public static final int appcollectionitem_appnametext_size=0x7f0c00b3;
    public static final int appcollectionitem_height=0x7f0c00af;
    public static final int appcollectionitem_imgview_height=0x7f0c00b1;
    public static final int appcollectionitem_imgview_margin=0x7f0c00b2;
    public static final int appcollectionitem_imgview_width=0x7f0c00b0;
    public static final int appcollectionitem_viewline_width=0x7f0c00b5;
    public static final int appcollectionitem_width=0x7f0c00ae;
    /**
     * The 16 appitem_ fields use 0x7f0c0091 through 0x7f0c00a0 with none skipped. They are
     * separate from the appitemlayout_ fields that follow, so changing one family leaves the other
     * untouched.
     */
    public static final int appitem_appinfotext_size=0x7f0c0098;
    public static final int appitem_appnametext_size=0x7f0c0097;
    public static final int appitem_button_height=0x7f0c009a;
    public static final int appitem_button_width=0x7f0c0099;
    public static final int appitem_height=0x7f0c0092;
    public static final int appitem_imgview_margin=0x7f0c0096;
    public static final int appitem_imgview_width=0x7f0c0095;
    public static final int appitem_margin=0x7f0c0093;
    public static final int appitem_progressbar_textsize=0x7f0c009b;
    public static final int appitem_star_height=0x7f0c009f;
    public static final int appitem_textview_margintop=0x7f0c00a0;
    public static final int appitem_textview_number_margin=0x7f0c009e;
    public static final int appitem_textview_number_textsize=0x7f0c009d;
    public static final int appitem_textview_number_width=0x7f0c009c;
    public static final int appitem_viewline_width=0x7f0c0094;
    public static final int appitem_width=0x7f0c0091;
    /**
     * The appitemlayout_ fields take 0x7f0c00a6 to 0x7f0c00ad. The gap between them and the
     * appitem_ range, 0x7f0c00a1 to 0x7f0c00a5, is filled by the activity_recommend_ fields above.
     */
    public static final int appitemlayout_appinfotext_size=0x7f0c00ac;
    public static final int appitemlayout_appnametext_size=0x7f0c00ab;
    public static final int appitemlayout_height=0x7f0c00a7;
    public static final int appitemlayout_imgview_margin=0x7f0c00aa;
    public static final int appitemlayout_imgview_width=0x7f0c00a9;
    public static final int appitemlayout_margin=0x7f0c00a8;
    public static final int appitemlayout_viewline_width=0x7f0c00ad;
    public static final int appitemlayout_width=0x7f0c00a6;
    public static final int applist_fragment_progressbar_width=0x7f0c00c7;
    /**
     * The applocal_ fields run from 0x7f0c00b6 to 0x7f0c00bb, starting directly after the
     * appcollectionitem_ range ends at 0x7f0c00b5.
     */
    public static final int applocal_editflag_margin=0x7f0c00ba;
    public static final int applocal_icon_background_width=0x7f0c00b7;
    public static final int applocal_icon_width=0x7f0c00b8;
    public static final int applocal_img_text_margin=0x7f0c00b9;
    public static final int applocal_layout_width=0x7f0c00b6;
    public static final int applocal_text_size=0x7f0c00bb;
    /**
     * avatar_badgeview_width (0x7f0c0048) and avatar_badgeview_height (0x7f0c0049) start a run of
     * values. It continues through actionBar_badgeview_size, actionbar_badge_margin and the three
     * massageCenterBadge fields, up to 0x7f0c004e.
     */
    public static final int avatar_badgeview_height=0x7f0c0049;
    public static final int avatar_badgeview_width=0x7f0c0048;
    public static final int bannerview_item_margin=0x7f0c00d1;
    public static final int bannerview_pagerView_margin=0x7f0c00d0;
    public static final int bottom_action_bar_height=0x7f0c00c6; //设置底部标签栏高
    public static final int bottom_red_button_height=0x7f0c0059;
    public static final int button_horizontal_margin=0x7f0c0064;
    public static final int category_item_height=0x7f0c008d;
    public static final int category_item_margin_left=0x7f0c008e;
    public static final int category_item_size=0x7f0c0080;
    public static final int center_margin_top=0x7f0c0066;
    public static final int change_password_inner_margin=0x7f0c0062;
    public static final int change_password_item_height=0x7f0c0063;
    public static final int change_password_margin_left=0x7f0c0061;
    public static final int circle_indicator_padding_bottom=0x7f0c008c;
    public static final int common_titlebar_height=0x7f0c0036;    //标题栏的高
    /**
     * common_titlebar_height, common_titlebar_icon_width and common_titlebar_icon_height take
     * 0x7f0c0036 to 0x7f0c0038, in that order.
     */
    public static final int common_titlebar_icon_height=0x7f0c0038;
    public static final int common_titlebar_icon_width=0x7f0c0037;
    public static final int course_detail_line_margin=0x7f0c005b;
    public static final int course_detail_out_padding=0x7f0c005c;
    public static final int course_detail_title_magin_bottom=0x7f0c005d;
    public static final int course_divider_ad_margin_bottom=0x7f0c006f;
    public static final int course_divider_height=0x7f0c006d;
    public static final int course_divider_margin_top=0x7f0c006e;
    public static final int course_item_padding=0x7f0c007b;
    public static final int course_item_width=0x7f0c0079;
    public static final int courselist_item_size=0x7f0c0081;//课程列表item的margin
    /**
     * The default_ indicator fields hold the top of the range, 0x7f0c00f8 to 0x7f0c0107.
     * default_title_indicator_top_padding, at 0x7f0c0107, is the largest value in this class.
     */
    public static final int default_circle_indicator_radius=0x7f0c00fb;
    public static final int default_circle_indicator_stroke_width=0x7f0c00fc;
    public static final int default_line_indicator_gap_width=0x7f0c00fe;
    public static final int default_line_indicator_line_width=0x7f0c00fd;
    public static final int default_line_indicator_stroke_width=0x7f0c00ff;
    public static final int default_page_number_indicator_bottom_padding=0x7f0c00fa;
    public static final int default_page_number_indicator_text_size=0x7f0c00f8;
    public static final int default_page_number_indicator_top_padding=0x7f0c00f9;
    public static final int default_title_indicator_clip_padding=0x7f0c0100;
    public static final int default_title_indicator_footer_indicator_height=0x7f0c0102;
    public static final int default_title_indicator_footer_indicator_underline_padding=0x7f0c0103;
    public static final int default_title_indicator_footer_line_height=0x7f0c0101;
    public static final int default_title_indicator_footer_padding=0x7f0c0104;
    public static final int default_title_indicator_text_size=0x7f0c0105;
    public static final int default_title_indicator_title_padding=0x7f0c0106;
    public static final int default_title_indicator_top_padding=0x7f0c0107;
    public static final int delete_item_width=0x7f0c0077;
    public static final int delete_parent_width=0x7f0c0078;
    /**
     * The four dialog_fixed_ fields take the consecutive values 0x7f0c002d to 0x7f0c0030, with the
     * width pair numbered before the height pair even though the height fields are listed first.
     */
    public static final int dialog_fixed_height_major=0x7f0c002f;   //屏幕长大于屏幕宽，下同
    public static final int dialog_fixed_height_minor=0x7f0c0030;
    public static final int dialog_fixed_width_major=0x7f0c002d;   // 屏幕改变时仍然是根据当前屏幕长宽匹配大小
    public static final int dialog_fixed_width_minor=0x7f0c002e;
    public static final int discover_course_item_width=0x7f0c007a;
    public static final int discuss_avatar_size=0x7f0c0069;
    public static final int discuss_icon_size=0x7f0c006c;
    public static final int discuss_item_padding=0x7f0c0074;
    public static final int discuss_lecture_button_height=0x7f0c0090;
    public static final int discuss_lecture_button_width=0x7f0c008f;
    public static final int discuss_line_margin=0x7f0c0068;
    public static final int discuss_padding=0x7f0c0070;
    /**
     * Every value here starts with 0x7f0c and so stays below 0x7fffffff, making each field a
     * positive int. As a decimal, dp_40 is 2131492915: 0x7f0c0000 is 2131492864, and 0x33 adds 51.
     */
    public static final int dp_40=0x7f0c0033;
    public static final int drawer_item_size=0x7f0c0083;
    public static final int drawer_list_item_text_size=0x7f0c0082;
    public static final int edit_max_height=0x7f0c0067;//编辑框最大高度
    public static final int evaluate_dialog_radius=0x7f0c005a;
    public static final int evaluate_dimen_size=0x7f0c006a;
    public static final int fast_scroll_padding_right=0x7f0c00c5;
    public static final int gap_image_reflection=0x7f0c00e9;
    public static final int guide4_button_margin_top=0x7f0c00f7;
    public static final int guide4_layout_margin_top=0x7f0c00f6;
    public static final int guide_layout_margin_left=0x7f0c00f4;
    public static final int guide_layout_margin_top=0x7f0c00f3;
    public static final int guide_phone_margin_top=0x7f0c00f5;
    public static final int guide_text_margin=0x7f0c00f2;
    public static final int guide_text_margin_top=0x7f0c00f1;
    public static final int hc_text_margin=0x7f0c00e3;
    public static final int hc_text_width=0x7f0c00e4;
    public static final int keyshare_download_checkmark_area=0x7f0c00f0;//下载管理的下载完成对号区域
    public static final int lecture_list_item_height=0x7f0c0051;
    public static final int lecture_study_title_height=0x7f0c0035;
    public static final int list_separator_container_padding_left=0x7f0c00c4;
    public static final int list_separator_min_height=0x7f0c00c3;
    public static final int list_separator_padding_left_right=0x7f0c00c2;
    public static final int loading_view_progressbar_size=0x7f0c0071;
    public static final int massageCenterBadgeHeight=0x7f0c004d;
    public static final int massageCenterBadgeMarginRight=0x7f0c004e;
    public static final int massageCenterBadgeWidth=0x7f0c004c;
    public static final int max_ad_title_length=0x7f0c008a; // ListView上面的的广告标题最大的字符串
    public static final int min_header_height=0x7f0c007d;
    public static final int my_course_divider_top=0x7f0c0072;
    public static final int my_course_top=0x7f0c0089;
    public static final int normal_button_height=0x7f0c0065;
    public static final int personalCenter_item_height=0x7f0c0050;
    public static final int personalCenter_margin=0x7f0c004f;
    public static final int personal_center_userName_max_width=0x7f0c0075;
    public static final int personal_center_userName_max_width_verifyed=0x7f0c0076;
    /**
     * The ten player_ fields cover 0x7f0c003e to 0x7f0c0047. The _min icon sizes, 0x7f0c003e and
     * 0x7f0c003f, sit just below the plain icon sizes at 0x7f0c0040 and 0x7f0c0041.
     */
    public static final int player_gesture_image_height=0x7f0c0045;
    public static final int player_gesture_image_width=0x7f0c0044;
    public static final int player_icon_height=0x7f0c0041;
    public static final int player_icon_height_min=0x7f0c003f;
    public static final int player_icon_width=0x7f0c0040;
    public static final int player_icon_width_min=0x7f0c003e;
    public static final int player_loading_progressbar_height=0x7f0c0047;
    public static final int player_loading_progressbar_width=0x7f0c0046;
    public static final int player_timer_text_size=0x7f0c0042;
    public static final int player_title_text_size=0x7f0c0043;
    /**
     * popupwindow_ (0x7f0c00e1 and 0x7f0c00e2) and popwin_ (0x7f0c00e5 to 0x7f0c00e7) are separate
     * field families with separate values. The hc_ fields fall between them numerically.
     */
    public static final int popupwindow_margin=0x7f0c00e2;
    public static final int popupwindow_width=0x7f0c00e1;
    public static final int popwin_all_height=0x7f0c00e7; //popWindow的高
    public static final int popwin_all_width=0x7f0c00e6;
    public static final int popwin_more_width=0x7f0c00e5;
    public static final int provide_course_margin=0x7f0c007c;
    public static final int provider_icon_size=0x7f0c0060;
    public static final int relative_course_item_height=0x7f0c005e;
    public static final int relative_course_viewPager_height=0x7f0c0073;
    public static final int relative_course_viewPager_inner_margin=0x7f0c005f;
    public static final int scroll_header_margin_top=0x7f0c007e;
    public static final int search_go_btn_padding=0x7f0c007f;
    /**
     * The settings_ fields take 0x7f0c0053 to 0x7f0c0058 in the order height, margin_top,
     * margin_left_small, margin_left, margin_right, pading_top.
     */
    public static final int settings_height=0x7f0c0053;
    public static final int settings_margin_left=0x7f0c0056;
    public static final int settings_margin_left_small=0x7f0c0055;
    public static final int settings_margin_right=0x7f0c0057;
    public static final int settings_margin_top=0x7f0c0054;
    public static final int settings_pading_top=0x7f0c0058;
    public static final int switch_offset=0x7f0c00e8;
    /**
     * tab_height, tab_padding_left_right and tab_padding_top_bottom count down from 0x7f0c00be to
     * 0x7f0c00bc as listed.
     */
    public static final int tab_height=0x7f0c00be;
    public static final int tab_padding_left_right=0x7f0c00bd;
    public static final int tab_padding_top_bottom=0x7f0c00bc;
    /**
     * The five textSize_ fields run from 0x7f0c0084 to 0x7f0c0088, going xs, s, sm, m, l.
     * text_size_micro is a separate field at 0x7f0c00bf.
     */
    public static final int textSize_l=0x7f0c0088;
    public static final int textSize_m=0x7f0c0087;
    public static final int textSize_s=0x7f0c0085;
    public static final int textSize_sm=0x7f0c0086;
    public static final int textSize_xs=0x7f0c0084;
    public static final int text_size_micro=0x7f0c00bf;
    /**
     * The 28 upomp_lthj_ fields hold the lowest values in this class, 0x7f0c0000 through
     * 0x7f0c001b, each used once. upomp_lthj_lineframe_h is the smallest, at 0x7f0c0000.
     */
    public static final int upomp_lthj_big_button_textsize=0x7f0c0006;
    public static final int upomp_lthj_imgViewCheck_height=0x7f0c0019;
    public static final int upomp_lthj_imgViewCheck_width=0x7f0c0018;
    public static final int upomp_lthj_infobutton_h=0x7f0c0011;
    public static final int upomp_lthj_infobutton_margin=0x7f0c0012;
    public static final int upomp_lthj_infobutton_w=0x7f0c0010;
    public static final int upomp_lthj_input_h=0x7f0c0004;
    public static final int upomp_lthj_key_letter_btn_width=0x7f0c0016;
    public static final int upomp_lthj_keyboard_fontsize=0x7f0c0014;
    public static final int upomp_lthj_keyboard_padding=0x7f0c0017;
    public static final int upomp_lthj_lineframe_h=0x7f0c0000;
    public static final int upomp_lthj_lineframe_image_pad=0x7f0c0002;
    public static final int upomp_lthj_lineframe_image_w=0x7f0c0001;
    public static final int upomp_lthj_lineframe_text_pad=0x7f0c0003;
    public static final int upomp_lthj_lineframe_textsize=0x7f0c0008;
    public static final int upomp_lthj_listview_item_h=0x7f0c0013;
    public static final int upomp_lthj_logo_w=0x7f0c0005;
    public static final int upomp_lthj_margin_bottom=0x7f0c000f;
    public static final int upomp_lthj_margin_left=0x7f0c000d;
    public static final int upomp_lthj_margin_right=0x7f0c000e;
    public static final int upomp_lthj_margin_top=0x7f0c000c;
    public static final int upomp_lthj_num_sign_keyboard_padding=0x7f0c0015;
    public static final int upomp_lthj_pad_left=0x7f0c0009;
    public static final int upomp_lthj_pad_right=0x7f0c000a;
    public static final int upomp_lthj_pad_top=0x7f0c000b;
    public static final int upomp_lthj_progressBar_size=0x7f0c001a;
    public static final int upomp_lthj_small_button_textsize=0x7f0c0007;
    public static final int upomp_lthj_supportcard_padding=0x7f0c001b;
    /**
     * vai_indicator_marginTop, vai_indicator_marginbottom and vai_indicator_height take 0x7f0c00c8
     * to 0x7f0c00ca in that order, and vg_grid_divider_thickness follows at 0x7f0c00cb.
     */
    public static final int vai_indicator_height=0x7f0c00ca;
    public static final int vai_indicator_marginTop=0x7f0c00c8;
    public static final int vai_indicator_marginbottom=0x7f0c00c9;
    public static final int vg_grid_divider_thickness=0x7f0c00cb;
    public static final int viewpager_margin_stroke_width=0x7f0c00c1;
    public static final int viewpager_margin_width=0x7f0c00c0;
    /**
     * The five xlistview_ fields count down from 0x7f0c003d to 0x7f0c0039 as listed, so their
     * values run opposite to their name order.
     */
    public static final int xlistview_footer_height=0x7f0c003d;
    public static final int xlistview_header_height=0x7f0c003c;
    public static final int xlistview_imageview_height=0x7f0c003b;
    public static final int xlistview_imageview_width=0x7f0c003a;
    public static final int xlistview_progressbar_width=0x7f0c0039;
}
