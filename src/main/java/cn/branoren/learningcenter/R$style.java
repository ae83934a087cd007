/*
 * Holds a flat table of named int constants, one per style name, that other code reads by field
 * name instead of repeating raw numbers. The class has no methods and no mutable state. Every
 * member is a public static final int set from a hex literal, so each read is a compile-time
 * constant that javac copies into the reading class. All values share the upper half 0x7f0b, and
 * their lower halves run from 0x0000 to 0x00fe with no gap and no repeat, giving exactly one value
 * to each of the 255 names. Fields appear in name order, not value order.
 */
package cn.branoren.learningcenter;

/**
 * Declared final and given no constructor, so Java supplies only the implicit public no-argument
 * one. An instance would carry no state, and callers reach every value through the class name
 * alone. Because each field is a constant variable, code that reads one keeps its own copy of the
 * number after compilation. Editing a value here therefore takes effect elsewhere only once that
 * code is compiled again. Since no two fields share a value, all of them can serve together as
 * case labels in one switch without a duplicate-label error.
 */
public final class R$style {
	/**
	 * Worked conversion for the layout all values follow: 0x7f0b0000 is 127 × 16777216 + 11 ×
	 * 65536 = 2131427328, and adding this low half 0xf3 (243) gives 2131427571. The top byte 0x7f
	 * keeps the sign bit clear, so even the largest value here, 0x7f0b00fe or 2131427582, stays
	 * positive and below Integer.MAX_VALUE (2147483647).
	 */
	public static final int AcitivithTheme_Splash = 0x7f0b00f3;
	/**
	 * Java identifiers are case sensitive, so ActionBar_Black (low half 0xeb) and Actionbar_Gray
	 * (0xec) are separate fields with separate values, and a reference must match the exact casing
	 * to reach the intended one.
	 */
	public static final int ActionBar_Black = 0x7f0b00eb;
	public static final int ActionBar_DefaultStyle = 0x7f0b00ee;
	public static final int ActionBar_MenuText = 0x7f0b00e9;
	public static final int ActionBar_Title_Gray = 0x7f0b00ef;
	public static final int ActionBar_Title_white = 0x7f0b00f0;
	public static final int ActionBar_Transparent = 0x7f0b00e8;
	public static final int ActionBar_Transparent_Gray = 0x7f0b00ea;
	public static final int Actionbar_Gray = 0x7f0b00ec;
	/**
	 * The eight ActivityTheme_ names hold the consecutive low halves 0xe0 to 0xe7. The ActionBar_,
	 * Actionbar_ and Overflow_ names take the run 0xe8 to 0xf1 that follows, though in a different
	 * order from their listing here. For example, ActionBar_Transparent is 0xe8 while
	 * ActionBar_Black is 0xeb.
	 */
	public static final int ActivityTheme_Base = 0x7f0b00e0;
	public static final int ActivityTheme_Base_NoActionBar = 0x7f0b00e1;
	public static final int ActivityTheme_ColorBlack = 0x7f0b00e6;
	public static final int ActivityTheme_FullBlack = 0x7f0b00e7;
	public static final int ActivityTheme_Transprent = 0x7f0b00e4;
	public static final int ActivityTheme_Transprent_Gray = 0x7f0b00e5;
	public static final int ActivityTheme_White = 0x7f0b00e2;
	public static final int ActivityTheme_White_StylePopupMenu = 0x7f0b00e3;
	/**
	 * AppBaseTheme (0x00), AppTheme (0x01) and AlertDialog (0x02) hold the three lowest values.
	 * The upomp_lthj_ names continue directly from 0x03, so no value below 0x25 belongs to any
	 * other name.
	 */
	public static final int AlertDialog = 0x7f0b0002;
	public static final int Animation_Base_Activity = 0x7f0b00f9;
	/**
	 * Smallest value in the table. Its low half is zero, but the full int 0x7f0b0000 is not, so a
	 * test of the whole value against 0 never matches this field.
	 */
	public static final int AppBaseTheme = 0x7f0b0000;
	public static final int AppTheme = 0x7f0b0001;
	public static final int CustomCheckboxTheme = 0x7f0b00c3;
	public static final int CustomRadionButtonTheme = 0x7f0b00c4;
	public static final int CustomTabPageIndicator_Text = 0x7f0b00b2;
	public static final int DialogNoTititleFullScreen = 0x7f0b00d1;
	public static final int DialogNoTitleNotFullScreen = 0x7f0b00d0;
	public static final int Dialog_customStyle = 0x7f0b00b4;
	public static final int EditTextAccount = 0x7f0b00bd;
	public static final int EditTextCustomHolo = 0x7f0b00bc;
	public static final int FontA = 0x7f0b00b6;
	public static final int LoginFormContainer = 0x7f0b00b3;
	public static final int MenuTextAppearance = 0x7f0b00f8;
	public static final int NormalFullScreenDialogStyle = 0x7f0b00b5;
	public static final int Overflow_Default = 0x7f0b00f1;
	public static final int Overflow_White = 0x7f0b00ed;
	public static final int PopupMenu_White = 0x7f0b00f4;
	public static final int PopupWindow_Black = 0x7f0b00f2;
	public static final int SeparatorTextViewStyle = 0x7f0b00cc;
	public static final int Tabs = 0x7f0b00cb;
	/**
	 * Every name containing AppCompat, together with Theme_Base and Theme_Base_Light, falls in the
	 * low-half range 0x25 to 0xaf. The remaining names sit either above it, from 0xb0 to 0xfe, or
	 * below it, from 0x00 to 0x24.
	 */
	public static final int TextAppearance_AppCompat_Base_CompactMenu_Dialog = 0x7f0b0088;
	public static final int TextAppearance_AppCompat_Base_SearchResult = 0x7f0b0092;
	public static final int TextAppearance_AppCompat_Base_SearchResult_Subtitle = 0x7f0b0094;
	public static final int TextAppearance_AppCompat_Base_SearchResult_Title = 0x7f0b0093;
	public static final int TextAppearance_AppCompat_Base_Widget_PopupMenu_Large = 0x7f0b008e;
	public static final int TextAppearance_AppCompat_Base_Widget_PopupMenu_Small = 0x7f0b008f;
	public static final int TextAppearance_AppCompat_Light_Base_SearchResult = 0x7f0b0095;
	public static final int TextAppearance_AppCompat_Light_Base_SearchResult_Subtitle = 0x7f0b0097;
	public static final int TextAppearance_AppCompat_Light_Base_SearchResult_Title = 0x7f0b0096;
	public static final int TextAppearance_AppCompat_Light_Base_Widget_PopupMenu_Large = 0x7f0b0090;
	public static final int TextAppearance_AppCompat_Light_Base_Widget_PopupMenu_Small = 0x7f0b0091;
	/**
	 * Each Base name and its plain twin hold different values. For instance,
	 * TextAppearance_AppCompat_Light_SearchResult_Title is 0x59 in the low half, while
	 * TextAppearance_AppCompat_Light_Base_SearchResult_Title is 0x96. Swapping one name for the
	 * other in calling code changes which value is passed.
	 */
	public static final int TextAppearance_AppCompat_Light_SearchResult_Subtitle = 0x7f0b005a;
	public static final int TextAppearance_AppCompat_Light_SearchResult_Title = 0x7f0b0059;
	public static final int TextAppearance_AppCompat_Light_Widget_PopupMenu_Large = 0x7f0b0055;
	public static final int TextAppearance_AppCompat_Light_Widget_PopupMenu_Small = 0x7f0b0056;
	public static final int TextAppearance_AppCompat_SearchResult_Subtitle = 0x7f0b0058;
	public static final int TextAppearance_AppCompat_SearchResult_Title = 0x7f0b0057;
	/**
	 * The ActionBar and ActionMode text names each come in four forms, with Title, Subtitle, and
	 * an Inverse of each. Their values interleave rather than follow the listing: Title 0x2a,
	 * Subtitle 0x2b, Title_Inverse 0x2c, Subtitle_Inverse 0x2d.
	 */
	public static final int TextAppearance_AppCompat_Widget_ActionBar_Menu = 0x7f0b003f;
	public static final int TextAppearance_AppCompat_Widget_ActionBar_Subtitle = 0x7f0b002b;
	public static final int TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse = 0x7f0b002d;
	public static final int TextAppearance_AppCompat_Widget_ActionBar_Title = 0x7f0b002a;
	public static final int TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse = 0x7f0b002c;
	public static final int TextAppearance_AppCompat_Widget_ActionMode_Subtitle = 0x7f0b0043;
	public static final int TextAppearance_AppCompat_Widget_ActionMode_Subtitle_Inverse = 0x7f0b0045;
	public static final int TextAppearance_AppCompat_Widget_ActionMode_Title = 0x7f0b0042;
	public static final int TextAppearance_AppCompat_Widget_ActionMode_Title_Inverse = 0x7f0b0044;
	public static final int TextAppearance_AppCompat_Widget_Base_ActionBar_Menu = 0x7f0b0079;
	public static final int TextAppearance_AppCompat_Widget_Base_ActionBar_Subtitle = 0x7f0b007b;
	public static final int TextAppearance_AppCompat_Widget_Base_ActionBar_Subtitle_Inverse = 0x7f0b007d;
	public static final int TextAppearance_AppCompat_Widget_Base_ActionBar_Title = 0x7f0b007a;
	public static final int TextAppearance_AppCompat_Widget_Base_ActionBar_Title_Inverse = 0x7f0b007c;
	public static final int TextAppearance_AppCompat_Widget_Base_ActionMode_Subtitle = 0x7f0b0076;
	public static final int TextAppearance_AppCompat_Widget_Base_ActionMode_Subtitle_Inverse = 0x7f0b0078;
	public static final int TextAppearance_AppCompat_Widget_Base_ActionMode_Title = 0x7f0b0075;
	public static final int TextAppearance_AppCompat_Widget_Base_ActionMode_Title_Inverse = 0x7f0b0077;
	public static final int TextAppearance_AppCompat_Widget_Base_DropDownItem = 0x7f0b0086;
	public static final int TextAppearance_AppCompat_Widget_DropDownItem = 0x7f0b0046;
	public static final int TextAppearance_AppCompat_Widget_PopupMenu_Large = 0x7f0b0053;
	public static final int TextAppearance_AppCompat_Widget_PopupMenu_Small = 0x7f0b0054;
	/**
	 * TextAppearance_PopupMenu_large (0xf6) and TextAppearance_PopupMenu_small (0xf5) are distinct
	 * from the AppCompat PopupMenu_Large and PopupMenu_Small entries (0x53, 0x54). The lowercase
	 * suffix is part of the identifier, so these pairs never alias each other.
	 */
	public static final int TextAppearance_PopupMenu_large = 0x7f0b00f6;
	public static final int TextAppearance_PopupMenu_small = 0x7f0b00f5;
	public static final int TextAppearance_TabPageIndicator = 0x7f0b00fd;
	public static final int TextAppearance_Widget_AppCompat_Base_ExpandedMenu_Item = 0x7f0b0087;
	public static final int TextAppearance_Widget_AppCompat_ExpandedMenu_Item = 0x7f0b004d;
	/**
	 * Text_Guide_Big sorts after every TextAppearance_ name because '_' (0x5f) follows 'A' (0x41)
	 * in character order. Its value, 0xc9, is unrelated to that position.
	 */
	public static final int Text_Guide_Big = 0x7f0b00c9;
	public static final int Text_Guide_small = 0x7f0b00ca;
	/**
	 * The Theme_ names occupy 0x9c to 0xaf. Theme_AppCompat variants take 0x9c to 0xa2, Theme_Base
	 * and Theme_Base_Light take 0xa3 and 0xa4, and the Theme_Base_AppCompat variants fill 0xa5 to
	 * 0xaf.
	 */
	public static final int Theme_AppCompat = 0x7f0b009c;
	public static final int Theme_AppCompat_Base_CompactMenu = 0x7f0b00a8;
	public static final int Theme_AppCompat_Base_CompactMenu_Dialog = 0x7f0b00a9;
	public static final int Theme_AppCompat_CompactMenu = 0x7f0b00a1;
	public static final int Theme_AppCompat_CompactMenu_Dialog = 0x7f0b00a2;
	public static final int Theme_AppCompat_DialogWhenLarge = 0x7f0b009f;
	public static final int Theme_AppCompat_Light = 0x7f0b009d;
	public static final int Theme_AppCompat_Light_DarkActionBar = 0x7f0b009e;
	public static final int Theme_AppCompat_Light_DialogWhenLarge = 0x7f0b00a0;
	public static final int Theme_Base = 0x7f0b00a3;
	public static final int Theme_Base_AppCompat = 0x7f0b00a5;
	public static final int Theme_Base_AppCompat_DialogWhenLarge = 0x7f0b00aa;
	public static final int Theme_Base_AppCompat_DialogWhenLarge_Base = 0x7f0b00ae;
	public static final int Theme_Base_AppCompat_Dialog_FixedSize = 0x7f0b00ac;
	public static final int Theme_Base_AppCompat_Dialog_Light_FixedSize = 0x7f0b00ad;
	public static final int Theme_Base_AppCompat_Light = 0x7f0b00a6;
	public static final int Theme_Base_AppCompat_Light_DarkActionBar = 0x7f0b00a7;
	public static final int Theme_Base_AppCompat_Light_DialogWhenLarge = 0x7f0b00ab;
	public static final int Theme_Base_AppCompat_Light_DialogWhenLarge_Base = 0x7f0b00af;
	public static final int Theme_Base_Light = 0x7f0b00a4;
	/**
	 * Sits apart from the other Theme_ entries at 0xfa. Together with Widget (0xfb),
	 * Widget_TabPageIndicator (0xfc), TextAppearance_TabPageIndicator (0xfd) and
	 * Widget_IconPageIndicator (0xfe), it takes the top of the range.
	 */
	public static final int Theme_PageIndicatorDefaults = 0x7f0b00fa;
	public static final int TipsFontStyle = 0x7f0b00b0;
	public static final int TipsFontStyle_Small = 0x7f0b00b1;
	/**
	 * A shared prefix creates no link in Java. Widget is an independent field with its own value,
	 * and the Widget_AppCompat_ and Widget_TabPageIndicator fields do not derive from it.
	 */
	public static final int Widget = 0x7f0b00fb;
	/**
	 * The Widget_AppCompat_ entries without Base take mostly the lower values, roughly 0x25 to
	 * 0x5e. Their Base counterparts take roughly 0x5f to 0x9b. As a result, the plain and Base
	 * forms of one widget name never share or neighbour a value. For example, ActionBar is 0x25
	 * and Base_ActionBar is 0x5f.
	 */
	public static final int Widget_AppCompat_ActionBar = 0x7f0b0025;
	public static final int Widget_AppCompat_ActionBar_Solid = 0x7f0b0027;
	public static final int Widget_AppCompat_ActionBar_TabBar = 0x7f0b0036;
	public static final int Widget_AppCompat_ActionBar_TabText = 0x7f0b003c;
	public static final int Widget_AppCompat_ActionBar_TabView = 0x7f0b0039;
	public static final int Widget_AppCompat_ActionButton = 0x7f0b0030;
	public static final int Widget_AppCompat_ActionButton_CloseMode = 0x7f0b0032;
	public static final int Widget_AppCompat_ActionButton_Overflow = 0x7f0b0034;
	public static final int Widget_AppCompat_ActionMode = 0x7f0b0040;
	public static final int Widget_AppCompat_ActivityChooserView = 0x7f0b005d;
	public static final int Widget_AppCompat_AutoCompleteTextView = 0x7f0b005b;
	public static final int Widget_AppCompat_Base_ActionBar = 0x7f0b005f;
	public static final int Widget_AppCompat_Base_ActionBar_Solid = 0x7f0b0061;
	public static final int Widget_AppCompat_Base_ActionBar_TabBar = 0x7f0b006a;
	public static final int Widget_AppCompat_Base_ActionBar_TabText = 0x7f0b0070;
	public static final int Widget_AppCompat_Base_ActionBar_TabView = 0x7f0b006d;
	public static final int Widget_AppCompat_Base_ActionButton = 0x7f0b0064;
	public static final int Widget_AppCompat_Base_ActionButton_CloseMode = 0x7f0b0066;
	public static final int Widget_AppCompat_Base_ActionButton_Overflow = 0x7f0b0068;
	public static final int Widget_AppCompat_Base_ActionMode = 0x7f0b0073;
	public static final int Widget_AppCompat_Base_ActivityChooserView = 0x7f0b009a;
	public static final int Widget_AppCompat_Base_AutoCompleteTextView = 0x7f0b0098;
	public static final int Widget_AppCompat_Base_DropDownItem_Spinner = 0x7f0b0082;
	public static final int Widget_AppCompat_Base_ListPopupWindow = 0x7f0b008a;
	public static final int Widget_AppCompat_Base_ListView_DropDown = 0x7f0b0084;
	public static final int Widget_AppCompat_Base_ListView_Menu = 0x7f0b0089;
	public static final int Widget_AppCompat_Base_PopupMenu = 0x7f0b008c;
	public static final int Widget_AppCompat_Base_ProgressBar = 0x7f0b007f;
	public static final int Widget_AppCompat_Base_ProgressBar_Horizontal = 0x7f0b007e;
	public static final int Widget_AppCompat_Base_Spinner = 0x7f0b0080;
	public static final int Widget_AppCompat_DropDownItem_Spinner = 0x7f0b0049;
	/**
	 * Light, Light Inverse and plain variants each hold their own value. For example,
	 * ActionBar_Solid is 0x27, Light_ActionBar_Solid is 0x28, and Light_ActionBar_Solid_Inverse is
	 * 0x29. A caller choosing between them must name the exact variant.
	 */
	public static final int Widget_AppCompat_Light_ActionBar = 0x7f0b0026;
	public static final int Widget_AppCompat_Light_ActionBar_Solid = 0x7f0b0028;
	public static final int Widget_AppCompat_Light_ActionBar_Solid_Inverse = 0x7f0b0029;
	public static final int Widget_AppCompat_Light_ActionBar_TabBar = 0x7f0b0037;
	public static final int Widget_AppCompat_Light_ActionBar_TabBar_Inverse = 0x7f0b0038;
	public static final int Widget_AppCompat_Light_ActionBar_TabText = 0x7f0b003d;
	public static final int Widget_AppCompat_Light_ActionBar_TabText_Inverse = 0x7f0b003e;
	public static final int Widget_AppCompat_Light_ActionBar_TabView = 0x7f0b003a;
	public static final int Widget_AppCompat_Light_ActionBar_TabView_Inverse = 0x7f0b003b;
	public static final int Widget_AppCompat_Light_ActionButton = 0x7f0b0031;
	public static final int Widget_AppCompat_Light_ActionButton_CloseMode = 0x7f0b0033;
	public static final int Widget_AppCompat_Light_ActionButton_Overflow = 0x7f0b0035;
	public static final int Widget_AppCompat_Light_ActionMode_Inverse = 0x7f0b0041;
	public static final int Widget_AppCompat_Light_ActivityChooserView = 0x7f0b005e;
	public static final int Widget_AppCompat_Light_AutoCompleteTextView = 0x7f0b005c;
	public static final int Widget_AppCompat_Light_Base_ActionBar = 0x7f0b0060;
	public static final int Widget_AppCompat_Light_Base_ActionBar_Solid = 0x7f0b0062;
	public static final int Widget_AppCompat_Light_Base_ActionBar_Solid_Inverse = 0x7f0b0063;
	public static final int Widget_AppCompat_Light_Base_ActionBar_TabBar = 0x7f0b006b;
	public static final int Widget_AppCompat_Light_Base_ActionBar_TabBar_Inverse = 0x7f0b006c;
	public static final int Widget_AppCompat_Light_Base_ActionBar_TabText = 0x7f0b0071;
	public static final int Widget_AppCompat_Light_Base_ActionBar_TabText_Inverse = 0x7f0b0072;
	public static final int Widget_AppCompat_Light_Base_ActionBar_TabView = 0x7f0b006e;
	public static final int Widget_AppCompat_Light_Base_ActionBar_TabView_Inverse = 0x7f0b006f;
	public static final int Widget_AppCompat_Light_Base_ActionButton = 0x7f0b0065;
	public static final int Widget_AppCompat_Light_Base_ActionButton_CloseMode = 0x7f0b0067;
	public static final int Widget_AppCompat_Light_Base_ActionButton_Overflow = 0x7f0b0069;
	public static final int Widget_AppCompat_Light_Base_ActionMode_Inverse = 0x7f0b0074;
	public static final int Widget_AppCompat_Light_Base_ActivityChooserView = 0x7f0b009b;
	public static final int Widget_AppCompat_Light_Base_AutoCompleteTextView = 0x7f0b0099;
	public static final int Widget_AppCompat_Light_Base_DropDownItem_Spinner = 0x7f0b0083;
	public static final int Widget_AppCompat_Light_Base_ListPopupWindow = 0x7f0b008b;
	public static final int Widget_AppCompat_Light_Base_ListView_DropDown = 0x7f0b0085;
	public static final int Widget_AppCompat_Light_Base_PopupMenu = 0x7f0b008d;
	public static final int Widget_AppCompat_Light_Base_Spinner = 0x7f0b0081;
	public static final int Widget_AppCompat_Light_DropDownItem_Spinner = 0x7f0b004a;
	public static final int Widget_AppCompat_Light_ListPopupWindow = 0x7f0b004f;
	public static final int Widget_AppCompat_Light_ListView_DropDown = 0x7f0b004c;
	public static final int Widget_AppCompat_Light_PopupMenu = 0x7f0b0051;
	public static final int Widget_AppCompat_Light_Spinner_DropDown_ActionBar = 0x7f0b0048;
	public static final int Widget_AppCompat_ListPopupWindow = 0x7f0b004e;
	public static final int Widget_AppCompat_ListView_DropDown = 0x7f0b004b;
	public static final int Widget_AppCompat_ListView_Menu = 0x7f0b0052;
	public static final int Widget_AppCompat_PopupMenu = 0x7f0b0050;
	public static final int Widget_AppCompat_ProgressBar = 0x7f0b002f;
	public static final int Widget_AppCompat_ProgressBar_Horizontal = 0x7f0b002e;
	public static final int Widget_AppCompat_Spinner_DropDown_ActionBar = 0x7f0b0047;
	/**
	 * Holds the largest value in the class, 0x7f0b00fe, which is 2131427582.
	 */
	public static final int Widget_IconPageIndicator = 0x7f0b00fe;
	public static final int Widget_TabPageIndicator = 0x7f0b00fc;
	/**
	 * From here on the names start with lowercase letters, which sort after every uppercase name,
	 * so they close the listing. Their values still lie in the middle and at the bottom of the
	 * range. The non-upomp names below span 0xb7 to 0xdf, except dropDown_divider at 0xf7, and the
	 * upomp_lthj_ names span 0x03 to 0x24.
	 */
	public static final int actionbar_tab = 0x7f0b00d4;
	public static final int actionbar_text_default_style = 0x7f0b00d2;
	public static final int actionbar_text_red_style = 0x7f0b00d3;
	public static final int aid_tap_textStyle = 0x7f0b00cf;
	public static final int anim_push_bottom_in_bottom_out_style = 0x7f0b00b9;
	public static final int anim_push_left_in_left_out_style = 0x7f0b00ba;
	public static final int anim_push_left_in_right_out_style = 0x7f0b00bb;
	public static final int appDetailStyle = 0x7f0b00ce;
	public static final int appNameStyle = 0x7f0b00cd;
	public static final int bottom_button_text = 0x7f0b00be;
	public static final int commentStyle = 0x7f0b00c1;
	public static final int contentStyle = 0x7f0b00c2;
	/**
	 * The field dialog is separate from Dialog_customStyle, AlertDialog and the dialog_ names,
	 * with its own value 0xde.
	 */
	public static final int dialog = 0x7f0b00de;
	public static final int dialog_btn = 0x7f0b00dc;
	public static final int dialog_content = 0x7f0b00db;
	public static final int dialog_content_btn = 0x7f0b00dd;
	public static final int dialog_title = 0x7f0b00da;
	public static final int dialog_title_style = 0x7f0b00d5;
	public static final int download_small_text = 0x7f0b00d6;
	/**
	 * The only lowercase-initial name whose value, 0xf7, lands among the uppercase ActionBar,
	 * PopupMenu and MenuTextAppearance entries (0xe8 to 0xf8) rather than with the other lowercase
	 * names.
	 */
	public static final int dropDown_divider = 0x7f0b00f7;
	public static final int hc_text = 0x7f0b00d7;
	public static final int home_left_text = 0x7f0b00d8;
	public static final int home_right_text = 0x7f0b00d9;
	public static final int line_style = 0x7f0b00df;
	public static final int no_content_hint_text_style = 0x7f0b00c8;
	public static final int personCenterDarkText = 0x7f0b00b7;
	public static final int personCenterLightColor = 0x7f0b00b8;
	public static final int style_gray = 0x7f0b00c5;
	public static final int text_discuss_detail = 0x7f0b00c7;
	public static final int text_normal_button = 0x7f0b00c6;
	public static final int timeStyle = 0x7f0b00c0;
	public static final int titleStyle = 0x7f0b00bf;
	/**
	 * The upomp_lthj_ names, thirty-four in all, fill exactly the low halves 0x03 through 0x24,
	 * one value each with none skipped. Their listing order follows the names, so the about_item
	 * and about_textview pair holds 0x0d and 0x0c, reversed against the listing.
	 */
	public static final int upomp_lthj_about_item = 0x7f0b000d;
	public static final int upomp_lthj_about_textview = 0x7f0b000c;
	public static final int upomp_lthj_button_big_single = 0x7f0b0012;
	public static final int upomp_lthj_button_light_blue = 0x7f0b001c;
	public static final int upomp_lthj_checkbox = 0x7f0b0024;
	public static final int upomp_lthj_common_dialog = 0x7f0b001b;
	public static final int upomp_lthj_comstominput = 0x7f0b0013;
	public static final int upomp_lthj_dialog = 0x7f0b0023;
	public static final int upomp_lthj_dialog_button = 0x7f0b0019;
	public static final int upomp_lthj_dialog_content = 0x7f0b0017;
	public static final int upomp_lthj_dialog_icon = 0x7f0b0018;
	public static final int upomp_lthj_dialog_tv = 0x7f0b0022;
	public static final int upomp_lthj_drop_button = 0x7f0b001a;
	public static final int upomp_lthj_info_layout = 0x7f0b000a;
	public static final int upomp_lthj_info_textview = 0x7f0b000b;
	public static final int upomp_lthj_input_edittext = 0x7f0b0009;
	public static final int upomp_lthj_input_help_btn = 0x7f0b0010;
	public static final int upomp_lthj_input_layout = 0x7f0b0008;
	public static final int upomp_lthj_keyboard_dialog = 0x7f0b0021;
	public static final int upomp_lthj_keyboard_radio = 0x7f0b0020;
	public static final int upomp_lthj_layout_padding = 0x7f0b0007;
	/**
	 * The four layout_width_height_ suffixes are not numbered in listing order. ff is 0x03, fw is
	 * 0x04, ww is 0x05 and wf is 0x06, so wf holds a higher value than ww despite appearing before
	 * it.
	 */
	public static final int upomp_lthj_layout_width_height_ff = 0x7f0b0003;
	public static final int upomp_lthj_layout_width_height_fw = 0x7f0b0004;
	public static final int upomp_lthj_layout_width_height_wf = 0x7f0b0006;
	public static final int upomp_lthj_layout_width_height_ww = 0x7f0b0005;
	public static final int upomp_lthj_light_blue_btn = 0x7f0b0015;
	public static final int upomp_lthj_lineframe_icon = 0x7f0b001e;
	public static final int upomp_lthj_right_arrows = 0x7f0b001d;
	public static final int upomp_lthj_rowline = 0x7f0b0014;
	public static final int upomp_lthj_scrollview_big = 0x7f0b001f;
	public static final int upomp_lthj_tablelayout = 0x7f0b000e;
	public static final int upomp_lthj_tablerow = 0x7f0b000f;
	public static final int upomp_lthj_verifycode_btn = 0x7f0b0011;
	/**
	 * Last in the listing but not in value. upomp_lthj_watermark is 0x7f0b0016, while the extremes
	 * are AppBaseTheme at 0x7f0b0000 and Widget_IconPageIndicator at 0x7f0b00fe. Code that needs
	 * the smallest or largest value has to examine all fields rather than read the first and last.
	 */
	public static final int upomp_lthj_watermark = 0x7f0b0016;
}
