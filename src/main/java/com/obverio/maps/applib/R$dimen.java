/*
 * Maps dimension and size names to fixed int identifiers read as static fields, with no methods or
 * instance state. Most entries are compile-time constants copied into readers when those readers
 * compile. Four are blank finals that are assigned in the trailing static initializer and read at
 * run time. Values rise in the alphabetical order of the names from 2131165185 to 2131165399, and
 * the four blank finals slot into the gaps where their names sort. No value repeats, and none
 * overlaps the color identifiers, which all lie below 2131099896.
 */
package com.obverio.maps.applib;

/**
 * Final and holding only static members, the class is used through its class name alone. The ints
 * it exposes are identifiers, so a value such as abc_switch_padding is not itself a size to apply.
 */
public final class R$dimen {
    /**
     * Blank final assigned once in the static block below. Since it is not a compile-time
     * constant, callers read it at run time after class initialization and, unlike the initialized
     * fields, cannot use it as a switch case label.
     */
    public static final int measuretool_label_size;
    public static final int scale_descr_text_size;
    public static final int scalebar_width;
    public static final int zoom_ctrl_padding;
    /**
     * This is the lowest identifier in the class, because 2131165184 is not declared.
     */
    public static final int abc_action_bar_content_inset_material = 2131165185;
    public static final int abc_action_bar_content_inset_with_nav = 2131165186;
    public static final int abc_action_bar_default_height_material = 2131165187;
    public static final int abc_action_bar_default_padding_end_material = 2131165188;
    public static final int abc_action_bar_default_padding_start_material = 2131165189;
    public static final int abc_action_bar_elevation_material = 2131165190;
    public static final int abc_action_bar_icon_vertical_padding_material = 2131165191;
    public static final int abc_action_bar_overflow_padding_end_material = 2131165192;
    public static final int abc_action_bar_overflow_padding_start_material = 2131165193;
    public static final int abc_action_bar_progress_bar_size = 2131165194;
    public static final int abc_action_bar_stacked_max_height = 2131165195;
    public static final int abc_action_bar_stacked_tab_max_width = 2131165196;
    public static final int abc_action_bar_subtitle_bottom_margin_material = 2131165197;
    public static final int abc_action_bar_subtitle_top_margin_material = 2131165198;
    public static final int abc_action_button_min_height_material = 2131165199;
    public static final int abc_action_button_min_width_material = 2131165200;
    public static final int abc_action_button_min_width_overflow_material = 2131165201;
    public static final int abc_alert_dialog_button_bar_height = 2131165202;
    /**
     * The previous field is 2131165202 and this one is 2131165204, leaving 2131165203 unused. The
     * identifiers are ordered but not dense, so none can be computed from a neighbour.
     */
    public static final int abc_button_inset_horizontal_material = 2131165204;
    public static final int abc_button_inset_vertical_material = 2131165205;
    public static final int abc_button_padding_horizontal_material = 2131165206;
    public static final int abc_button_padding_vertical_material = 2131165207;
    public static final int abc_cascading_menus_min_smallest_width = 2131165208;
    public static final int abc_config_prefDialogWidth = 2131165209;
    public static final int abc_control_corner_material = 2131165210;
    public static final int abc_control_inset_material = 2131165211;
    public static final int abc_control_padding_material = 2131165212;
    public static final int abc_dialog_fixed_height_major = 2131165213;
    public static final int abc_dialog_fixed_height_minor = 2131165214;
    public static final int abc_dialog_fixed_width_major = 2131165215;
    public static final int abc_dialog_fixed_width_minor = 2131165216;
    public static final int abc_dialog_list_padding_bottom_no_buttons = 2131165217;
    public static final int abc_dialog_list_padding_top_no_title = 2131165218;
    public static final int abc_dialog_min_width_major = 2131165219;
    public static final int abc_dialog_min_width_minor = 2131165220;
    public static final int abc_dialog_padding_material = 2131165221;
    public static final int abc_dialog_padding_top_material = 2131165222;
    public static final int abc_dialog_title_divider_material = 2131165223;
    public static final int abc_disabled_alpha_material_dark = 2131165224;
    public static final int abc_disabled_alpha_material_light = 2131165225;
    public static final int abc_dropdownitem_icon_width = 2131165226;
    public static final int abc_dropdownitem_text_padding_left = 2131165227;
    public static final int abc_dropdownitem_text_padding_right = 2131165228;
    public static final int abc_edit_text_inset_bottom_material = 2131165229;
    public static final int abc_edit_text_inset_horizontal_material = 2131165230;
    public static final int abc_edit_text_inset_top_material = 2131165231;
    public static final int abc_floating_window_z = 2131165232;
    public static final int abc_list_item_padding_horizontal_material = 2131165233;
    public static final int abc_panel_menu_list_width = 2131165234;
    public static final int abc_progress_bar_height_material = 2131165235;
    public static final int abc_search_view_preferred_height = 2131165236;
    public static final int abc_search_view_preferred_width = 2131165237;
    public static final int abc_seekbar_track_background_height_material = 2131165238;
    public static final int abc_seekbar_track_progress_height_material = 2131165239;
    public static final int abc_select_dialog_padding_start_material = 2131165240;
    public static final int abc_switch_padding = 2131165241;
    /**
     * The eighteen abc_text_size entries form an unbroken run from 2131165242 to 2131165259 in
     * name order, so the suffix text decides each number.
     */
    public static final int abc_text_size_body_1_material = 2131165242;
    public static final int abc_text_size_body_2_material = 2131165243;
    public static final int abc_text_size_button_material = 2131165244;
    public static final int abc_text_size_caption_material = 2131165245;
    public static final int abc_text_size_display_1_material = 2131165246;
    public static final int abc_text_size_display_2_material = 2131165247;
    public static final int abc_text_size_display_3_material = 2131165248;
    public static final int abc_text_size_display_4_material = 2131165249;
    public static final int abc_text_size_headline_material = 2131165250;
    public static final int abc_text_size_large_material = 2131165251;
    public static final int abc_text_size_medium_material = 2131165252;
    public static final int abc_text_size_menu_header_material = 2131165253;
    public static final int abc_text_size_menu_material = 2131165254;
    public static final int abc_text_size_small_material = 2131165255;
    public static final int abc_text_size_subhead_material = 2131165256;
    public static final int abc_text_size_subtitle_material_toolbar = 2131165257;
    public static final int abc_text_size_title_material = 2131165258;
    public static final int abc_text_size_title_material_toolbar = 2131165259;
    /**
     * Seven values, 2131165260 to 2131165266, go unused before this one, and six more, 2131165268
     * to 2131165273, go unused before the compat entries.
     */
    public static final int buttons_height = 2131165267;
    public static final int compat_button_inset_horizontal_material = 2131165274;
    public static final int compat_button_inset_vertical_material = 2131165275;
    public static final int compat_button_padding_horizontal_material = 2131165276;
    public static final int compat_button_padding_vertical_material = 2131165277;
    public static final int compat_control_corner_material = 2131165278;
    public static final int default_gap = 2131165279;
    /**
     * A gap of 42 values, 2131165280 to 2131165321, separates default_gap from this field, the
     * widest gap in the class.
     */
    public static final int disabled_alpha_material_dark = 2131165322;
    public static final int disabled_alpha_material_light = 2131165323;
    public static final int highlight_alpha_material_colored = 2131165335;
    public static final int highlight_alpha_material_dark = 2131165336;
    public static final int highlight_alpha_material_light = 2131165337;
    public static final int hint_alpha_material_dark = 2131165338;
    public static final int hint_alpha_material_light = 2131165339;
    public static final int hint_pressed_alpha_material_dark = 2131165340;
    public static final int hint_pressed_alpha_material_light = 2131165341;
    public static final int label_map_padding = 2131165345;
    public static final int labels_text_size = 2131165346;
    public static final int labels_text_size_larger = 2131165347;
    /**
     * labels_text_size_larger2 sorts right after labels_text_size_larger, so it takes 2131165348,
     * one above that entry.
     */
    public static final int labels_text_size_larger2 = 2131165348;
    public static final int labels_text_size_smaller = 2131165349;
    public static final int mca__listPreferredItemPaddingLeft = 2131165358;
    public static final int notification_action_icon_size = 2131165360;
    public static final int notification_action_text_size = 2131165361;
    public static final int notification_big_circle_margin = 2131165362;
    public static final int notification_content_margin_start = 2131165363;
    public static final int notification_large_icon_height = 2131165364;
    public static final int notification_large_icon_width = 2131165365;
    public static final int notification_main_column_padding_top = 2131165366;
    public static final int notification_media_narrow_margin = 2131165367;
    public static final int notification_right_icon_size = 2131165368;
    public static final int notification_right_side_padding_top = 2131165369;
    public static final int notification_small_icon_background_padding = 2131165370;
    public static final int notification_small_icon_size_as_large = 2131165371;
    public static final int notification_subtext_size = 2131165372;
    public static final int notification_top_pad = 2131165373;
    /**
     * At 2131165374 this is the highest constant-initialized value; the blank finals assigned
     * below go higher, up to 2131165399.
     */
    public static final int notification_top_pad_large_text = 2131165374;

    static {
        // Runs once at class initialization, before any of the four blank finals can be read.
        // measuretool_label_size gets 2131165359, between mca__listPreferredItemPaddingLeft at
        // 2131165358 and notification_action_icon_size at 2131165360, so the sequence stays
        // ascending.
        measuretool_label_size = 2131165359;
        // scale_descr_text_size and scalebar_width take the adjacent values 2131165379 and
        // 2131165380, the underscore name sorting first. Four values go unused after
        // notification_top_pad_large_text at 2131165374.
        scale_descr_text_size = 2131165379;
        scalebar_width = 2131165380;
        // zoom_ctrl_padding takes 2131165399, the largest value in the class, with eighteen unused
        // numbers between it and scalebar_width.
        zoom_ctrl_padding = 2131165399;
    }
}
