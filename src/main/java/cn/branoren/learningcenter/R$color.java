/*
 * Maps color names to int ids under the prefix 0x7f09, from 0x7f090000 to 0x7f09005f. Entries are
 * listed mostly by name, so near-identical names can carry unrelated values, and names are used
 * exactly as spelled, including mixed case and odd spellings. Each value is a static final
 * literal, which Java copies into any class that reads it at compile time. The name background
 * also appears in R$attr with a different value, so the class named in a reference decides which
 * id is used.
 */
package cn.branoren.learningcenter;

public final class R$color {
    /**
     * The capitalized entries hold low values: TextColorBlack is 0x01, TextColorWhite 0x02 and
     * TextColorGray 0x03, just above black_translucent, which is 0x00.
     */
    public static final int TextColorBlack=0x7f090001;
    public static final int TextColorGray=0x7f090003;
    public static final int TextColorWhite=0x7f090002;
    /**
     * ToastBgColor (0x04) opens a run of camel-case names: btnColor 0x05, textColorforItemTitle
     * 0x06, secondbtntextColor 0x07, textColorforCheckBox 0x08, bgColor 0x09, with the downLoad
     * entries at 0x0a to 0x0e.
     */
    public static final int ToastBgColor=0x7f090004;
    /**
     * abc_search_url_text_holo (0x5b) is far from its siblings normal, selected and pressed at
     * 0x10 to 0x12, so a shared prefix does not mean neighbouring values.
     */
    public static final int abc_search_url_text_holo=0x7f09005b;
    public static final int abc_search_url_text_normal=0x7f090010;
    public static final int abc_search_url_text_pressed=0x7f090012;
    public static final int abc_search_url_text_selected=0x7f090011;
    public static final int actionbar_background=0x7f090021;
    public static final int actionbar_gray_transparent=0x7f09002c;
    public static final int actionbar_text=0x7f090022;
    public static final int aid_app_detail_gray=0x7f09003c;
    public static final int aid_tab_blue=0x7f09003b;
    /**
     * This value (0x7f090030) is unrelated to the attribute id that carries the same name in
     * R$attr.
     */
    public static final int background=0x7f090030;
    public static final int background_grid_item=0x7f090037;
    public static final int background_recommend=0x7f090031;
    public static final int bannerview_background=0x7f09003d;
    public static final int bgColor=0x7f090009;
    /**
     * black (0x14), black_light (0x3a) and black_translucent (0x00) are separate ids with no
     * numeric link between them.
     */
    public static final int black=0x7f090014;
    public static final int black_light=0x7f09003a;
    public static final int black_translucent=0x7f090000;
    public static final int blue_dark=0x7f090036;
    public static final int btnColor=0x7f090005;
    public static final int category_divider_bg_color=0x7f09002d;
    public static final int color_seleted_white=0x7f09002b;
    public static final int common_text_deep_gray=0x7f090029;
    public static final int common_text_light_gray=0x7f09002a;
    public static final int dark_gray=0x7f090025;
    public static final int dark_text_color=0x7f09002e;
    public static final int darkerorange=0x7f090018;
    public static final int darkorange=0x7f090017;
    public static final int deep_gray=0x7f090028;
    public static final int default_background=0x7f09001f;
    public static final int default_background_dark=0x7f090020;
    /**
     * The default indicator colors sit at 0x52 to 0x5a, while the page_number indicator defaults
     * sit apart at 0x47 to 0x49.
     */
    public static final int default_circle_indicator_fill_color=0x7f090052;
    public static final int default_circle_indicator_page_color=0x7f090053;
    public static final int default_circle_indicator_stroke_color=0x7f090054;
    public static final int default_line_indicator_selected_color=0x7f090055;
    public static final int default_line_indicator_unselected_color=0x7f090056;
    public static final int default_page_number_indicator_page_number_text_color=0x7f090048;
    public static final int default_page_number_indicator_pressed_button_color=0x7f090049;
    public static final int default_page_number_indicator_text_color=0x7f090047;
    public static final int default_text_color=0x7f090019;
    public static final int default_theme_color=0x7f09001d;
    public static final int default_title_indicator_footer_color=0x7f090057;
    public static final int default_title_indicator_selected_color=0x7f090058;
    public static final int default_title_indicator_text_color=0x7f090059;
    public static final int default_underline_indicator_selected_color=0x7f09005a;
    public static final int dialog_background=0x7f090043;
    public static final int dialog_tiltle_blue=0x7f09000f;
    public static final int divider_color_grid=0x7f090039;
    public static final int downLoadBackFocus=0x7f09000d;
    public static final int downLoadBackNomal=0x7f09000c;
    public static final int downLoadBackPressed=0x7f09000e;
    public static final int downLoadTextNomal=0x7f09000a;
    public static final int downLoadTextPressed=0x7f09000b;
    public static final int edit_text_view=0x7f09001c;
    public static final int expired_text_color=0x7f09002f;
    /**
     * The similar gray names are all distinct ids: gray 0x33, lightgray 0x32, light_gray 0x27,
     * dark_gray 0x25 and deep_gray 0x28.
     */
    public static final int gray=0x7f090033;
    public static final int hc_text=0x7f090041;
    public static final int hc_text_background=0x7f090040;
    public static final int indicator_fill_color=0x7f09003e;
    public static final int indicator_page_color=0x7f09003f;
    public static final int light_gray=0x7f090027;
    public static final int lightgray=0x7f090032;
    public static final int list_item_bg_color_pressed=0x7f090038;
    public static final int phone_public_highlight_text_color=0x7f09001a;
    public static final int phone_public_vertical_divide_line_tab_color=0x7f09001b;
    public static final int player_btn_background=0x7f090023;
    public static final int popup_menu_text=0x7f09005c;
    public static final int processbar_background=0x7f090044;
    public static final int processbar_process=0x7f090045;
    public static final int secondbtntextColor=0x7f090007;
    public static final int switch_gray=0x7f090046;
    public static final int tab_text_color=0x7f09005d;
    public static final int tab_text_selected=0x7f090034;
    public static final int tab_text_unselected=0x7f090035;
    public static final int textColorforCheckBox=0x7f090008;
    public static final int textColorforItemTitle=0x7f090006;
    public static final int text_red=0x7f090042;
    public static final int text_shadow=0x7f090024;
    public static final int theme_color_pressed=0x7f09001e;
    /**
     * transparent (0x15) and transparent_gray (0x16) are adjacent, while transparent_light_gray is
     * at 0x26.
     */
    public static final int transparent=0x7f090015;
    public static final int transparent_gray=0x7f090016;
    public static final int transparent_light_gray=0x7f090026;
    /**
     * The vpi__ holo entries fill 0x4a to 0x51, and vpi__dark_theme (0x5e) and vpi__light_theme
     * (0x5f) hold the two highest values in the file.
     */
    public static final int vpi__background_holo_dark=0x7f09004a;
    public static final int vpi__background_holo_light=0x7f09004b;
    public static final int vpi__bright_foreground_disabled_holo_dark=0x7f09004e;
    public static final int vpi__bright_foreground_disabled_holo_light=0x7f09004f;
    public static final int vpi__bright_foreground_holo_dark=0x7f09004c;
    public static final int vpi__bright_foreground_holo_light=0x7f09004d;
    public static final int vpi__bright_foreground_inverse_holo_dark=0x7f090050;
    public static final int vpi__bright_foreground_inverse_holo_light=0x7f090051;
    public static final int vpi__dark_theme=0x7f09005e;
    public static final int vpi__light_theme=0x7f09005f;
    /**
     * white (0x13) is listed last by name but sits among the low values, next to black at 0x14.
     */
    public static final int white=0x7f090013;
}
