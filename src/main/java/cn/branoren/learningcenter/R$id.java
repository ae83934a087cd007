/*
 * Holds a flat table of named integer identifiers, each a public static final int whose
 * hexadecimal literal has the high part 0x7f08 and a varying low part. There are no methods and no
 * instance state, so other code reads the constants through the class name. Because each field is
 * a compile-time constant, any of them can appear directly as a case label in a switch over an
 * int. Names are case-sensitive and must be matched exactly. The order of declarations has no
 * bearing on the values, which jump about rather than rising down the list.
 */
package cn.branoren.learningcenter;

/**
 * Every member is static and initialised from a literal, so there is no setup order to respect,
 * and reading one constant never depends on another. Nothing here maps a value back to its name. A
 * reverse lookup would have to scan the public fields, for example with reflection through
 * getFields, and compare each int against the one being sought.
 */
public final class R$id {
  /**
   * To turn a literal here into decimal, add its low part to 0x7f080000, which is 2131230720 (127
   * × 16777216 + 8 × 65536). For this field the low part 0x197 is 407, so a decimal 2131231127
   * seen in a log or a debugger belongs to this constant. The leading byte 0x7f is below 0x80, so
   * every value in this class is a positive int.
   */
  public static final int AlipayTitle = 0x7f080197;
  /**
   * Mixed-case names such as this one sit beside lower-case ones like cropimageview, which holds
   * 0x7f080142 against 0x7f0801ed here. They are separate constants. Because Java identifiers are
   * case-sensitive, a caller must use the exact spelling it means.
   */
  public static final int CropOverlayView = 0x7f0801ed;
  /**
   * FILL holds 0x7f0800d0 and STROKE holds 0x7f0800cf, adjacent values declared in the opposite
   * order. Adjacency of values tells nothing about which name is reached. Stepping from one
   * constant to another by adding or subtracting one is not a reliable way to find a related
   * field.
   */
  public static final int FILL = 0x7f0800d0;
  public static final int ImageView_image = 0x7f0801ec;
  public static final int STROKE = 0x7f0800cf;
  /**
   * As a constant variable, this field, like every other here, can serve directly as a case label.
   * One switch over an incoming int can therefore tell many of these ids apart without a chain of
   * if comparisons.
   */
  public static final int ShowAllCourseSwitch = 0x7f0801f6;
  /**
   * The three about_ constants use the consecutive low parts 0x118, 0x119 and 0x11a, yet the one
   * declared first holds the highest of them. Even within a small group, declaration order and
   * numeric order differ.
   */
  public static final int about_welsadex_motto = 0x7f08011a;
  public static final int about_logo = 0x7f080118;
  public static final int about_version_code_textview = 0x7f080119;
  /**
   * The account_ group is spread over unrelated ranges. account is 0x2bf and account_hint 0x2be,
   * while account_amount_layout is 0x26f and account_amount_textview 0x120. A shared prefix
   * implies nothing about nearby values, so no range test over these numbers can pick out the
   * group.
   */
  public static final int account = 0x7f0802bf;
  public static final int account_amount_layout = 0x7f08026f;
  public static final int account_amount_textview = 0x7f080120;
  public static final int account_balance_text = 0x7f080271;
  public static final int account_balance_text_tip = 0x7f080270;
  public static final int account_hint = 0x7f0802be;
  public static final int account_not_verify_view = 0x7f080172;
  public static final int account_redenvelope_amount = 0x7f080178;
  /**
   * The action_bar_ and action_ constants mostly fall in the low parts 0x0e3 to 0x0ee, with
   * outliers such as action_websearch at 0x31b. Each name has its own literal, so renaming or
   * removing one affects only the callers that spell that name.
   */
  public static final int action_bar = 0x7f0800e5;
  public static final int action_bar_activity_content = 0x7f0800ca;
  public static final int action_bar_container = 0x7f0800e4;
  public static final int action_bar_overlay_layout = 0x7f0800e8;
  public static final int action_bar_root = 0x7f0800e3;
  public static final int action_bar_subtitle = 0x7f0800ec;
  public static final int action_bar_title = 0x7f0800eb;
  public static final int action_context_bar = 0x7f0800e6;
  public static final int action_menu_divider = 0x7f0800cb;
  public static final int action_menu_presenter = 0x7f0800cc;
  public static final int action_mode_close_button = 0x7f0800ed;
  public static final int action_websearch = 0x7f08031b;
  public static final int actionbar_default_textview_store = 0x7f080112;
  public static final int actionbar_editapp_cancel = 0x7f080116;
  public static final int actionbar_editapp_uninstall = 0x7f080115;
  public static final int activity_appcollectionlist_listview = 0x7f08011b;
  public static final int activity_applist_content = 0x7f08011c;
  public static final int activity_applist_listview = 0x7f08011d;
  public static final int activity_chooser_view_content = 0x7f0800ee;
  /**
   * ad_course_cover (0x193) and ad_title (0x194) are adjacent, while ad_progressbar,
   * add_exception_layout, ad_rootlayout and add_txt_appdetail take 0x19f to 0x1a2. The add_ and
   * ad_ prefixes are different names, and a text search for one will not find the other.
   */
  public static final int ad_course_cover = 0x7f080193;
  public static final int ad_progressbar = 0x7f08019f;
  public static final int ad_rootlayout = 0x7f0801a1;
  public static final int ad_title = 0x7f080194;
  public static final int add_evaluate_view = 0x7f08023c;
  public static final int add_exception_layout = 0x7f0801a0;
  public static final int add_txt_appdetail = 0x7f0801a2;
  public static final int adt_edit = 0x7f080114;
  /**
   * Within the aid_ group, each label field and its value field are distinct constants.
   * aid_txt_size_name is 0x19b and aid_txt_size is 0x19e; _type_name is 0x199 against _type 0x19c;
   * _version_name is 0x19a against _version 0x19d. Both partners are plain ints, so swapping one
   * for the other compiles and only misbehaves at run time.
   */
  public static final int aid_detail = 0x7f0801b2;
  public static final int aid_download_button = 0x7f0801ac;
  public static final int aid_download_total_number = 0x7f0801ae;
  public static final int aid_img_icon = 0x7f0801ab;
  public static final int aid_picture_and_detail_content = 0x7f0801b3;
  public static final int aid_radiogroup = 0x7f0801b0;
  public static final int aid_ratingBar = 0x7f0801ad;
  public static final int aid_screenshot = 0x7f0801b1;
  public static final int aid_txt_appname = 0x7f0801af;
  public static final int aid_txt_size = 0x7f08019e;
  public static final int aid_txt_size_name = 0x7f08019b;
  public static final int aid_txt_type = 0x7f08019c;
  public static final int aid_txt_type_name = 0x7f080199;
  public static final int aid_txt_version = 0x7f08019d;
  public static final int aid_txt_version_name = 0x7f08019a;
  /**
   * This field (0x16e) and its _radiobutton partner (0x175) are separate ids, as are the pair at
   * 0x16f and 0x176 just below. Code reacting to a choice has to compare against the same constant
   * that the source carries, since the int type cannot tell a container id from a button id.
   */
  public static final int alipay = 0x7f08016e;
  public static final int alipay_radiobutton = 0x7f080175;
  public static final int all = 0x7f0800d1;
  /**
   * always, ifRoom, never, withText and collapseActionView form the run 0x0be to 0x0c2 (never
   * 0x0be, ifRoom 0x0bf, always 0x0c0, withText 0x0c1, collapseActionView 0x0c2), though they are
   * declared far apart. These are plain ids, not bit flags. For example, never | ifRoom is
   * 0x7f0800be | 0x7f0800bf = 0x7f0800bf, which is just ifRoom again.
   */
  public static final int always = 0x7f0800c0;
  public static final int appIcon = 0x7f08022c;
  public static final int app_update = 0x7f08031d;
  public static final int appcollectionitem_iamgeview_logo = 0x7f0801b6;
  public static final int appitem_button_download = 0x7f0801aa;
  public static final int appitem_iamgeview_logo = 0x7f0801a5;
  public static final int appitem_linearlayout_text = 0x7f0801a6;
  public static final int appitem_ratingbar = 0x7f0801a8;
  public static final int appitem_rootlayout = 0x7f0801a3;
  public static final int appitem_textview_appname = 0x7f0801a7;
  public static final int appitem_textview_detail = 0x7f0801a9;
  public static final int appitem_textview_number = 0x7f0801a4;
  public static final int applaud_view = 0x7f08020f;
  public static final int auth_button = 0x7f08010f;
  public static final int auth_code = 0x7f08010d;
  public static final int auth_phone_hint = 0x7f08010c;
  public static final int auth_resent = 0x7f08010e;
  /**
   * avatar_bar is 0x2db and avatar_image 0x26d, far apart despite the shared word. Treat each as
   * an independent value, not as an offset from the other.
   */
  public static final int avatar_bar = 0x7f0802db;
  public static final int avatar_image = 0x7f08026d;
  public static final int avpfi_image = 0x7f080191;
  public static final int avpfi_loading = 0x7f080192;
  public static final int balance_data_view = 0x7f08011f;
  /**
   * The balance_pay_ constants run 0x1b9 to 0x1bc (layout, type, amount, time).
   * balance_pay_checkbox is 0x169 and balance_textview 0x16a, so names sharing a long prefix can
   * still lie in different ranges.
   */
  public static final int balance_pay_amount = 0x7f0801bb;
  public static final int balance_pay_checkbox = 0x7f080169;
  public static final int balance_pay_layout = 0x7f0801b9;
  public static final int balance_pay_time = 0x7f0801bc;
  public static final int balance_pay_type = 0x7f0801ba;
  public static final int balance_textview = 0x7f08016a;
  /**
   * beginning, middle and end hold 0x0c6, 0x0c7 and 0x0c8, with none just below at 0x0c5. These
   * short generic names are class members. Under a static import, a local variable called end or
   * none would shadow the field, so qualified access through the class name avoids picking up the
   * wrong value.
   */
  public static final int beginning = 0x7f0800c6;
  public static final int black = 0x7f0801bd;
  public static final int bottom = 0x7f0800e1;
  public static final int bottom_layout = 0x7f0801f1;
  public static final int boutique_listView = 0x7f080248;
  public static final int boutique_viewpager = 0x7f0801c2;
  public static final int bt_lecture = 0x7f08020d;
  public static final int btn_refresh = 0x7f080198;
  public static final int button = 0x7f0802c6;
  public static final int button_categoryname = 0x7f08013e;
  public static final int button_confirm = 0x7f080291;
  public static final int button_coursename = 0x7f080141;
  public static final int button_use = 0x7f080110;
  public static final int cateItem_Icon = 0x7f0801c4;
  public static final int cateItem_TextView = 0x7f0801c5;
  public static final int cateItem_root = 0x7f0801c3;
  public static final int category_list_item_ll = 0x7f0801c6;
  public static final int category_listview = 0x7f080249;
  public static final int category_textView = 0x7f0801c7;
  /**
   * checkbox, radio, shortcut and edit_query hold 0x0f7, 0x0f9, 0x0f8 and 0x0fa, inside the run
   * that begins with the action_ fields. They are distinct from longer names such as
   * balance_pay_checkbox (0x169) and downlaod_item_checkbox (0x224), which callers must spell
   * exactly as declared.
   */
  public static final int checkbox = 0x7f0800f7;
  public static final int circleindicator = 0x7f080143;
  /**
   * clickRemove, flingRemove, onDown, onMove and onLongPress take 0x0d3 to 0x0d7, with onMove
   * (0x0d6) numerically before onLongPress (0x0d7) though declared after it. onTouch, by contrast,
   * is 0x7f080001, next to on and off at the very bottom of the range.
   */
  public static final int clickRemove = 0x7f0800d3;
  public static final int collapseActionView = 0x7f0800c2;
  public static final int comment_content = 0x7f0802ad;
  public static final int comment_imageView = 0x7f08023a;
  public static final int comment_name = 0x7f0802aa;
  public static final int comment_portrait = 0x7f0802a8;
  public static final int comment_rate = 0x7f0802ac;
  public static final int comment_right_rl = 0x7f0802a9;
  public static final int comment_time = 0x7f0802ab;
  /**
   * The common_title_bar_ trio takes 0x1c8 to 0x1ca (back_view, back_btn, title), and the confirm_
   * dialog fields follow at 0x1cb to 0x1ce (title, content, confirm, cancel). confirm_new_password
   * (0x2c4) and confirm_password (0x2c5) share the prefix but not that range.
   */
  public static final int common_title_bar_back_btn = 0x7f0801c9;
  public static final int common_title_bar_back_view = 0x7f0801c8;
  public static final int common_title_bar_title = 0x7f0801ca;
  public static final int confirm_cancel = 0x7f0801ce;
  public static final int confirm_confirm = 0x7f0801cd;
  public static final int confirm_content = 0x7f0801cc;
  public static final int confirm_new_password = 0x7f0802c4;
  public static final int confirm_password = 0x7f0802c5;
  public static final int confirm_title = 0x7f0801cb;
  public static final int content = 0x7f0801be;
  public static final int content_frame = 0x7f08015b;
  public static final int content_hint_text = 0x7f0801cf;
  /**
   * course_evaluate_indicator (0x12e) sits inside the course_introduce_ run of 0x123 to 0x12d,
   * right after course_introduce_course_title, while course_introduce_data lies outside it at
   * 0x1d1. Group membership by prefix and by value do not coincide here.
   */
  public static final int course_evaluate_indicator = 0x7f08012e;
  public static final int course_introduce_bottom_enroll = 0x7f080125;
  public static final int course_introduce_course_title = 0x7f08012d;
  public static final int course_introduce_cover_layout = 0x7f08012a;
  public static final int course_introduce_data = 0x7f0801d1;
  public static final int course_introduce_enroll_layout = 0x7f080124;
  public static final int course_introduce_in_app_price = 0x7f080126;
  public static final int course_introduce_original_price = 0x7f080127;
  public static final int course_introduce_player_ready_to_playe_view = 0x7f08012b;
  public static final int course_introduce_root_view = 0x7f080123;
  public static final int course_introduce_title_layout = 0x7f08012c;
  public static final int course_introduce_viewpager = 0x7f080128;
  public static final int course_layout = 0x7f0802d0;
  public static final int course_layout2 = 0x7f0802d1;
  public static final int course_list_provider_icon = 0x7f0801ea;
  public static final int course_list_provider_title = 0x7f0801eb;
  public static final int course_name = 0x7f0801e2;
  /**
   * The course_study_ fields occupy 0x132 to 0x13c, from root_view at 0x132 up to title at 0x13c.
   * The cover image view (0x13a) comes before the title layout (0x13b), so again the value order
   * is not the order in which the names are declared.
   */
  public static final int course_study_continue = 0x7f080135;
  public static final int course_study_continue_layout = 0x7f080133;
  public static final int course_study_continue_view = 0x7f080134;
  public static final int course_study_course_cover_imageview = 0x7f08013a;
  public static final int course_study_course_title = 0x7f08013c;
  public static final int course_study_header = 0x7f080139;
  public static final int course_study_last_study_lecture_title = 0x7f080136;
  public static final int course_study_root_view = 0x7f080132;
  public static final int course_study_shadow_view = 0x7f080137;
  public static final int course_study_title_layout = 0x7f08013b;
  public static final int course_study_viewpager = 0x7f080138;
  public static final int courseitem_viewgroup = 0x7f0802f3;
  public static final int cropimageview = 0x7f080142;
  public static final int da_actionbar_download = 0x7f080221;
  public static final int da_actionbar_editapp = 0x7f080220;
  public static final int da_listview = 0x7f08021f;
  public static final int dataView = 0x7f0801b7;
  public static final int data_view = 0x7f08012f;
  /**
   * Prefixes differing by one letter name different ids. ddic_applaud is 0x210 and dic_applaud
   * 0x216; ddic_clear is 0x212 and dic_clear 0x21a. A caller that drops or adds a d still compiles
   * but addresses another element.
   */
  public static final int ddh_time = 0x7f08020a;
  public static final int ddic_applaud = 0x7f080210;
  public static final int ddic_applaud_textview = 0x7f080211;
  public static final int ddic_clear = 0x7f080212;
  public static final int ddic_time = 0x7f08020e;
  public static final int ddic_user_avatar = 0x7f08020b;
  public static final int ddic_username = 0x7f08020c;
  public static final int ddv_listview = 0x7f08021e;
  public static final int debug_settings = 0x7f08018e;
  public static final int default_activity_button = 0x7f0800f1;
  /**
   * The delete_ fields scatter widely: delete_edittext 0x0db, delete_editext_button 0x0dc,
   * delete_all_edittext 0x109, delete_all_edittext_userName 0x154, delete_all_edittext_confirm
   * 0x304 and delete_course 0x31f. Both spellings, editext and edittext, occur, and each must be
   * used as written.
   */
  public static final int delete_all_edittext = 0x7f080109;
  public static final int delete_all_edittext_confirm = 0x7f080304;
  public static final int delete_all_edittext_userName = 0x7f080154;
  public static final int delete_course = 0x7f08031f;
  public static final int delete_editext_button = 0x7f0800dc;
  public static final int delete_edittext = 0x7f0800db;
  public static final int description = 0x7f08022e;
  /**
   * Each detail_Layout_ field sits one above its bare partner: summary 0x1d2 and
   * detail_Layout_summary 0x1d3, goal 0x1d4 and 0x1d5, listener 0x1d6 and 0x1d7, preparation 0x1d8
   * and detail_Layout_prearation 0x1d9, level 0x1da and 0x1db. The two spellings preparation and
   * prearation are separate names. That offset is only how these literals line up and is not a
   * rule any code here enforces.
   */
  public static final int detail_Layout_goal = 0x7f0801d5;
  public static final int detail_Layout_level = 0x7f0801db;
  public static final int detail_Layout_listener = 0x7f0801d7;
  public static final int detail_Layout_prearation = 0x7f0801d9;
  public static final int detail_Layout_provider = 0x7f0801dc;
  public static final int detail_Layout_summary = 0x7f0801d3;
  /**
   * The dialog_ fields split into ranges: dialog_indicator (0x130) and dialog_viewpager (0x131)
   * sit near the course screens, while title, divider, message, content_view and button_group run
   * 0x1f9 to 0x1fd, and the instructor ones 0x201, 0x208 and 0x209. dialog alone is 0x0c3.
   */
  public static final int dg_ins_header_rl = 0x7f080203;
  public static final int dialog = 0x7f0800c3;
  public static final int dialog_button_group = 0x7f0801fd;
  public static final int dialog_content_view = 0x7f0801fc;
  public static final int dialog_divider = 0x7f0801fa;
  public static final int dialog_indicator = 0x7f080130;
  public static final int dialog_instructor_listView = 0x7f080208;
  public static final int dialog_instructor_progressbar = 0x7f080209;
  public static final int dialog_instructor_rootview = 0x7f080201;
  public static final int dialog_message = 0x7f0801fb;
  public static final int dialog_split_v = 0x7f0801ff;
  public static final int dialog_title = 0x7f0801f9;
  public static final int dialog_viewpager = 0x7f080131;
  public static final int dic_applaud = 0x7f080216;
  public static final int dic_applaud_textview = 0x7f080217;
  public static final int dic_clear = 0x7f08021a;
  public static final int dic_comment = 0x7f080218;
  public static final int dic_comment_textview = 0x7f080219;
  /**
   * useLogo, showHome, homeAsUp, showTitle, showCustom and disableHome take 0x0b8 to 0x0bd in that
   * order. Like the ifRoom group, they are ids, not flags. For example, showHome | homeAsUp =
   * 0x0b9 | 0x0ba = 0x0bb, which is showTitle, so combining them bitwise silently yields another
   * constant.
   */
  public static final int disableHome = 0x7f0800bd;
  public static final int discover_course_indicator = 0x7f08024a;
  public static final int discover_course_viewpager = 0x7f08024b;
  public static final int discuss_Head_comment_input = 0x7f080233;
  public static final int discuss_Head_push_comment = 0x7f080232;
  public static final int discuss_Head_user = 0x7f080231;
  public static final int dl_listview = 0x7f08021b;
  /**
   * This name is spelled downlaod_ while its neighbours use download_item_ (icon 0x222,
   * operate_item 0x223, linearLayout 0x225 and so on). A search or autocomplete on download_item_
   * will miss it, so it must be referenced exactly as declared.
   */
  public static final int downlaod_item_checkbox = 0x7f080224;
  public static final int download_item_app_name = 0x7f080226;
  public static final int download_item_icon = 0x7f080222;
  public static final int download_item_linearLayout = 0x7f080225;
  public static final int download_item_operate_item = 0x7f080223;
  public static final int download_item_progress = 0x7f080228;
  public static final int download_item_state = 0x7f080227;
  public static final int download_title_back = 0x7f080111;
  public static final int download_title_text = 0x7f080113;
  public static final int downloads = 0x7f08031e;
  public static final int drawerItem_icon = 0x7f080229;
  public static final int drawerItem_textview = 0x7f08022a;
  public static final int drawer_info = 0x7f08015d;
  public static final int drawer_layout = 0x7f08015a;
  public static final int drawer_list = 0x7f080160;
  public static final int dropdown = 0x7f0800c4;
  /**
   * eDialog_ and eFrag_ use a capital letter after the first character, and editTextUserName mixes
   * case too. In Java, eDialog_cancel and edialog_cancel would be different identifiers, so only
   * the spelling shown here resolves.
   */
  public static final int eDialog_cancel = 0x7f080235;
  public static final int eDialog_commit = 0x7f080236;
  public static final int eDialog_editext = 0x7f080234;
  public static final int eFrag_data = 0x7f080237;
  public static final int editTextUserName = 0x7f080302;
  public static final int edit_layout_viewGroup = 0x7f08021d;
  public static final int edit_query = 0x7f0800fa;
  public static final int edittext_categoryname = 0x7f08013d;
  public static final int edittext_courseid = 0x7f080140;
  public static final int edittext_coursetitle = 0x7f08013f;
  public static final int edittext_invite = 0x7f080290;
  public static final int email_button = 0x7f0802bb;
  public static final int email_editText = 0x7f0802b9;
  public static final int email_hint = 0x7f0802ba;
  public static final int end = 0x7f0800c8;
  public static final int envelope_data_view = 0x7f080177;
  /**
   * The evaluate_ fields run mostly from 0x238 to 0x244 (listview, header_view, add_text,
   * add_imageView, data, button, ViewPager), interleaved with comment_imageView 0x23a,
   * total_number 0x23b and add_evaluate_view 0x23c. A prefix does not mark a contiguous block.
   */
  public static final int evaluate_ViewPager = 0x7f080244;
  public static final int evaluate_add_imageView = 0x7f08023e;
  public static final int evaluate_add_text = 0x7f08023d;
  public static final int evaluate_button = 0x7f080243;
  public static final int evaluate_data = 0x7f080242;
  public static final int evaluate_header_view = 0x7f080239;
  public static final int evaluate_listview = 0x7f080238;
  public static final int exchange_btn = 0x7f080179;
  public static final int exit_button = 0x7f080275;
  public static final int expand_activities_button = 0x7f0800ef;
  public static final int expand_collapse = 0x7f0800d9;
  public static final int expand_footer = 0x7f0800da;
  public static final int expand_text_view = 0x7f080246;
  public static final int expandable_text = 0x7f0800d8;
  public static final int expanded_menu = 0x7f0800f6;
  public static final int eye_editext_Toggle = 0x7f0800de;
  public static final int eye_edittext = 0x7f0800dd;
  public static final int feedback_contact_editText = 0x7f08030d;
  public static final int feedback_editText = 0x7f08030c;
  public static final int flingRemove = 0x7f0800d4;
  public static final int fn_listview = 0x7f080269;
  public static final int fn_progressbar = 0x7f08026a;
  public static final int footer = 0x7f0800d2;
  public static final int forgetpasswordtextview = 0x7f080156;
  /**
   * Each gender choice has a label id and a toggle id one apart: gender_man 0x28c and
   * gender_Toggle_man 0x28d, gender_woman 0x28e and gender_Toggle_woman 0x28f. gender (0x2e3) and
   * gender_bar (0x2e2) belong to a separate profile range near nickname and job.
   */
  public static final int gender = 0x7f0802e3;
  public static final int gender_Toggle_man = 0x7f08028d;
  public static final int gender_Toggle_woman = 0x7f08028f;
  public static final int gender_bar = 0x7f0802e2;
  public static final int gender_man = 0x7f08028c;
  public static final int gender_woman = 0x7f08028e;
  public static final int goal = 0x7f0801d4;
  public static final int gridlistItem = 0x7f0802f9;
  public static final int gridview = 0x7f0802b4;
  /**
   * The guide1_item numbers do not follow the values. item2 is 0x24f, item1 0x250, item7 0x251,
   * item3 0x252, item4 0x253, item6 0x254, item8 0x255 and item5 0x256. Computing an id as a base
   * plus an item index would reach the wrong field, so each one has to be named.
   */
  public static final int guide1_item1 = 0x7f080250;
  public static final int guide1_item2 = 0x7f08024f;
  public static final int guide1_item3 = 0x7f080252;
  public static final int guide1_item4 = 0x7f080253;
  public static final int guide1_item5 = 0x7f080256;
  public static final int guide1_item6 = 0x7f080254;
  public static final int guide1_item7 = 0x7f080251;
  public static final int guide1_item8 = 0x7f080255;
  /**
   * The guide2_, guide3_ and guide4_ fields sit in three runs (0x259 to 0x25a, 0x25c to 0x25d,
   * 0x25f to 0x263), each just above its guide_root constant at 0x258, 0x25b and 0x25e.
   * guide_item7_right (0x257) falls between the guide1 run and guide_root2.
   */
  public static final int guide2_phone = 0x7f080259;
  public static final int guide2_search = 0x7f08025a;
  public static final int guide3_item1 = 0x7f08025c;
  public static final int guide3_item3 = 0x7f08025d;
  public static final int guide4_button = 0x7f080263;
  public static final int guide4_content = 0x7f08025f;
  public static final int guide4_head = 0x7f080262;
  public static final int guide4_item1 = 0x7f080260;
  public static final int guide4_item3 = 0x7f080261;
  public static final int guide_content = 0x7f08024e;
  public static final int guide_item7_right = 0x7f080257;
  public static final int guide_root1 = 0x7f08024c;
  public static final int guide_root2 = 0x7f080258;
  public static final int guide_root3 = 0x7f08025b;
  public static final int guide_root4 = 0x7f08025e;
  public static final int guide_title = 0x7f08024d;
  public static final int header = 0x7f080129;
  public static final int header_data_size = 0x7f080309;
  public static final int header_length = 0x7f080308;
  public static final int header_num_lectures = 0x7f080307;
  public static final int headview = 0x7f0801c1;
  public static final int home = 0x7f0800c9;
  public static final int homeAsUp = 0x7f0800ba;
  public static final int icon = 0x7f0800f4;
  public static final int ifRoom = 0x7f0800bf;
  public static final int image = 0x7f0800f0;
  public static final int image2 = 0x7f0800f2;
  public static final int imageview = 0x7f0801e1;
  public static final int indicator = 0x7f0801b4;
  public static final int ins_header_detailintro = 0x7f080207;
  public static final int ins_header_intro = 0x7f080206;
  public static final int ins_header_name = 0x7f080205;
  public static final int institution_name = 0x7f0801e4;
  public static final int instructor_layout = 0x7f0801e3;
  public static final int introduce_title = 0x7f0801df;
  public static final int invalid_price = 0x7f0801e9;
  public static final int item_rootview = 0x7f0802fd;
  public static final int iv_instructor_header = 0x7f080204;
  public static final int iv_user_icon = 0x7f080213;
  public static final int job = 0x7f0802e1;
  public static final int job_bar = 0x7f0802df;
  public static final int job_hint = 0x7f0802e0;
  public static final int layout_exception_warnning_hint = 0x7f080293;
  public static final int layout_exception_warnning_refresh = 0x7f080294;
  public static final int layout_exception_warnning_title = 0x7f080292;
  /**
   * Each learn_ field has a twin ending in 2, 0x3d (61) higher: learn_icon 0x295 and learn_icon2
   * 0x2d2 (0x295 + 0x3d = 0x2d2), course_name 0x296 and 0x2d3, flag 0x298 and 0x2d5, setting 0x29c
   * and 0x2d9. progress_hint and progress_hint2 (0x29a and 0x2d7) follow the same step. The step
   * is a property of these literals only.
   */
  public static final int learn_completed = 0x7f08029b;
  public static final int learn_completed2 = 0x7f0802d8;
  public static final int learn_course_name = 0x7f080296;
  public static final int learn_course_name2 = 0x7f0802d3;
  public static final int learn_flag = 0x7f080298;
  public static final int learn_flag2 = 0x7f0802d5;
  public static final int learn_icon = 0x7f080295;
  public static final int learn_icon2 = 0x7f0802d2;
  public static final int learn_progressbar = 0x7f080299;
  public static final int learn_progressbar2 = 0x7f0802d6;
  public static final int learn_provider_name = 0x7f080297;
  public static final int learn_provider_name2 = 0x7f0802d4;
  public static final int learn_setting = 0x7f08029c;
  public static final int learn_setting2 = 0x7f0802d9;
  public static final int learned_listView = 0x7f080264;
  public static final int learned_progressbar = 0x7f080265;
  public static final int learning_listView = 0x7f080266;
  /**
   * The lecture_list_item_ fields fill 0x29e to 0x2a7 but are interleaved with resourceItem_ll
   * (0x2a3) and lecture_title (0x2a4), while lecture_number sits just below at 0x29d. The download
   * control, download and download progress ids are 0x29f, 0x2a0 and 0x2a1, three separate values.
   */
  public static final int lecture_list_item_asset_type = 0x7f0802a5;
  public static final int lecture_list_item_download = 0x7f0802a0;
  public static final int lecture_list_item_download_control = 0x7f08029f;
  public static final int lecture_list_item_download_progress = 0x7f0802a1;
  public static final int lecture_list_item_filesize = 0x7f0802a7;
  public static final int lecture_list_item_filetime = 0x7f0802a6;
  public static final int lecture_list_item_preview_btn = 0x7f0802a2;
  public static final int lecture_list_item_progress = 0x7f08029e;
  public static final int lecture_number = 0x7f08029d;
  /**
   * The lecture_study_ fields run 0x145 to 0x151, from root through the videoplayer holder
   * (spelled hoder) and player to the detail viewpager. The bottom bar (0x149) is numerically
   * before the title layout (0x14a), which is before display_pos (0x14b).
   */
  public static final int lecture_study_bottom_bar = 0x7f080149;
  public static final int lecture_study_detail_indicator = 0x7f080150;
  public static final int lecture_study_display_pos = 0x7f08014b;
  public static final int lecture_study_expand_indicator = 0x7f08014d;
  public static final int lecture_study_lecture_detail_viewpager = 0x7f080151;
  public static final int lecture_study_panel_root = 0x7f08014f;
  public static final int lecture_study_player_outer_overlay_view = 0x7f080148;
  public static final int lecture_study_progress = 0x7f08014c;
  public static final int lecture_study_root = 0x7f080145;
  public static final int lecture_study_title = 0x7f08014e;
  public static final int lecture_study_title_layout = 0x7f08014a;
  public static final int lecture_study_videoplayer = 0x7f080147;
  public static final int lecture_study_videoplayer_hoder = 0x7f080146;
  public static final int lecture_title = 0x7f0802a4;
  public static final int left_button = 0x7f0801fe;
  public static final int left_drawer = 0x7f08015c;
  public static final int level = 0x7f0801da;
  public static final int linearLayout1 = 0x7f0802ce;
  public static final int linearlayout = 0x7f08022b;
  /**
   * normal, listMode and tabMode hold 0x0b5, 0x0b6 and 0x0b7, directly above the highest
   * upomp_lthj_ value of 0x0b4. They are unrelated to the lower-case listview (0x1b8) and
   * normal-case names elsewhere.
   */
  public static final int listMode = 0x7f0800b6;
  public static final int list_item = 0x7f0800f3;
  public static final int listener = 0x7f0801d6;
  public static final int listview = 0x7f0801b8;
  public static final int load_failed_view = 0x7f080106;
  public static final int load_hint_view = 0x7f080245;
  /**
   * loadfailed_content 0x2ae, load_more_footer 0x2af, top_line 0x2b0, load_more_progressBar 0x2b1,
   * no_more_textView 0x2b2 and loading_view 0x2b3 form one consecutive run. load_failed_view
   * (0x106) and load_hint_view (0x245) use similar words but different values.
   */
  public static final int load_more_footer = 0x7f0802af;
  public static final int load_more_progressBar = 0x7f0802b1;
  public static final int loadfailed_content = 0x7f0802ae;
  public static final int loading_view = 0x7f0802b3;
  public static final int lock_overlay_button = 0x7f080285;
  public static final int login = 0x7f0801f8;
  public static final int login_form = 0x7f080107;
  public static final int login_status = 0x7f080152;
  public static final int login_status_message = 0x7f080153;
  public static final int mail = 0x7f0802ea;
  public static final int mail_bar = 0x7f0802e9;
  public static final int mainView = 0x7f080195;
  public static final int massage_center = 0x7f08026e;
  /**
   * menu_info is 0x326, followed by menu_item_start_all_download 0x327, resume 0x328, pause 0x329,
   * delete_all 0x32a and lecture_study_mark_complete 0x32b. menu_item_share is set apart at 0x320,
   * just before the five share2 fields at 0x321 to 0x325.
   */
  public static final int menu_info = 0x7f080326;
  public static final int menu_item_delete_all = 0x7f08032a;
  public static final int menu_item_lecture_study_mark_complete = 0x7f08032b;
  public static final int menu_item_pause_all_download = 0x7f080329;
  public static final int menu_item_resume_all_download = 0x7f080328;
  public static final int menu_item_share = 0x7f080320;
  public static final int menu_item_start_all_download = 0x7f080327;
  public static final int middle = 0x7f0800c7;
  public static final int ml_listview = 0x7f0802b8;
  public static final int mli_icon = 0x7f0802b5;
  public static final int mli_time = 0x7f0802b7;
  public static final int mli_title = 0x7f0802b6;
  public static final int modify_button = 0x7f0802bd;
  public static final int modify_editText = 0x7f0802bc;
  public static final int modify_password = 0x7f080274;
  public static final int mycourse_indicator = 0x7f080267;
  public static final int mycourse_viewpager = 0x7f080268;
  public static final int never = 0x7f0800be;
  /**
   * newPassword (0x2c3) and oldPassword (0x2c1) each have a lower-case hint field one below them
   * (0x2c2 and 0x2c0). The camel-case name and its hint differ by more than case, and password
   * alone is 0x2da.
   */
  public static final int newPassword = 0x7f0802c3;
  public static final int newpassword_hint = 0x7f0802c2;
  public static final int nextStep = 0x7f080303;
  public static final int nickname = 0x7f0802de;
  public static final int nickname_bar = 0x7f0802dc;
  public static final int nickname_hint = 0x7f0802dd;
  public static final int no_content_hint_imageview = 0x7f0802c8;
  public static final int no_content_hint_textview = 0x7f0802c9;
  public static final int no_content_hint_view = 0x7f0802c7;
  public static final int no_more_textView = 0x7f0802b2;
  public static final int no_relative_course_textview = 0x7f080301;
  public static final int none = 0x7f0800c5;
  public static final int normal = 0x7f0800b5;
  public static final int notVerify = 0x7f08026c;
  public static final int not_login = 0x7f0802ca;
  public static final int not_login_content = 0x7f0802cb;
  public static final int not_supported_view = 0x7f0802cc;
  public static final int note_edit = 0x7f0802cf;
  /**
   * on, onTouch and off hold the low parts 0x000, 0x001 and 0x002, the bottom of the range in this
   * class. Even on, with a zero low part, is 2131230720 as a whole, so a test such as id != 0
   * never confuses it with an unset int.
   */
  public static final int off = 0x7f080002;
  public static final int oldPassword = 0x7f0802c1;
  public static final int oldpassword_hint = 0x7f0802c0;
  public static final int on = 0x7f080000;
  public static final int onDown = 0x7f0800d5;
  public static final int onLongPress = 0x7f0800d7;
  public static final int onMove = 0x7f0800d6;
  public static final int onTouch = 0x7f080001;
  /**
   * The pay_ fields run 0x161 to 0x16d with alternative payment ids at 0x16e to 0x176 mixed in;
   * the pay_coruse_ spelling is part of three names and has to be matched exactly.
   * pay_still_need_to_pay_layout (0x16b) sits below its amount (0x16c) and tip (0x16d).
   */
  public static final int padapay = 0x7f080170;
  public static final int password = 0x7f0802da;
  public static final int paused_text = 0x7f080230;
  public static final int payButton = 0x7f080171;
  public static final int pay_coruse_price_title = 0x7f080164;
  public static final int pay_coruse_title_textview = 0x7f080163;
  public static final int pay_coruse_title_textview_title = 0x7f080162;
  public static final int pay_envelope_textview = 0x7f080168;
  public static final int pay_layout = 0x7f080161;
  public static final int pay_price_textview = 0x7f080165;
  public static final int pay_still_need_to_pay = 0x7f08016c;
  public static final int pay_still_need_to_pay_layout = 0x7f08016b;
  public static final int pay_still_need_to_pay_tip = 0x7f08016d;
  public static final int pay_with_envelope_checkbox = 0x7f080167;
  public static final int personalInfo = 0x7f08026b;
  public static final int phone = 0x7f0802ed;
  public static final int phone_bar = 0x7f0802eb;
  public static final int phone_hint = 0x7f0802ec;
  public static final int play_btn = 0x7f0801f2;
  public static final int play_time = 0x7f0801f3;
  /**
   * The player_ fields cover 0x276 to 0x28b, from player_holder and the surface frame through the
   * overlay header, seekbar and full-screen button. lock_overlay_button (0x285), progress_overlay
   * (0x286) and subtitles_surface (0x279) sit inside that run despite their different prefixes.
   */
  public static final int player_gesture_tip_image = 0x7f08027d;
  public static final int player_gesture_tip_layout = 0x7f08027c;
  public static final int player_gesture_tip_text = 0x7f08027e;
  public static final int player_holder = 0x7f080276;
  /**
   * The player_outer_ fields form their own run, 0x2ee to 0x2f2, separate from the player_overlay_
   * block. lecture_study_player_outer_overlay_view (0x148) and
   * course_introduce_player_ready_to_playe_view (0x12b) are unrelated values despite the similar
   * words.
   */
  public static final int player_outer_btn_overlay = 0x7f0802f0;
  public static final int player_outer_overlay = 0x7f0802ee;
  public static final int player_outer_overlay_bg_imageview = 0x7f0802ef;
  public static final int player_outer_overlay_btn_imageview = 0x7f0802f1;
  public static final int player_outer_overlay_tip_text = 0x7f0802f2;
  public static final int player_overlay_back_btn = 0x7f080281;
  public static final int player_overlay_battery = 0x7f080283;
  public static final int player_overlay_full_screen = 0x7f08028b;
  public static final int player_overlay_header = 0x7f080280;
  public static final int player_overlay_info = 0x7f08027f;
  public static final int player_overlay_length = 0x7f08028a;
  public static final int player_overlay_loading = 0x7f08027b;
  public static final int player_overlay_play = 0x7f08027a;
  public static final int player_overlay_seekbar = 0x7f080289;
  public static final int player_overlay_systime = 0x7f080284;
  public static final int player_overlay_time = 0x7f080288;
  public static final int player_overlay_title = 0x7f080282;
  public static final int player_start_pause_btn_min = 0x7f080287;
  public static final int player_surface = 0x7f080278;
  public static final int player_surface_frame = 0x7f080277;
  public static final int portrait = 0x7f08015e;
  public static final int preparation = 0x7f0801d8;
  public static final int progress_bar = 0x7f08022f;
  public static final int progress_circular = 0x7f0800cd;
  public static final int progress_hint = 0x7f08029a;
  public static final int progress_hint2 = 0x7f0802d7;
  public static final int progress_horizontal = 0x7f0800ce;
  public static final int progress_overlay = 0x7f080286;
  public static final int progress_text = 0x7f08022d;
  /**
   * provider_course_icon 0x2f4, provider_title 0x2f5, provider_icon 0x2f6, provider_name 0x2f7 and
   * provider_intro 0x2f8 are consecutive. provider_info_titlebar (0x202) and
   * course_list_provider_icon (0x1ea) use the same word at unrelated values.
   */
  public static final int provider_course_icon = 0x7f0802f4;
  public static final int provider_icon = 0x7f0802f6;
  public static final int provider_info_titlebar = 0x7f080202;
  public static final int provider_intro = 0x7f0802f8;
  public static final int provider_name = 0x7f0802f7;
  public static final int provider_title = 0x7f0802f5;
  /**
   * sign_in_button 0x155, forgetpasswordtextview 0x156, register 0x157 and the two LoginButton
   * fields 0x158 and 0x159 are consecutive. login_form (0x107) and login_status (0x152) are nearby
   * by name but not by value.
   */
  public static final int qqLoginButton = 0x7f080158;
  public static final int radio = 0x7f0800f9;
  public static final int ratingBar = 0x7f0801e5;
  public static final int rechare_view = 0x7f080173;
  public static final int recharge_btn = 0x7f080121;
  public static final int recharge_edittext = 0x7f080174;
  /**
   * red_envelope_ and redenvelope_ are different prefixes. red_envelope_layout is 0x166 and
   * red_envelope_amount_text 0x273, while redenvelope_title, expiration_date and amount are 0x2fa
   * to 0x2fc and redenvelope_listview is 0x122. Both spellings must be kept as declared.
   */
  public static final int red_envelope_amount_hint = 0x7f080272;
  public static final int red_envelope_amount_text = 0x7f080273;
  public static final int red_envelope_layout = 0x7f080166;
  public static final int redenvelope_amount = 0x7f0802fc;
  public static final int redenvelope_expiration_date = 0x7f0802fb;
  public static final int redenvelope_listview = 0x7f080122;
  public static final int redenvelope_title = 0x7f0802fa;
  public static final int region = 0x7f0802e5;
  public static final int region_bar = 0x7f0802e4;
  public static final int regis_button = 0x7f08010a;
  public static final int regis_phone = 0x7f080108;
  public static final int register = 0x7f080157;
  public static final int register_agrement_tip = 0x7f08010b;
  public static final int related_iv = 0x7f0801bf;
  public static final int related_tv = 0x7f0801c0;
  public static final int relative_course_icon = 0x7f0802fe;
  public static final int relative_course_layout = 0x7f0801dd;
  public static final int relative_course_name = 0x7f0802ff;
  public static final int relative_course_viewpager = 0x7f080300;
  public static final int resourceItem_ll = 0x7f0802a3;
  public static final int right_button = 0x7f080200;
  public static final int root_content_view = 0x7f0801e0;
  public static final int scrollview = 0x7f0801d0;
  /**
   * The search_ fields run from search_bar 0x0fb through search_voice_btn 0x105, with submit_area
   * (0x103) between the close (0x102) and go (0x104) buttons. search_load_hint_view (0x11e) shares
   * the prefix but lies outside that run.
   */
  public static final int search_badge = 0x7f0800fc;
  public static final int search_bar = 0x7f0800fb;
  public static final int search_button = 0x7f0800fd;
  public static final int search_close_btn = 0x7f080102;
  public static final int search_edit_frame = 0x7f0800fe;
  public static final int search_go_btn = 0x7f080104;
  public static final int search_load_hint_view = 0x7f08011e;
  public static final int search_mag_icon = 0x7f0800ff;
  public static final int search_plate = 0x7f080100;
  public static final int search_src_text = 0x7f080101;
  public static final int search_voice_btn = 0x7f080105;
  public static final int section_lecture_listview = 0x7f0801de;
  public static final int section_number = 0x7f08030a;
  public static final int section_title = 0x7f08030b;
  public static final int seekbar = 0x7f0801f5;
  public static final int send_button = 0x7f08030e;
  public static final int server_listview = 0x7f08017a;
  public static final int server_radio_button = 0x7f080310;
  public static final int server_url = 0x7f08030f;
  public static final int settings = 0x7f08031c;
  /**
   * Each settings_ label is followed at the next value by its switch: use_mobile_data 0x17b and
   * Toggle_Mobile_Data 0x17c, push_message 0x17f and Toggle_Push 0x180, auto_install 0x183 and its
   * tooglebutton field 0x184, auto_play 0x185 and auto_play_toggle 0x186. settings_select_server
   * is 0x1f7, outside that run.
   */
  public static final int settings_Toggle_Mobile_Data = 0x7f08017c;
  public static final int settings_Toggle_Mobile_Data_download = 0x7f08017e;
  public static final int settings_Toggle_Push = 0x7f080180;
  public static final int settings_Toggle_download_notification = 0x7f080182;
  public static final int settings_about = 0x7f080189;
  public static final int settings_auto_install = 0x7f080183;
  public static final int settings_auto_install_tooglebutton = 0x7f080184;
  public static final int settings_auto_play = 0x7f080185;
  public static final int settings_auto_play_toggle = 0x7f080186;
  public static final int settings_cache_size = 0x7f080188;
  public static final int settings_check_update = 0x7f08018a;
  public static final int settings_clear_video = 0x7f080187;
  public static final int settings_download_notification = 0x7f080181;
  public static final int settings_feed_back = 0x7f08018b;
  public static final int settings_push_message = 0x7f08017f;
  public static final int settings_select_server = 0x7f0801f7;
  public static final int settings_select_server_layout = 0x7f08018d;
  public static final int settings_use_mobile_data = 0x7f08017b;
  public static final int settings_use_mobile_data_download = 0x7f08017d;
  public static final int settings_user_agreement = 0x7f08018c;
  /**
   * The five share2 fields take 0x321 to 0x325 in an order unrelated to their names. The first one
   * declared holds 0x324, and the one declared first among the last three holds 0x321.
   */
  public static final int share2qq = 0x7f080324;
  public static final int share2qzone = 0x7f080325;
  public static final int share2wechatfriends = 0x7f080322;
  public static final int share2wechatmoents = 0x7f080321;
  public static final int share2weibo = 0x7f080323;
  public static final int shortcut = 0x7f0800f8;
  public static final int showCustom = 0x7f0800bc;
  public static final int showHome = 0x7f0800b9;
  public static final int showTitle = 0x7f0800bb;
  /**
   * si_image (0x305) and si_loading (0x306) parallel avpfi_image (0x191) and avpfi_loading
   * (0x192). Each pair is separate, and a caller must use the prefix matching the element it
   * means.
   */
  public static final int si_image = 0x7f080305;
  public static final int si_loading = 0x7f080306;
  public static final int sign = 0x7f0802e8;
  public static final int sign_bar = 0x7f0802e6;
  public static final int sign_hint = 0x7f0802e7;
  public static final int sign_in_button = 0x7f080155;
  public static final int split_action_bar = 0x7f0800e7;
  public static final int student_layout = 0x7f0801e6;
  public static final int students_num = 0x7f0801e7;
  public static final int submit_area = 0x7f080103;
  public static final int subtitles_surface = 0x7f080279;
  public static final int summary = 0x7f0801d2;
  public static final int sv_pager = 0x7f080190;
  public static final int tabMode = 0x7f0800b7;
  public static final int textview = 0x7f080117;
  public static final int time = 0x7f080241;
  public static final int title = 0x7f0800f5;
  public static final int titleBar = 0x7f08021c;
  public static final int top = 0x7f0800e2;
  public static final int top_action_bar = 0x7f0800e9;
  public static final int top_layout = 0x7f0801f0;
  public static final int top_line = 0x7f0802b0;
  public static final int total_number = 0x7f08023b;
  public static final int total_time = 0x7f0801f4;
  /**
   * triangle 0x0df, underline 0x0e0, bottom 0x0e1 and top 0x0e2 are consecutive, just before
   * action_bar_root at 0x0e3. upper_layout (0x1ef), top_layout (0x1f0) and bottom_layout (0x1f1)
   * are unrelated values.
   */
  public static final int triangle = 0x7f0800df;
  public static final int tv_detail_time = 0x7f080215;
  public static final int tv_item_discuss_content = 0x7f0802cd;
  public static final int tv_user_name_content = 0x7f080214;
  public static final int underline = 0x7f0800e0;
  public static final int unionpay = 0x7f08016f;
  public static final int unionpay_radiobutton = 0x7f080176;
  public static final int up = 0x7f0800ea;
  /**
   * The upomp_lthj_ fields all have low parts between 0x003 and 0x0b4, the largest block in this
   * class, with version at 0x003 and relative_toleft at 0x0b4. Names are declared in text order,
   * so neighbours in the file, such as about_btn 0x0ac and account_mange_btn 0x031, can be far
   * apart in value.
   */
  public static final int upomp_lthj_about_btn = 0x7f0800ac;
  public static final int upomp_lthj_account_mange_btn = 0x7f080031;
  public static final int upomp_lthj_add_bankcard_btn = 0x7f08004a;
  public static final int upomp_lthj_auto_welcome_btn = 0x7f0800b1;
  public static final int upomp_lthj_bankcard_info_view = 0x7f080022;
  public static final int upomp_lthj_bankcard_listview = 0x7f08003b;
  public static final int upomp_lthj_bankcard_listview_childicon = 0x7f0800a5;
  public static final int upomp_lthj_bankcard_listview_childtv = 0x7f0800a4;
  public static final int upomp_lthj_bind_number_view = 0x7f080032;
  public static final int upomp_lthj_bottom_line = 0x7f080005;
  public static final int upomp_lthj_build_no = 0x7f0800ad;
  public static final int upomp_lthj_button_bankcard_manage = 0x7f080035;
  public static final int upomp_lthj_button_cancel = 0x7f08001e;
  public static final int upomp_lthj_button_change_mobile = 0x7f080034;
  public static final int upomp_lthj_button_change_pwd = 0x7f080033;
  public static final int upomp_lthj_button_ok = 0x7f08001d;
  public static final int upomp_lthj_card_menu_drop = 0x7f0800a8;
  public static final int upomp_lthj_card_num_edit = 0x7f080019;
  public static final int upomp_lthj_confirm_pwd_input = 0x7f080036;
  public static final int upomp_lthj_container = 0x7f080004;
  public static final int upomp_lthj_cupsqid_tv = 0x7f080098;
  public static final int upomp_lthj_custominput_et = 0x7f08000e;
  public static final int upomp_lthj_custominput_tv = 0x7f08000d;
  public static final int upomp_lthj_cvn2_edit = 0x7f08001a;
  public static final int upomp_lthj_cvn2_help = 0x7f0800aa;
  public static final int upomp_lthj_cvn2_layout = 0x7f080027;
  public static final int upomp_lthj_date_edit = 0x7f08001c;
  public static final int upomp_lthj_date_help = 0x7f0800ab;
  public static final int upomp_lthj_date_layout = 0x7f080026;
  public static final int upomp_lthj_default_card = 0x7f08003a;
  public static final int upomp_lthj_default_checkbox = 0x7f0800a3;
  public static final int upomp_lthj_desc_line = 0x7f080096;
  public static final int upomp_lthj_dialog_message = 0x7f080021;
  public static final int upomp_lthj_dialog_progress = 0x7f080020;
  public static final int upomp_lthj_error_desc = 0x7f08009b;
  public static final int upomp_lthj_forget_pwd = 0x7f08002c;
  public static final int upomp_lthj_get_imgcode = 0x7f0800b3;
  public static final int upomp_lthj_get_mac_btn = 0x7f080028;
  public static final int upomp_lthj_help_btn = 0x7f080043;
  public static final int upomp_lthj_homebackbutton = 0x7f080007;
  public static final int upomp_lthj_imgview_checkword = 0x7f080093;
  public static final int upomp_lthj_keyboardButtonNum = 0x7f080059;
  /**
   * Digit keys one to nine follow a fixed step, with button n holding 0x04b + n (button1 0x04c up
   * to button9 0x054), but button0 is 0x055, after button9. Mapping a digit d to an id as
   * 0x7f08004b + d would give 0x7f08004b for zero, which matches none of these keys.
   */
  public static final int upomp_lthj_keyboard_button0 = 0x7f080055;
  public static final int upomp_lthj_keyboard_button1 = 0x7f08004c;
  public static final int upomp_lthj_keyboard_button2 = 0x7f08004d;
  public static final int upomp_lthj_keyboard_button3 = 0x7f08004e;
  public static final int upomp_lthj_keyboard_button4 = 0x7f08004f;
  public static final int upomp_lthj_keyboard_button5 = 0x7f080050;
  public static final int upomp_lthj_keyboard_button6 = 0x7f080051;
  public static final int upomp_lthj_keyboard_button7 = 0x7f080052;
  public static final int upomp_lthj_keyboard_button8 = 0x7f080053;
  public static final int upomp_lthj_keyboard_button9 = 0x7f080054;
  /**
   * buttonC 0x056, buttonOK 0x057, keyboard_editText 0x058, keyboardButtonNum 0x059, buttonLetter
   * 0x05a and buttonSign 0x05b sit between the digit keys and the letter keys. keyboardButtonNum
   * uses a different prefix form from its neighbours.
   */
  public static final int upomp_lthj_keyboard_buttonC = 0x7f080056;
  public static final int upomp_lthj_keyboard_buttonLetter = 0x7f08005a;
  public static final int upomp_lthj_keyboard_buttonOK = 0x7f080057;
  public static final int upomp_lthj_keyboard_buttonSign = 0x7f08005b;
  /**
   * The letter keys a to z are contiguous, button_a 0x05c through button_z 0x075, so letter c sits
   * at 0x05c + (c - 'a'). For example, 'z' gives 0x05c + 25 = 0x075. That arithmetic holds only
   * for these literals, and button_shift follows at 0x076.
   */
  public static final int upomp_lthj_keyboard_button_a = 0x7f08005c;
  public static final int upomp_lthj_keyboard_button_b = 0x7f08005d;
  public static final int upomp_lthj_keyboard_button_c = 0x7f08005e;
  public static final int upomp_lthj_keyboard_button_d = 0x7f08005f;
  public static final int upomp_lthj_keyboard_button_e = 0x7f080060;
  public static final int upomp_lthj_keyboard_button_f = 0x7f080061;
  public static final int upomp_lthj_keyboard_button_g = 0x7f080062;
  public static final int upomp_lthj_keyboard_button_h = 0x7f080063;
  public static final int upomp_lthj_keyboard_button_i = 0x7f080064;
  public static final int upomp_lthj_keyboard_button_j = 0x7f080065;
  public static final int upomp_lthj_keyboard_button_k = 0x7f080066;
  public static final int upomp_lthj_keyboard_button_l = 0x7f080067;
  public static final int upomp_lthj_keyboard_button_m = 0x7f080068;
  public static final int upomp_lthj_keyboard_button_n = 0x7f080069;
  public static final int upomp_lthj_keyboard_button_o = 0x7f08006a;
  public static final int upomp_lthj_keyboard_button_p = 0x7f08006b;
  public static final int upomp_lthj_keyboard_button_q = 0x7f08006c;
  public static final int upomp_lthj_keyboard_button_r = 0x7f08006d;
  public static final int upomp_lthj_keyboard_button_s = 0x7f08006e;
  public static final int upomp_lthj_keyboard_button_shift = 0x7f080076;
  /**
   * The sign keys follow sign n = 0x076 + n: sign1 is 0x077, sign10 is 0x080 and sign25 is 0x08f.
   * They are declared in text order (sign1, sign10 to sign19, then sign2), not numeric order.
   * signnext is 0x090, directly after sign25.
   */
  public static final int upomp_lthj_keyboard_button_sign1 = 0x7f080077;
  public static final int upomp_lthj_keyboard_button_sign10 = 0x7f080080;
  public static final int upomp_lthj_keyboard_button_sign11 = 0x7f080081;
  public static final int upomp_lthj_keyboard_button_sign12 = 0x7f080082;
  public static final int upomp_lthj_keyboard_button_sign13 = 0x7f080083;
  public static final int upomp_lthj_keyboard_button_sign14 = 0x7f080084;
  public static final int upomp_lthj_keyboard_button_sign15 = 0x7f080085;
  public static final int upomp_lthj_keyboard_button_sign16 = 0x7f080086;
  public static final int upomp_lthj_keyboard_button_sign17 = 0x7f080087;
  public static final int upomp_lthj_keyboard_button_sign18 = 0x7f080088;
  public static final int upomp_lthj_keyboard_button_sign19 = 0x7f080089;
  public static final int upomp_lthj_keyboard_button_sign2 = 0x7f080078;
  public static final int upomp_lthj_keyboard_button_sign20 = 0x7f08008a;
  public static final int upomp_lthj_keyboard_button_sign21 = 0x7f08008b;
  public static final int upomp_lthj_keyboard_button_sign22 = 0x7f08008c;
  public static final int upomp_lthj_keyboard_button_sign23 = 0x7f08008d;
  public static final int upomp_lthj_keyboard_button_sign24 = 0x7f08008e;
  public static final int upomp_lthj_keyboard_button_sign25 = 0x7f08008f;
  public static final int upomp_lthj_keyboard_button_sign3 = 0x7f080079;
  public static final int upomp_lthj_keyboard_button_sign4 = 0x7f08007a;
  public static final int upomp_lthj_keyboard_button_sign5 = 0x7f08007b;
  public static final int upomp_lthj_keyboard_button_sign6 = 0x7f08007c;
  public static final int upomp_lthj_keyboard_button_sign7 = 0x7f08007d;
  public static final int upomp_lthj_keyboard_button_sign8 = 0x7f08007e;
  public static final int upomp_lthj_keyboard_button_sign9 = 0x7f08007f;
  public static final int upomp_lthj_keyboard_button_signnext = 0x7f080090;
  public static final int upomp_lthj_keyboard_button_t = 0x7f08006f;
  public static final int upomp_lthj_keyboard_button_u = 0x7f080070;
  public static final int upomp_lthj_keyboard_button_v = 0x7f080071;
  public static final int upomp_lthj_keyboard_button_w = 0x7f080072;
  public static final int upomp_lthj_keyboard_button_x = 0x7f080073;
  public static final int upomp_lthj_keyboard_button_y = 0x7f080074;
  public static final int upomp_lthj_keyboard_button_z = 0x7f080075;
  /**
   * keyboard_title 0x091 and keyboard_view 0x092 follow signnext, while keyboard_editText (0x058)
   * and keyboard_layoutRight (0x04b) lie inside the key range. keyboard_layoutRight holds the
   * value just below button1.
   */
  public static final int upomp_lthj_keyboard_editText = 0x7f080058;
  public static final int upomp_lthj_keyboard_layoutRight = 0x7f08004b;
  public static final int upomp_lthj_keyboard_title = 0x7f080091;
  public static final int upomp_lthj_keyboard_view = 0x7f080092;
  public static final int upomp_lthj_lineframe_image = 0x7f080008;
  public static final int upomp_lthj_lineframe_title = 0x7f080009;
  public static final int upomp_lthj_lineframe_tv = 0x7f08000a;
  public static final int upomp_lthj_list_openview = 0x7f08003d;
  public static final int upomp_lthj_macprompt = 0x7f080029;
  public static final int upomp_lthj_merchant_tv = 0x7f08000f;
  public static final int upomp_lthj_mobile_num_edit = 0x7f080018;
  public static final int upomp_lthj_mobile_number_view = 0x7f080023;
  public static final int upomp_lthj_mobilemac_edit = 0x7f08001f;
  public static final int upomp_lthj_myinfo_view = 0x7f0800ae;
  public static final int upomp_lthj_new_mobilenum_edit = 0x7f080039;
  public static final int upomp_lthj_new_pwd_input = 0x7f080037;
  public static final int upomp_lthj_next_btn = 0x7f08000c;
  public static final int upomp_lthj_no_card_layout = 0x7f0800a6;
  public static final int upomp_lthj_old_pwd_input = 0x7f080038;
  public static final int upomp_lthj_orderamt_tv = 0x7f080010;
  /**
   * orderno_row 0x017 and trantime_row 0x016 sit near splash_seekbar 0x014 and unfold_btn 0x015,
   * while the matching text fields (orderno_tv 0x011, ordertime_tv 0x012, orderamt_tv 0x010) are
   * just below. Row and text ids are separate values.
   */
  public static final int upomp_lthj_orderno_row = 0x7f080017;
  public static final int upomp_lthj_orderno_tv = 0x7f080011;
  public static final int upomp_lthj_ordertime_tv = 0x7f080012;
  public static final int upomp_lthj_password_edit = 0x7f08002e;
  public static final int upomp_lthj_pay_desc = 0x7f080097;
  public static final int upomp_lthj_pay_state = 0x7f080095;
  public static final int upomp_lthj_pin_edit = 0x7f08001b;
  public static final int upomp_lthj_pin_layout = 0x7f080025;
  public static final int upomp_lthj_progress = 0x7f080094;
  public static final int upomp_lthj_quickpaycard_layout = 0x7f0800a7;
  public static final int upomp_lthj_refrush_btn = 0x7f0800a2;
  public static final int upomp_lthj_reg_pro_btn = 0x7f0800af;
  public static final int upomp_lthj_reg_prompt = 0x7f08009c;
  public static final int upomp_lthj_rel_above_bottom = 0x7f0800b2;
  public static final int upomp_lthj_relative_arrows = 0x7f08003c;
  public static final int upomp_lthj_relative_toleft = 0x7f0800b4;
  public static final int upomp_lthj_safe_ask_drop = 0x7f0800a9;
  public static final int upomp_lthj_safe_ask_view = 0x7f080099;
  public static final int upomp_lthj_safe_asw_view = 0x7f08009a;
  public static final int upomp_lthj_safe_prompt_view = 0x7f080024;
  public static final int upomp_lthj_savecard_listview = 0x7f080042;
  public static final int upomp_lthj_splash_seekbar = 0x7f080014;
  public static final int upomp_lthj_state_view = 0x7f08009d;
  public static final int upomp_lthj_sup_bank_item = 0x7f080046;
  public static final int upomp_lthj_sup_credit_item = 0x7f080045;
  public static final int upomp_lthj_sup_debit_item = 0x7f080044;
  public static final int upomp_lthj_support_card_title1 = 0x7f080040;
  public static final int upomp_lthj_support_card_title2 = 0x7f080041;
  public static final int upomp_lthj_support_creditcard_tv = 0x7f08003f;
  public static final int upomp_lthj_support_debitcard_tv = 0x7f08003e;
  public static final int upomp_lthj_tableLayout = 0x7f08000b;
  public static final int upomp_lthj_textview_time = 0x7f080013;
  public static final int upomp_lthj_tradeinfolayout = 0x7f080006;
  public static final int upomp_lthj_trantime_row = 0x7f080016;
  public static final int upomp_lthj_unfold_btn = 0x7f080015;
  public static final int upomp_lthj_use_card_pay = 0x7f08002b;
  public static final int upomp_lthj_use_quick_pay = 0x7f08002a;
  public static final int upomp_lthj_user_pro_box = 0x7f0800b0;
  public static final int upomp_lthj_username_edit = 0x7f08002d;
  public static final int upomp_lthj_username_view = 0x7f08002f;
  public static final int upomp_lthj_userprotocol_content = 0x7f080048;
  public static final int upomp_lthj_userprotocol_listview = 0x7f080049;
  public static final int upomp_lthj_userprotocol_title = 0x7f080047;
  /**
   * validatecode_layout 0x09e, edit 0x09f, img 0x0a0 and progress 0x0a1 form a run that ends just
   * before refrush_btn at 0x0a2. They are unrelated to imgview_checkword (0x093) and get_imgcode
   * (0x0b3).
   */
  public static final int upomp_lthj_validatecode_edit = 0x7f08009f;
  public static final int upomp_lthj_validatecode_img = 0x7f0800a0;
  public static final int upomp_lthj_validatecode_layout = 0x7f08009e;
  public static final int upomp_lthj_validatecode_progress = 0x7f0800a1;
  public static final int upomp_lthj_version = 0x7f080003;
  public static final int upomp_lthj_welcome_view = 0x7f080030;
  /**
   * upper_layout through seekbar form the run 0x1ef to 0x1f5: upper, top, bottom, play_btn,
   * play_time, total_time and seekbar, with videoview at 0x1ee just below and ShowAllCourseSwitch
   * at 0x1f6 just above.
   */
  public static final int upper_layout = 0x7f0801ef;
  public static final int use = 0x7f08031a;
  public static final int useLogo = 0x7f0800b8;
  /**
   * userAvatar 0x23f, userName 0x240 and time 0x241 are consecutive camel-case fields. username in
   * lower case is a separate field at 0x15f, and user_agrement_webview is 0x18f, so the case of
   * each name decides which value a caller gets.
   */
  public static final int userAvatar = 0x7f08023f;
  public static final int userName = 0x7f080240;
  public static final int user_agrement_webview = 0x7f08018f;
  public static final int username = 0x7f08015f;
  public static final int valid_price = 0x7f0801e8;
  public static final int videoview = 0x7f0801ee;
  /**
   * viewPager and viewpager differ only in case: viewPager is 0x7f080144 and viewpager 0x7f0801b5.
   * Both compile in any caller, so a wrong letter silently selects the other id.
   */
  public static final int viewPager = 0x7f080144;
  public static final int viewpager = 0x7f0801b5;
  /**
   * webView is 0x196, directly after mainView at 0x195. user_agrement_webview (0x18f) is
   * lower-case and unrelated.
   */
  public static final int webView = 0x7f080196;
  public static final int weiboLoginButton = 0x7f080159;
  public static final int withText = 0x7f0800c1;
  /**
   * The xlistview_footer_ fields take 0x311 to 0x313 and the header fields 0x314 to 0x319, but
   * xlistview_footer_progressbar sits far away at 0x247. It cannot be found by range from its
   * neighbours.
   */
  public static final int xlistview_footer_content = 0x7f080311;
  public static final int xlistview_footer_hint_textview = 0x7f080313;
  public static final int xlistview_footer_progressbar = 0x7f080247;
  public static final int xlistview_footer_text = 0x7f080312;
  public static final int xlistview_header_arrow = 0x7f080318;
  public static final int xlistview_header_content = 0x7f080315;
  public static final int xlistview_header_hint_textview = 0x7f080317;
  public static final int xlistview_header_progressbar = 0x7f080319;
  /**
   * The header root view holds 0x314, the lowest of the header run, followed by content 0x315,
   * text 0x316, hint_textview 0x317, arrow 0x318 and progressbar 0x319, the last declared field of
   * the class.
   */
  public static final int xlistview_header_root_view = 0x7f080314;
  public static final int xlistview_header_text = 0x7f080316;
}
