/*
 * Holds integer identifiers for layouts, with one public static final constant per layout name, so
 * code can refer to a layout by a compile-time constant instead of a string. The class has no
 * methods or state beyond these constants. Each constant is a compile-time constant, so Java
 * inlines its value into any class that reads it, and changing a value here without recompiling
 * those readers leaves them holding the old number. Each name maps to its own distinct value, and
 * the constants are not listed in numeric order.
 */
package com.obverio.maps.applib;

public final class R$layout {

    /**
     * The values in this first block increase with each line, from 2131427378 here up to
     * tracklist_item's 2131427560, before screencell breaks the run.
     */
    public static final int area_selector = 2131427378;
    public static final int buy_product_dialog = 2131427382;
    public static final int dialog_color_picker = 2131427403;
    public static final int downloaderactivity = 2131427416;
    public static final int error_message_box = 2131427418;
    public static final int filedownloadlist_item = 2131427420;
    public static final int filelist = 2131427421;
    public static final int filelist_item = 2131427422;
    public static final int importpoi = 2131427447;
    public static final int importtrack = 2131427448;
    public static final int indicator_simple = 2131427449;
    public static final int label_map = 2131427450;
    public static final int main = 2131427451;
    public static final int mapselector = 2131427461;
    public static final int measure_info_box = 2131427470;
    public static final int offsetactivity = 2131427488;
    public static final int persian_checkbox = 2131427493;
    public static final int poi = 2131427495;
    public static final int poi_descr = 2131427496;
    public static final int poi_list = 2131427499;
    public static final int poicategory = 2131427500;
    public static final int poicategory_list = 2131427501;
    public static final int poicategory_spinner = 2131427502;
    public static final int poicategory_spinner_dropdown = 2131427503;
    public static final int poicategorylist_item = 2131427504;
    public static final int poiiconset = 2131427505;
    public static final int poilist_item = 2131427506;
    public static final int pref_offset = 2131427510;
    public static final int preference_widget_btn_clear = 2131427511;
    public static final int search_bubble = 2131427532;
    public static final int track = 2131427556;
    public static final int track_list = 2131427557;
    public static final int track_stat = 2131427558;
    public static final int track_style_picker = 2131427559;
    public static final int tracklist_item = 2131427560;
    /**
     * This value is out of sequence: 2131427531 is below tracklist_item's 2131427560 just above.
     * screencell, tabloid (2131427553) and searchresult (2131427541) do not follow each other
     * numerically either, so lookups must go by name, never by position.
     */
    public static final int screencell = 2131427531;
    public static final int tabloid = 2131427553;
    public static final int searchresult = 2131427541;
    /**
     * The two checkable list-item layouts sit on adjacent values, 2131427468 and 2131427469, just
     * below measure_info_box at 2131427470.
     */
    public static final int mca__simple_list_item_checkable_1 = 2131427468;
    public static final int mca__simple_list_item_checkable_2 = 2131427469;
    public static final int main_title = 2131427455;
    public static final int geodata_activity = 2131427432;
    /**
     * Names with the abc_ prefix run on 26 consecutive values, from 2131427328 here to 2131427353
     * at abc_select_dialog_material, each exactly one above the previous. 2131427328 is the
     * smallest value in the class.
     */
    public static final int abc_action_bar_title_item = 2131427328;
    public static final int abc_action_bar_up_container = 2131427329;
    public static final int abc_action_menu_item_layout = 2131427330;
    public static final int abc_action_menu_layout = 2131427331;
    public static final int abc_action_mode_bar = 2131427332;
    public static final int abc_action_mode_close_item_material = 2131427333;
    public static final int abc_activity_chooser_view = 2131427334;
    public static final int abc_activity_chooser_view_list_item = 2131427335;
    public static final int abc_alert_dialog_button_bar_material = 2131427336;
    public static final int abc_alert_dialog_material = 2131427337;
    public static final int abc_alert_dialog_title_material = 2131427338;
    public static final int abc_dialog_title_material = 2131427339;
    public static final int abc_expanded_menu_layout = 2131427340;
    public static final int abc_list_menu_item_checkbox = 2131427341;
    public static final int abc_list_menu_item_icon = 2131427342;
    public static final int abc_list_menu_item_layout = 2131427343;
    public static final int abc_list_menu_item_radio = 2131427344;
    public static final int abc_popup_menu_header_item_layout = 2131427345;
    public static final int abc_popup_menu_item_layout = 2131427346;
    public static final int abc_screen_content_include = 2131427347;
    public static final int abc_screen_simple = 2131427348;
    public static final int abc_screen_simple_overlay_action_mode = 2131427349;
    public static final int abc_screen_toolbar = 2131427350;
    public static final int abc_search_dropdown_item_icons_2line = 2131427351;
    public static final int abc_search_view = 2131427352;
    public static final int abc_select_dialog_material = 2131427353;
    /**
     * The three select_dialog layouts are consecutive, 2131427542 to 2131427544, and start one
     * above searchresult's 2131427541.
     */
    public static final int select_dialog_item_material = 2131427542;
    public static final int select_dialog_multichoice_material = 2131427543;
    public static final int select_dialog_singlechoice_material = 2131427544;
    public static final int support_simple_spinner_dropdown_item = 2131427552;
    /**
     * The notification_ constants form a second gap-free run of fifteen values, 2131427472 through
     * 2131427486, in this order.
     */
    public static final int notification_action = 2131427472;
    public static final int notification_action_tombstone = 2131427473;
    public static final int notification_media_action = 2131427474;
    public static final int notification_media_cancel_action = 2131427475;
    public static final int notification_template_big_media = 2131427476;
    public static final int notification_template_big_media_custom = 2131427477;
    public static final int notification_template_big_media_narrow = 2131427478;
    public static final int notification_template_big_media_narrow_custom = 2131427479;
    public static final int notification_template_custom_big = 2131427480;
    public static final int notification_template_icon_group = 2131427481;
    public static final int notification_template_lines_media = 2131427482;
    public static final int notification_template_media = 2131427483;
    public static final int notification_template_media_custom = 2131427484;
    public static final int notification_template_part_chronometer = 2131427485;
    /**
     * This is the last constant in the file, yet its value 2131427486 falls between
     * measure_info_box (2131427470) and offsetactivity (2131427488).
     */
    public static final int notification_template_part_time = 2131427486;
}
