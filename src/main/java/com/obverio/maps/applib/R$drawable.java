/*
 * Maps drawable resource names to fixed int identifiers, so Java code can refer to each drawable
 * by name instead of by a raw number. Every field is public, static and final with a literal
 * initializer. That makes it a compile-time constant that the compiler copies into each class
 * reading it, so callers keep only the number and see a changed value only after they are
 * recompiled. Values rise strictly in the same alphabetical order as the names, which makes every
 * value distinct. The class holds no methods or mutable state and serves purely as a lookup table
 * for other code.
 */
package com.obverio.maps.applib;

/**
 * Declared final and holding only static members, so it is never subclassed and no instance is
 * needed; code reads each field directly as R$drawable.name or through a static import.
 */
public final class R$drawable {
    /**
     * Because these are constant variables, they can serve as case labels in a switch statement. A
     * switch holding two fields with the same value would fail to compile, so each value has to
     * stay unique.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131230726;
    public static final int abc_action_bar_item_background_material = 2131230727;
    public static final int abc_btn_borderless_material = 2131230728;
    public static final int abc_btn_check_material = 2131230729;
    /**
     * The digits in a name bear no relation to its value: the suffixes 000 and 015 differ by 15,
     * yet these two fields hold 2131230730 and 2131230731, which differ by 1. No identifier should
     * be computed from a name's numeric part.
     */
    public static final int abc_btn_check_to_on_mtrl_000 = 2131230730;
    public static final int abc_btn_check_to_on_mtrl_015 = 2131230731;
    public static final int abc_btn_colored_material = 2131230732;
    public static final int abc_btn_default_mtrl_shape = 2131230733;
    public static final int abc_btn_radio_material = 2131230734;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131230735;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131230736;
    /**
     * The same rule holds here: suffixes 00001 and 00012 map to 2131230737 and 2131230738, one
     * apart.
     */
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230737;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230738;
    public static final int abc_cab_background_internal_bg = 2131230739;
    public static final int abc_cab_background_top_material = 2131230740;
    public static final int abc_cab_background_top_mtrl_alpha = 2131230741;
    public static final int abc_control_background_material = 2131230742;
    public static final int abc_dialog_material_background = 2131230743;
    public static final int abc_edit_text_material = 2131230744;
    public static final int abc_ic_ab_back_material = 2131230745;
    public static final int abc_ic_arrow_drop_right_black_24dp = 2131230746;
    public static final int abc_ic_clear_material = 2131230747;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230748;
    public static final int abc_ic_go_search_api_material = 2131230749;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230750;
    public static final int abc_ic_menu_cut_mtrl_alpha = 2131230751;
    public static final int abc_ic_menu_overflow_material = 2131230752;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230753;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230754;
    public static final int abc_ic_menu_share_mtrl_alpha = 2131230755;
    public static final int abc_ic_search_api_material = 2131230756;
    /**
     * Each star size gets its own field: 16dp, 36dp and 48dp are 2131230757 to 2131230759 for full
     * stars and 2131230760 to 2131230762 for half stars. A caller picks a size by choosing the
     * field.
     */
    public static final int abc_ic_star_black_16dp = 2131230757;
    public static final int abc_ic_star_black_36dp = 2131230758;
    public static final int abc_ic_star_black_48dp = 2131230759;
    public static final int abc_ic_star_half_black_16dp = 2131230760;
    public static final int abc_ic_star_half_black_36dp = 2131230761;
    public static final int abc_ic_star_half_black_48dp = 2131230762;
    public static final int abc_ic_voice_search_api_material = 2131230763;
    public static final int abc_item_background_holo_dark = 2131230764;
    public static final int abc_item_background_holo_light = 2131230765;
    public static final int abc_list_divider_mtrl_alpha = 2131230766;
    public static final int abc_list_focused_holo = 2131230767;
    public static final int abc_list_longpressed_holo = 2131230768;
    public static final int abc_list_pressed_holo_dark = 2131230769;
    public static final int abc_list_pressed_holo_light = 2131230770;
    public static final int abc_list_selector_background_transition_holo_dark = 2131230771;
    public static final int abc_list_selector_background_transition_holo_light = 2131230772;
    public static final int abc_list_selector_disabled_holo_dark = 2131230773;
    public static final int abc_list_selector_disabled_holo_light = 2131230774;
    public static final int abc_list_selector_holo_dark = 2131230775;
    public static final int abc_list_selector_holo_light = 2131230776;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230777;
    public static final int abc_popup_background_mtrl_mult = 2131230778;
    public static final int abc_ratingbar_indicator_material = 2131230779;
    public static final int abc_ratingbar_material = 2131230780;
    public static final int abc_ratingbar_small_material = 2131230781;
    public static final int abc_scrubber_control_off_mtrl_alpha = 2131230782;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230783;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230784;
    public static final int abc_scrubber_primary_mtrl_alpha = 2131230785;
    public static final int abc_scrubber_track_mtrl_alpha = 2131230786;
    public static final int abc_seekbar_thumb_material = 2131230787;
    public static final int abc_seekbar_tick_mark_material = 2131230788;
    public static final int abc_seekbar_track_material = 2131230789;
    public static final int abc_spinner_mtrl_am_alpha = 2131230790;
    public static final int abc_spinner_textfield_background_material = 2131230791;
    public static final int abc_switch_thumb_material = 2131230792;
    public static final int abc_switch_track_mtrl_alpha = 2131230793;
    public static final int abc_tab_indicator_material = 2131230794;
    public static final int abc_tab_indicator_mtrl_alpha = 2131230795;
    public static final int abc_text_cursor_material = 2131230796;
    public static final int abc_text_select_handle_left_mtrl_dark = 2131230797;
    public static final int abc_text_select_handle_left_mtrl_light = 2131230798;
    public static final int abc_text_select_handle_middle_mtrl_dark = 2131230799;
    public static final int abc_text_select_handle_middle_mtrl_light = 2131230800;
    public static final int abc_text_select_handle_right_mtrl_dark = 2131230801;
    public static final int abc_text_select_handle_right_mtrl_light = 2131230802;
    public static final int abc_textfield_activated_mtrl_alpha = 2131230803;
    public static final int abc_textfield_default_mtrl_alpha = 2131230804;
    public static final int abc_textfield_search_activated_mtrl_alpha = 2131230805;
    public static final int abc_textfield_search_default_mtrl_alpha = 2131230806;
    public static final int abc_textfield_search_material = 2131230807;
    /**
     * The run that opens at abc_ab_share_pack_mtrl_alpha ends here. Its 83 fields step by exactly
     * 1 from 2131230726 to 2131230808.
     */
    public static final int abc_vector_test = 2131230808;
    /**
     * The values jump from 2131230808 to 2131230826 here, so the sequence is not contiguous across
     * the table. Code cannot step from one field's value to reach the next name.
     */
    public static final int arrow = 2131230826;
    public static final int arrow_n = 2131230827;
    public static final int autofollow = 2131230828;
    /**
     * The off and on states are separate consecutive fields, 2131230832 and 2131230833, and
     * callers choose between them by name.
     */
    public static final int btn_check_buttonless_off = 2131230832;
    public static final int btn_check_buttonless_on = 2131230833;
    public static final int bubble2 = 2131230839;
    public static final int button = 2131230840;
    public static final int common_full_open_on_phone = 2131230863;
    /**
     * The icon and text groups each have dark, light and disabled entries, and the unsuffixed dark
     * and light fields are distinct identifiers from their _focused, _normal and
     * _normal_background companions. The whole group runs from 2131230864 to 2131230881 without a
     * break.
     */
    public static final int common_google_signin_btn_icon_dark = 2131230864;
    public static final int common_google_signin_btn_icon_dark_focused = 2131230865;
    public static final int common_google_signin_btn_icon_dark_normal = 2131230866;
    public static final int common_google_signin_btn_icon_dark_normal_background = 2131230867;
    public static final int common_google_signin_btn_icon_disabled = 2131230868;
    public static final int common_google_signin_btn_icon_light = 2131230869;
    public static final int common_google_signin_btn_icon_light_focused = 2131230870;
    public static final int common_google_signin_btn_icon_light_normal = 2131230871;
    public static final int common_google_signin_btn_icon_light_normal_background = 2131230872;
    public static final int common_google_signin_btn_text_dark = 2131230873;
    public static final int common_google_signin_btn_text_dark_focused = 2131230874;
    public static final int common_google_signin_btn_text_dark_normal = 2131230875;
    public static final int common_google_signin_btn_text_dark_normal_background = 2131230876;
    public static final int common_google_signin_btn_text_disabled = 2131230877;
    public static final int common_google_signin_btn_text_light = 2131230878;
    public static final int common_google_signin_btn_text_light_focused = 2131230879;
    public static final int common_google_signin_btn_text_light_normal = 2131230880;
    public static final int common_google_signin_btn_text_light_normal_background = 2131230881;
    public static final int dialog_button = 2131230902;
    public static final int googleg_disabled_color_18 = 2131230964;
    public static final int googleg_standard_color_18 = 2131230965;
    public static final int ic_menu_archive = 2131231009;
    public static final int icon = 2131231010;
    /**
     * Like every field here, this is only an int, so nothing in the class checks at run time that
     * a drawable exists for 2131231061.
     */
    public static final int maptile_loading = 2131231061;
    /**
     * The double underscore is part of the identifier. Renaming the field breaks every source
     * reference to it at compile time, while already compiled callers still hold 2131231079.
     */
    public static final int mca__gallery_selector = 2131231079;
    public static final int mca__grid_item_fg_pressed = 2131231080;
    public static final int mca__list_item_selector = 2131231081;
    public static final int notification_action_background = 2131231124;
    public static final int notification_bg = 2131231125;
    public static final int notification_bg_low = 2131231126;
    public static final int notification_bg_low_normal = 2131231127;
    public static final int notification_bg_low_pressed = 2131231128;
    /**
     * notification_bg_normal_pressed at 2131231130 is followed by notification_icon_background at
     * 2131231132, so values can jump even inside one name family.
     */
    public static final int notification_bg_normal = 2131231129;
    public static final int notification_bg_normal_pressed = 2131231130;
    public static final int notification_icon_background = 2131231132;
    public static final int notification_template_icon_bg = 2131231133;
    public static final int notification_template_icon_low_bg = 2131231134;
    public static final int notification_tile_bg = 2131231135;
    public static final int notify_panel_notification_icon_bg = 2131231136;
    public static final int person = 2131231150;
    /**
     * The six poi-prefixed fields take consecutive values from 2131231154 to 2131231159, in the
     * same order as their names.
     */
    public static final int poi = 2131231154;
    public static final int poi_satttelite = 2131231155;
    public static final int poiblue = 2131231156;
    public static final int poigreen = 2131231157;
    public static final int poiwhite = 2131231158;
    public static final int poiyellow = 2131231159;
    public static final int popup_button = 2131231160;
    /**
     * The twelve r_ fields are consecutive, from 2131231183 for r_action_menu to 2131231194 for
     * r_overlays.
     */
    public static final int r_action_menu = 2131231183;
    public static final int r_add = 2131231184;
    public static final int r_back = 2131231185;
    public static final int r_background_stripes = 2131231186;
    public static final int r_blank = 2131231187;
    public static final int r_close = 2131231188;
    public static final int r_coverbase240 = 2131231189;
    public static final int r_divider = 2131231190;
    public static final int r_download = 2131231191;
    public static final int r_home_other1 = 2131231192;
    public static final int r_mark = 2131231193;
    public static final int r_overlays = 2131231194;
    public static final int rect = 2131231201;
    /**
     * This sorts after rect and before round_rect by plain character order, because "ri" follows
     * "re" and precedes "ro". That ordering matches its value of 2131231216, which lies between
     * 2131231201 and 2131231219.
     */
    public static final int ric_menu_attachment = 2131231216;
    public static final int round_rect = 2131231219;
    public static final int textbox_selector = 2131231310;
    /**
     * Both track_ fields, 2131231321 and 2131231322, sit next to each other in value as well as in
     * name.
     */
    public static final int track_checkbox = 2131231321;
    public static final int track_writer_service = 2131231322;
    /**
     * zoom_in and zoom_out hold the largest values, 2131231357 and 2131231358. A field added after
     * them in name order needs a larger value to keep values rising with names.
     */
    public static final int zoom_in = 2131231357;
    public static final int zoom_out = 2131231358;
}
