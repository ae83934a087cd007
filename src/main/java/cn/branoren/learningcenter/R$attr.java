/*
 * Maps attribute names to int ids under the shared prefix 0x7f01, with values running from
 * 0x7f010000 up to 0x7f0100c9. The fields are listed mostly by name, not by value, so entries
 * whose values sit next to each other end up scattered through the list. Like every static final
 * int set from a literal, each value is copied into the classes that read it at compile time, so
 * those classes must be recompiled after a value changes. The class is a top-level class whose
 * name contains a dollar sign, not a member of the empty class R.
 */
package cn.branoren.learningcenter;

/**
 * 此处为attrs.xml文件中可设置的属性
 */
public final class R$attr {

	/**
	 * These three ids (0x8a to 0x8c) differ from text_TextProgressBar, textColor_TextProgressBar
	 * and textSize_TextProgressBar (0x7f to 0x81), so the two spellings are not interchangeable.
	 */
	public static final int TextProgressBar_text=0x7f01008a;
	public static final int TextProgressBar_textColor=0x7f01008b;
	public static final int TextProgressBar_textSize=0x7f01008c;
	/**
	 * In this actionBar group the name order does not follow the values: actionBarSize is 0x13,
	 * listed before actionBarSplitStyle at 0x11 and actionBarStyle at 0x10.
	 */
	public static final int actionBarDivider=0x7f010014;
	public static final int actionBarItemBackground=0x7f010015;
	public static final int actionBarSize=0x7f010013;
	public static final int actionBarSplitStyle=0x7f010011;
	public static final int actionBarStyle=0x7f010010;
	public static final int actionBarTabBarStyle=0x7f01000d;
	public static final int actionBarTabStyle=0x7f01000c;
	public static final int actionBarTabTextStyle=0x7f01000e;
	public static final int actionBarWidgetTheme=0x7f010012;
	public static final int actionButtonStyle=0x7f01001b;
	public static final int actionDropDownStyle=0x7f01004c;
	public static final int actionLayout=0x7f010053;
	public static final int actionMenuTextAppearance=0x7f010016;
	public static final int actionMenuTextColor=0x7f010017;
	/**
	 * The actionMode entries fill the block 0x3f to 0x4b, with actionModeStyle (0x3f) as the
	 * lowest even though it is listed near the end of the group.
	 */
	public static final int actionModeBackground=0x7f010041;
	public static final int actionModeCloseButtonStyle=0x7f010040;
	public static final int actionModeCloseDrawable=0x7f010043;
	public static final int actionModeCopyDrawable=0x7f010045;
	public static final int actionModeCutDrawable=0x7f010044;
	public static final int actionModeFindDrawable=0x7f010049;
	public static final int actionModePasteDrawable=0x7f010046;
	public static final int actionModePopupWindowStyle=0x7f01004b;
	public static final int actionModeSelectAllDrawable=0x7f010047;
	public static final int actionModeShareDrawable=0x7f010048;
	public static final int actionModeSplitBackground=0x7f010042;
	public static final int actionModeStyle=0x7f01003f;
	public static final int actionModeWebSearchDrawable=0x7f01004a;
	public static final int actionOverflowButtonStyle=0x7f01000f;
	/**
	 * actionProviderClass (0x55) sits one above actionViewClass (0x54), and both follow
	 * actionLayout (0x53) and showAsAction (0x52).
	 */
	public static final int actionProviderClass=0x7f010055;
	public static final int actionViewClass=0x7f010054;
	public static final int activityChooserViewStyle=0x7f010071;
	public static final int animAlphaStart=0x7f010086;
	public static final int animDuration=0x7f010085;
	/**
	 * The lowest values are spread through the alphabetical list: guidelines is 0x00,
	 * fixAspectRatio 0x01, aspectRatioX 0x02, aspectRatioY 0x03 and imageResource 0x04.
	 */
	public static final int aspectRatioX=0x7f010002;
	public static final int aspectRatioY=0x7f010003;
	/**
	 * This id (0x7f010034) shares its name with background in R$color (0x7f090030); which value a
	 * reference gets depends only on the class it names.
	 */
	public static final int background=0x7f010034;
	public static final int backgroundSplit=0x7f010036;
	public static final int backgroundStacked=0x7f010035;
	public static final int buttonBarButtonStyle=0x7f01001d;
	public static final int buttonBarStyle=0x7f01001c;
	public static final int centered=0x7f0100b0;
	public static final int clickListenerType=0x7f010089;
	/**
	 * The snake_case names from collapsed_height (0x8d) to use_default_controller (0x9e) form one
	 * contiguous run of values. Sorting by name splits that run, so click_remove_id appears here
	 * while its neighbours in value sit further down.
	 */
	public static final int click_remove_id=0x7f01009d;
	public static final int clipPadding=0x7f0100bc;
	public static final int collapseDrawable=0x7f010088;
	public static final int collapsed_height=0x7f01008d;
	public static final int customNavigationLayout=0x7f010037;
	public static final int disableChildrenWhenDisabled=0x7f010059;
	public static final int displayOptions=0x7f01002d;
	public static final int divider=0x7f010033;
	public static final int dividerHorizontal=0x7f010020;
	public static final int dividerPadding=0x7f01005b;
	public static final int dividerVertical=0x7f01001f;
	public static final int drag_enabled=0x7f010097;
	public static final int drag_handle_id=0x7f01009b;
	public static final int drag_scroll_start=0x7f01008e;
	public static final int drag_start_mode=0x7f01009a;
	public static final int dropDownListViewStyle=0x7f010026;
	public static final int drop_animation_duration=0x7f010096;
	public static final int dropdownListPreferredItemHeight=0x7f01004d;
	/**
	 * endButtonText (0xa2) belongs to the run 0x9f to 0xa9, which starts at
	 * numericPageIndicatorStyle and includes startButtonText (0xa1), textTemplate (0xa0) and
	 * showStartEndButtons (0xa9).
	 */
	public static final int endButtonText=0x7f0100a2;
	public static final int expandActivityOverflowButtonDrawable=0x7f010070;
	public static final int expandDrawable=0x7f010087;
	/**
	 * fades (0xc7), fadeDelay (0xc8) and fadeLength (0xc9) hold the highest values here, and
	 * 0x7f0100c9 is the largest id in the file.
	 */
	public static final int fadeDelay=0x7f0100c8;
	public static final int fadeLength=0x7f0100c9;
	public static final int fades=0x7f0100c7;
	public static final int fillColor=0x7f0100b4;
	public static final int fixAspectRatio=0x7f010001;
	public static final int fling_handle_id=0x7f01009c;
	public static final int float_alpha=0x7f010093;
	public static final int float_background_color=0x7f010090;
	public static final int footerColor=0x7f0100bd;
	public static final int footerIndicatorHeight=0x7f0100c0;
	public static final int footerIndicatorStyle=0x7f0100bf;
	public static final int footerIndicatorUnderlinePadding=0x7f0100c1;
	public static final int footerLineHeight=0x7f0100be;
	public static final int footerPadding=0x7f0100c2;
	public static final int gapWidth=0x7f0100bb;
	public static final int guidelines=0x7f010000;
	/**
	 * These short generic names map to low values: title is 0x2a, navigationMode 0x2c,
	 * displayOptions 0x2d and subtitle 0x2e.
	 */
	public static final int height=0x7f01002b;
	public static final int homeAsUpIndicator=0x7f010018;
	public static final int homeLayout=0x7f010038;
	public static final int icon=0x7f010031;
	public static final int iconifiedByDefault=0x7f01005f;
	public static final int imageResource=0x7f010004;
	public static final int indeterminateProgressStyle=0x7f01003a;
	public static final int initialActivityCount=0x7f01006f;
	public static final int innerMargin=0x7f0100b9;
	public static final int isLightTheme=0x7f01005e;
	public static final int itemPadding=0x7f01003c;
	public static final int linePosition=0x7f0100c3;
	public static final int lineWidth=0x7f0100ba;
	public static final int listChoiceBackgroundIndicator=0x7f010051;
	public static final int listPopupWindowStyle=0x7f010027;
	public static final int listPreferredItemHeight=0x7f010021;
	public static final int listPreferredItemHeightLarge=0x7f010023;
	public static final int listPreferredItemHeightSmall=0x7f010022;
	public static final int listPreferredItemPaddingLeft=0x7f010024;
	public static final int listPreferredItemPaddingRight=0x7f010025;
	public static final int logo=0x7f010032;
	/**
	 * max (0x79) sits inside the run 0x74 to 0x7c, alongside roundColor, roundProgressColor,
	 * roundWidth, textColor, textSize, textIsDisplayable, style and pauseColor.
	 */
	public static final int max=0x7f010079;
	public static final int maxCollapsedLines=0x7f010084;
	public static final int max_drag_scroll_speed=0x7f01008f;
	public static final int navigationMode=0x7f01002c;
	public static final int nextButtonText=0x7f0100a4;
	public static final int numericPageIndicatorStyle=0x7f01009f;
	/**
	 * overscroll_translation (0x7d) is one below overscroll_animation_duration (0x7e), even though
	 * it is listed second.
	 */
	public static final int overscroll_animation_duration=0x7f01007e;
	public static final int overscroll_translation=0x7f01007d;
	/**
	 * paddingStart (0x3d) is lower than paddingEnd (0x3e), so the listed order is the reverse of
	 * the value order.
	 */
	public static final int paddingEnd=0x7f01003e;
	public static final int paddingStart=0x7f01003d;
	public static final int pageColor=0x7f0100b5;
	public static final int pageNumberTextBold=0x7f0100a6;
	public static final int pageNumberTextColor=0x7f0100a5;
	public static final int panelMenuListTheme=0x7f010050;
	public static final int panelMenuListWidth=0x7f01004f;
	public static final int pauseColor=0x7f01007c;
	public static final int popupMenuStyle=0x7f01004e;
	public static final int popupPromptView=0x7f010058;
	public static final int pressedButtonColor=0x7f0100a7;
	public static final int previousButtonText=0x7f0100a3;
	public static final int progressBarPadding=0x7f01003b;
	public static final int progressBarStyle=0x7f010039;
	public static final int prompt=0x7f010056;
	public static final int queryHint=0x7f010060;
	/**
	 * radius (0xb6) falls in the run 0xb0 to 0xb8 that begins with centered and also covers
	 * selectedColor, strokeWidth, unselectedColor, fillColor, pageColor, snap and strokeColor.
	 */
	public static final int radius=0x7f0100b6;
	public static final int remove_animation_duration=0x7f010095;
	public static final int remove_enabled=0x7f010099;
	public static final int remove_mode=0x7f010091;
	public static final int roundColor=0x7f010074;
	public static final int roundProgressColor=0x7f010075;
	public static final int roundWidth=0x7f010076;
	public static final int searchDropdownBackground=0x7f010061;
	public static final int searchResultListItemHeight=0x7f01006a;
	public static final int searchViewAutoCompleteTextView=0x7f01006e;
	public static final int searchViewCloseIcon=0x7f010062;
	public static final int searchViewEditQuery=0x7f010066;
	public static final int searchViewEditQueryBackground=0x7f010067;
	public static final int searchViewGoIcon=0x7f010063;
	public static final int searchViewSearchIcon=0x7f010064;
	public static final int searchViewTextField=0x7f010068;
	public static final int searchViewTextFieldRight=0x7f010069;
	public static final int searchViewVoiceIcon=0x7f010065;
	public static final int selectableItemBackground=0x7f01001e;
	public static final int selectedBold=0x7f0100c4;
	public static final int selectedColor=0x7f0100b1;
	public static final int showAsAction=0x7f010052;
	public static final int showChangePageButtons=0x7f0100a8;
	public static final int showDividers=0x7f01005a;
	public static final int showStartEndButtons=0x7f0100a9;
	public static final int slide_shuffle_speed=0x7f010094;
	public static final int snap=0x7f0100b7;
	public static final int sort_enabled=0x7f010098;
	public static final int spinnerDropDownItemStyle=0x7f01005d;
	public static final int spinnerMode=0x7f010057;
	public static final int spinnerStyle=0x7f01005c;
	public static final int startButtonText=0x7f0100a1;
	public static final int strokeColor=0x7f0100b8;
	public static final int strokeWidth=0x7f0100b2;
	public static final int style=0x7f01007b;
	public static final int subtitle=0x7f01002e;
	public static final int subtitleTextStyle=0x7f010030;
	public static final int textAllCaps=0x7f010072;
	public static final int textAppearanceLargePopupMenu=0x7f010019;
	public static final int textAppearanceListItem=0x7f010028;
	public static final int textAppearanceListItemSmall=0x7f010029;
	public static final int textAppearanceSearchResultSubtitle=0x7f01006c;
	public static final int textAppearanceSearchResultTitle=0x7f01006b;
	public static final int textAppearanceSmallPopupMenu=0x7f01001a;
	/**
	 * Three different ids carry textColor in their names: this one (0x77),
	 * textColor_TextProgressBar (0x80) and TextProgressBar_textColor (0x8b).
	 */
	public static final int textColor=0x7f010077;
	public static final int textColorSearchUrl=0x7f01006d;
	public static final int textColor_TextProgressBar=0x7f010080;
	public static final int textIsDisplayable=0x7f01007a;
	public static final int textSize=0x7f010078;
	public static final int textSize_TextProgressBar=0x7f010081;
	public static final int textTemplate=0x7f0100a0;
	public static final int text_TextProgressBar=0x7f01007f;
	public static final int title=0x7f01002a;
	public static final int titlePadding=0x7f0100c5;
	public static final int titleTextStyle=0x7f01002f;
	public static final int topPadding=0x7f0100c6;
	public static final int track_drag_sort=0x7f010092;
	public static final int unselectedColor=0x7f0100b3;
	public static final int use_default_controller=0x7f01009e;
	public static final int video_player_overlay=0x7f010073;
	/**
	 * The vpi style entries fill 0xaa to 0xaf; vpiTitlePageIndicatorStyle (0xad) is one below
	 * vpiTabPageIndicatorStyle (0xae), although it is listed after it.
	 */
	public static final int vpiCirclePageIndicatorStyle=0x7f0100aa;
	public static final int vpiIconPageIndicatorStyle=0x7f0100ab;
	public static final int vpiLinePageIndicatorStyle=0x7f0100ac;
	public static final int vpiTabPageIndicatorStyle=0x7f0100ae;
	public static final int vpiTitlePageIndicatorStyle=0x7f0100ad;
	public static final int vpiUnderlinePageIndicatorStyle=0x7f0100af;
	/**
	 * The window entries take 0x05 to 0x0b. The four windowFixed lines are ordered by value rather
	 * than by name: WidthMajor 0x08, HeightMinor 0x09, WidthMinor 0x0a, HeightMajor 0x0b.
	 */
	public static final int windowActionBar=0x7f010005;
	public static final int windowActionBarOverlay=0x7f010006;
	public static final int windowSplitActionBar=0x7f010007;
	public static final int windowFixedHeightMajor=0x7f01000b;
	public static final int windowFixedHeightMinor=0x7f010009;
	public static final int windowFixedWidthMajor=0x7f010008;
	public static final int windowFixedWidthMinor=0x7f01000a;
	/**
	 * xlistview_auto_add_refresh_header (0x83) is one above xlistview_header_color (0x82); these
	 * two start a run through clickListenerType (0x89) that includes maxCollapsedLines,
	 * animDuration, animAlphaStart and the two drawables.
	 */
	public static final int xlistview_auto_add_refresh_header=0x7f010083;
	public static final int xlistview_header_color=0x7f010082;
}
