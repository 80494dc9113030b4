/*
 * Maps color names to fixed int identifiers that other code reads as static fields; the class
 * holds only numbers, never color values, and has no methods or instance state. Most fields are
 * compile-time constants whose values are copied into each reading class when that class is
 * compiled. Five are blank finals that get their numbers from the static initializer at the end
 * and are read at run time instead. The identifiers rise in the alphabetical order of the names,
 * and the five blank finals take values in exactly the gaps where their names sort. The whole set
 * is therefore one ascending sequence with no duplicates, from 2131099648 to 2131099895.
 */
package com.obverio.maps.applib;

/**
 * Being final with only static members, the class cannot be subclassed and is used through its
 * class name alone, as in R$color.black. No constructor is declared, so the implicit public one
 * exists, but an instance would carry no data.
 */
public final class R$color {
    /**
     * Blank final: with no initializer, the compiler requires the static block below to assign it
     * exactly once, and dropping that assignment or adding a second is a compile error. Because it
     * is not a compile-time constant, readers fetch it at run time, which first triggers class
     * initialization, and it cannot serve as a case label in a switch.
     */
    public static final int chart_border;
    public static final int chart_graph_0;
    public static final int chart_graph_1;
    /**
     * Fields initialized with a constant are inlined into every class that reads them when that
     * class is compiled. Changing one of these numbers therefore has no effect on already compiled
     * callers until they are rebuilt. This first value, 2131099648, is the lowest in the class.
     */
    public static final int abc_background_cache_hint_selector_material_dark = 2131099648;
    public static final int abc_background_cache_hint_selector_material_light = 2131099649;
    public static final int abc_btn_colored_borderless_text_material = 2131099650;
    public static final int abc_btn_colored_text_material = 2131099651;
    public static final int abc_color_highlight_material = 2131099652;
    public static final int abc_hint_foreground_material_dark = 2131099653;
    public static final int abc_hint_foreground_material_light = 2131099654;
    public static final int abc_input_method_navigation_guard = 2131099655;
    public static final int abc_primary_text_disable_only_material_dark = 2131099656;
    public static final int abc_primary_text_disable_only_material_light = 2131099657;
    public static final int abc_primary_text_material_dark = 2131099658;
    public static final int abc_primary_text_material_light = 2131099659;
    public static final int abc_search_url_text = 2131099660;
    public static final int abc_search_url_text_normal = 2131099661;
    public static final int abc_search_url_text_pressed = 2131099662;
    public static final int abc_search_url_text_selected = 2131099663;
    public static final int abc_secondary_text_material_dark = 2131099664;
    public static final int abc_secondary_text_material_light = 2131099665;
    public static final int abc_tint_btn_checkable = 2131099666;
    public static final int abc_tint_default = 2131099667;
    public static final int abc_tint_edittext = 2131099668;
    public static final int abc_tint_seek_thumb = 2131099669;
    public static final int abc_tint_spinner = 2131099670;
    public static final int abc_tint_switch_track = 2131099671;
    /**
     * Consecutive fields need not have consecutive values. The previous field is 2131099671 and
     * this one is 2131099673, so 2131099672 is unused, and no identifier can be derived by adding
     * an offset to a neighbour.
     */
    public static final int about_us_back_end = 2131099673;
    public static final int about_us_back_start = 2131099674;
    public static final int accent_material_dark = 2131099675;
    public static final int accent_material_light = 2131099676;
    public static final int action_bar_title_color = 2131099677;
    public static final int actionbar_color = 2131099678;
    public static final int background_floating_material_dark = 2131099680;
    public static final int background_floating_material_light = 2131099681;
    public static final int background_material_dark = 2131099682;
    public static final int background_material_light = 2131099683;
    /**
     * Like every field here, this holds an identifier rather than the color itself, so comparing
     * it with a packed color value would not match.
     */
    public static final int black = 2131099684;
    public static final int bright_foreground_disabled_material_dark = 2131099685;
    public static final int bright_foreground_disabled_material_light = 2131099686;
    public static final int bright_foreground_inverse_material_dark = 2131099687;
    public static final int bright_foreground_inverse_material_light = 2131099688;
    public static final int bright_foreground_material_dark = 2131099689;
    public static final int bright_foreground_material_light = 2131099690;
    /**
     * Four identifiers, 2131099691 to 2131099694, are skipped before this one, another gap between
     * fields that sit next to each other in name order.
     */
    public static final int button_back_end = 2131099695;
    public static final int button_back_pressed = 2131099696;
    public static final int button_back_start = 2131099697;
    public static final int button_back_stroke = 2131099698;
    public static final int button_material_dark = 2131099699;
    public static final int button_material_light = 2131099700;
    public static final int buydialog_product_color = 2131099702;
    public static final int changemap_end = 2131099707;
    public static final int changemap_start = 2131099708;
    public static final int changemap_stroke = 2131099709;
    /**
     * These eleven sign-in button entries fill 2131099713 to 2131099723 with no gaps, one per
     * state name, so each state variant has its own distinct identifier.
     */
    public static final int common_google_signin_btn_text_dark = 2131099713;
    public static final int common_google_signin_btn_text_dark_default = 2131099714;
    public static final int common_google_signin_btn_text_dark_disabled = 2131099715;
    public static final int common_google_signin_btn_text_dark_focused = 2131099716;
    public static final int common_google_signin_btn_text_dark_pressed = 2131099717;
    public static final int common_google_signin_btn_text_light = 2131099718;
    public static final int common_google_signin_btn_text_light_default = 2131099719;
    public static final int common_google_signin_btn_text_light_disabled = 2131099720;
    public static final int common_google_signin_btn_text_light_focused = 2131099721;
    public static final int common_google_signin_btn_text_light_pressed = 2131099722;
    public static final int common_google_signin_btn_tint = 2131099723;
    public static final int currenttrack = 2131099724;
    /**
     * Twelve values, 2131099725 to 2131099736, lie unused between currenttrack and this field, the
     * widest gap in the class.
     */
    public static final int dialog_button_back = 2131099737;
    public static final int dialog_button_back_pressed = 2131099738;
    public static final int dialog_button_back_stroke = 2131099739;
    public static final int dialog_title_line = 2131099740;
    public static final int dialogs_textColor = 2131099742;
    public static final int dim_foreground_disabled_material_dark = 2131099743;
    public static final int dim_foreground_disabled_material_light = 2131099744;
    public static final int dim_foreground_material_dark = 2131099745;
    public static final int dim_foreground_material_light = 2131099746;
    public static final int disabledText = 2131099750;
    /**
     * Declared in its alphabetical place among the constants, this field gets its number,
     * 2131099751, in the static block. That value falls in the gap between disabledText at
     * 2131099750 and error_message_backgr at 2131099757.
     */
    public static final int download_area;
    public static final int error_message_backgr = 2131099757;
    public static final int foreground_material_dark = 2131099758;
    public static final int foreground_material_light = 2131099759;
    /**
     * The gharar_ entries run from 2131099760 to 2131099777 with a single hole at 2131099773, so
     * stepping through this block by number would reach a value no field declares.
     */
    public static final int gharar_address_bk = 2131099760;
    public static final int gharar_address_text = 2131099761;
    public static final int gharar_back = 2131099762;
    public static final int gharar_background = 2131099763;
    public static final int gharar_date_down_solid = 2131099764;
    public static final int gharar_date_solid = 2131099765;
    public static final int gharar_date_stroke = 2131099766;
    public static final int gharar_list_item = 2131099767;
    public static final int gharar_list_item_down = 2131099768;
    public static final int gharar_list_item_read = 2131099769;
    public static final int gharar_list_item_stroke = 2131099770;
    public static final int gharar_list_read_color = 2131099771;
    public static final int gharar_list_unread_color = 2131099772;
    public static final int gharar_partner_list_item_bk_end = 2131099774;
    public static final int gharar_partner_list_item_bk_start = 2131099775;
    public static final int gharar_recivers_panel_back = 2131099776;
    public static final int gharar_recivers_panel_stroke = 2131099777;
    public static final int grouped_recieved_back = 2131099779;
    public static final int grouped_sent_back = 2131099780;
    public static final int help_button_back = 2131099781;
    public static final int help_button_back_pressed = 2131099782;
    public static final int help_button_back_stroke = 2131099783;
    public static final int highlighted_text_material_dark = 2131099784;
    public static final int highlighted_text_material_light = 2131099785;
    public static final int left_menu_selected_solid = 2131099787;
    public static final int left_menu_selected_stroke = 2131099788;
    /**
     * Assigned 2131099789 in the static block, between left_menu_selected_stroke at 2131099788 and
     * mainmenu_solid at 2131099793, which keeps the ascending order intact.
     */
    public static final int line_to_gps;
    public static final int mainmenu_solid = 2131099793;
    public static final int maintheme_color = 2131099794;
    public static final int map_label_back = 2131099797;
    public static final int map_label_text = 2131099798;
    public static final int map_new_buttons_back = 2131099799;
    public static final int map_new_buttons_back_pressed = 2131099800;
    public static final int map_new_buttons_stroke = 2131099801;
    public static final int map_new_panels_back = 2131099802;
    public static final int marker_info_back = 2131099805;
    /**
     * The grey suffixes sort as text, so material_grey_50 comes after material_grey_300 and takes
     * the larger identifier 2131099814. The numbers follow name order, not the numeric shade in
     * the name.
     */
    public static final int material_blue_grey_800 = 2131099807;
    public static final int material_blue_grey_900 = 2131099808;
    public static final int material_blue_grey_950 = 2131099809;
    public static final int material_deep_teal_200 = 2131099810;
    public static final int material_deep_teal_500 = 2131099811;
    public static final int material_grey_100 = 2131099812;
    public static final int material_grey_300 = 2131099813;
    public static final int material_grey_50 = 2131099814;
    public static final int material_grey_600 = 2131099815;
    public static final int material_grey_800 = 2131099816;
    public static final int material_grey_850 = 2131099817;
    public static final int material_grey_900 = 2131099818;
    public static final int mca__holo_blue_light = 2131099819;
    public static final int mca__holo_blue_light_transparent = 2131099820;
    public static final int mca__list_item_bg_checked = 2131099821;
    public static final int mca__list_item_bg_normal = 2131099822;
    public static final int mca__list_item_bg_pressed = 2131099823;
    public static final int new_actionbar_solid = 2131099824;
    public static final int notification_action_color_filter = 2131099825;
    public static final int notification_icon_bg_color = 2131099826;
    public static final int notification_material_background_media_default_color = 2131099827;
    public static final int partner_bw_list_item = 2131099828;
    public static final int partner_bw_list_item_stroke = 2131099829;
    public static final int poi_descr_text = 2131099830;
    public static final int primary_dark_material_dark = 2131099832;
    public static final int primary_dark_material_light = 2131099833;
    public static final int primary_material_dark = 2131099834;
    public static final int primary_material_light = 2131099835;
    public static final int primary_text_default_material_dark = 2131099836;
    public static final int primary_text_default_material_light = 2131099837;
    public static final int primary_text_disabled_material_dark = 2131099838;
    public static final int primary_text_disabled_material_light = 2131099839;
    public static final int product_back_color = 2131099840;
    public static final int product_back_stroke = 2131099841;
    public static final int rasad_darkhast_back = 2131099842;
    public static final int rasad_javab_back = 2131099843;
    public static final int remote_actionbar_end = 2131099844;
    public static final int remote_actionbar_start = 2131099845;
    public static final int remote_actionbar_stroke = 2131099846;
    public static final int remote_back_color = 2131099847;
    public static final int remote_button_back_end = 2131099848;
    public static final int remote_button_back_pressed = 2131099849;
    public static final int remote_button_back_start = 2131099850;
    public static final int remote_button_back_stroke = 2131099851;
    public static final int remote_dialog_button_back = 2131099852;
    public static final int remote_dialog_button_back_pressed = 2131099853;
    public static final int remote_dialog_button_back_stroke = 2131099854;
    public static final int remote_frame_panel_back = 2131099855;
    public static final int remote_frame_panel_stroke = 2131099856;
    public static final int remote_tab_bottom_color = 2131099857;
    public static final int remote_tab_selected_bottom_color = 2131099858;
    /**
     * 2131099859 is skipped between remote_tab_selected_bottom_color and this entry.
     */
    public static final int ripple_material_dark = 2131099860;
    public static final int ripple_material_light = 2131099861;
    public static final int secondary_text_default_material_dark = 2131099862;
    public static final int secondary_text_default_material_light = 2131099863;
    public static final int secondary_text_disabled_material_dark = 2131099864;
    public static final int secondary_text_disabled_material_light = 2131099865;
    public static final int signup_btn_back = 2131099866;
    public static final int signup_btn_back_down = 2131099867;
    public static final int sms_back = 2131099868;
    public static final int switch_thumb_disabled_material_dark = 2131099870;
    public static final int switch_thumb_disabled_material_light = 2131099871;
    public static final int switch_thumb_material_dark = 2131099872;
    public static final int switch_thumb_material_light = 2131099873;
    public static final int switch_thumb_normal_material_dark = 2131099874;
    public static final int switch_thumb_normal_material_light = 2131099875;
    public static final int tab_bottom_color = 2131099876;
    public static final int tab_selected_bottom_color = 2131099877;
    public static final int tasad_see_solid = 2131099878;
    public static final int textbox_back = 2131099879;
    public static final int textbox_focused_stroke = 2131099880;
    public static final int textbox_stroke = 2131099881;
    public static final int track = 2131099884;
    public static final int watch_menu_textcolors = 2131099888;
    public static final int watch_state_pause = 2131099889;
    public static final int watch_state_running = 2131099890;
    public static final int watch_state_stop = 2131099891;
    public static final int watch_state_unknown = 2131099892;
    public static final int watch_state_wait = 2131099893;
    public static final int watchpopup_back = 2131099894;
    /**
     * This last constant, 2131099895, is the highest value in the class. Keeping the sequence
     * ascending and free of duplicates means a new entry needs a number that fits its name's
     * position and differs from the five set below.
     */
    public static final int white = 2131099895;

    static {
        // Runs once when the class is first initialized, before any read of these five fields
        // completes, so no caller can see them unset. The three chart values are consecutive,
        // 2131099710 to 2131099712, directly after changemap_stroke at 2131099709.
        chart_border = 2131099710;
        chart_graph_0 = 2131099711;
        chart_graph_1 = 2131099712;
        download_area = 2131099751;
        line_to_gps = 2131099789;
    }
}
