/*
 * Declares a fixed table of named int constants and nothing else: no methods, no instance state,
 * no initialisation order to respect. Each field is a compile-time constant, so any class that
 * reads one gets the number copied into its own bytecode rather than loaded from this class at run
 * time. The values rise strictly from the first field to the last and are all positive. They stay
 * below Integer.MAX_VALUE, 2147483647, so none overflows. They never overlap the range used by the
 * sibling R$xml table.
 */
package com.obverio.maps.applib;

/**
 * Every member is static, so an instance would carry no data. The '$' in the type name is a legal
 * Java identifier character, and references to this class must spell it literally as R$string.
 */
public final class R$string {
    /**
     * Because this is a static final int set to a literal, callers compiled against it keep the
     * old number if the value here changes and only this class is rebuilt. Every dependent class
     * must be recompiled together with this one.
     */
    public static final int FileName = 2131755010;
    /**
     * Values are not contiguous, so ids must never be derived from one another by arithmetic.
     * FileName is 2131755010 and Import is 2131755011, one apart. MinZoom on the next line is
     * 2131755014, which skips 2131755012 and 2131755013.
     */
    public static final int Import = 2131755011;
    public static final int MinZoom = 2131755014;
    public static final int PoiAlt = 2131755015;
    public static final int PoiCategoryTitle = 2131755016;
    public static final int PoiDescr = 2131755017;
    public static final int PoiIcon = 2131755018;
    public static final int PoiLat = 2131755019;
    public static final int PoiLon = 2131755020;
    public static final int PoiTitle = 2131755021;
    public static final int SelectFile = 2131755025;
    public static final int ToCategory = 2131755026;
    /**
     * Field order follows a plain character-code sort, which puts every name starting with an
     * upper-case letter ahead of the lower-case ones. The code of 'T' is 84, lower than the 97 of
     * 'a', so ToCategory comes before abc_action_bar_home_description. The abc_ prefix on this run
     * is the one the AppCompat support library uses for its own string entries.
     */
    public static final int abc_action_bar_home_description = 2131755027;
    public static final int abc_action_bar_up_description = 2131755028;
    public static final int abc_action_menu_overflow_description = 2131755029;
    public static final int abc_action_mode_done = 2131755030;
    public static final int abc_activity_chooser_view_see_all = 2131755031;
    public static final int abc_activitychooserview_choose_application = 2131755032;
    public static final int abc_capital_off = 2131755033;
    public static final int abc_capital_on = 2131755034;
    /**
     * The twelve abc_font_family_*_material entries hold consecutive values, 2131755035 through
     * 2131755046. Within the shared prefix they are ordered by the next character, so body_1
     * precedes body_2, which precedes button.
     */
    public static final int abc_font_family_body_1_material = 2131755035;
    public static final int abc_font_family_body_2_material = 2131755036;
    public static final int abc_font_family_button_material = 2131755037;
    public static final int abc_font_family_caption_material = 2131755038;
    public static final int abc_font_family_display_1_material = 2131755039;
    public static final int abc_font_family_display_2_material = 2131755040;
    public static final int abc_font_family_display_3_material = 2131755041;
    public static final int abc_font_family_display_4_material = 2131755042;
    public static final int abc_font_family_headline_material = 2131755043;
    public static final int abc_font_family_menu_material = 2131755044;
    public static final int abc_font_family_subhead_material = 2131755045;
    public static final int abc_font_family_title_material = 2131755046;
    public static final int abc_search_hint = 2131755047;
    public static final int abc_searchview_description_clear = 2131755048;
    public static final int abc_searchview_description_query = 2131755049;
    public static final int abc_searchview_description_search = 2131755050;
    public static final int abc_searchview_description_submit = 2131755051;
    public static final int abc_searchview_description_voice = 2131755052;
    public static final int abc_shareactionprovider_share_with = 2131755053;
    public static final int abc_shareactionprovider_share_with_application = 2131755054;
    public static final int abc_toolbar_collapse_description = 2131755055;
    public static final int about_dialog_close = 2131755056;
    public static final int about_dialog_text = 2131755057;
    public static final int about_dialog_whats_new = 2131755058;
    /**
     * Here the numbering jumps from about_dialog_whats_new at 2131755058 to activity at
     * 2131755064, a gap of six. A name's value therefore cannot be predicted from its neighbour's.
     */
    public static final int activity = 2131755064;
    public static final int add_shadow_box = 2131755067;
    public static final int app_name = 2131755078;
    public static final int app_user_id = 2131755080;
    public static final int app_user_label = 2131755081;
    public static final int auto_follow_disabled = 2131755094;
    public static final int auto_follow_enabled = 2131755095;
    public static final int avg_moving_speed = 2131755096;
    public static final int avg_pace = 2131755097;
    public static final int avg_speed = 2131755098;
    public static final int azimuth = 2131755099;
    public static final int back = 2131755100;
    public static final int blank = 2131755107;
    public static final int btn_clear_cache_title = 2131755112;
    public static final int btn_pause = 2131755113;
    public static final int btn_start = 2131755114;
    public static final int btn_stop = 2131755115;
    public static final int cancel = 2131755125;
    public static final int clear = 2131755214;
    /**
     * The common_google_play_services_ entries follow the prefix used by the Google Play services
     * base library for its own user-facing strings. They keep that library's sort order:
     * enable_button, enable_text, enable_title, then install_*, and so on.
     */
    public static final int common_google_play_services_enable_button = 2131755229;
    public static final int common_google_play_services_enable_text = 2131755230;
    public static final int common_google_play_services_enable_title = 2131755231;
    public static final int common_google_play_services_install_button = 2131755232;
    public static final int common_google_play_services_install_text = 2131755233;
    public static final int common_google_play_services_install_title = 2131755234;
    public static final int common_google_play_services_notification_channel_name = 2131755235;
    public static final int common_google_play_services_notification_ticker = 2131755236;
    public static final int common_google_play_services_unknown_issue = 2131755237;
    public static final int common_google_play_services_unsupported_text = 2131755238;
    public static final int common_google_play_services_update_button = 2131755239;
    public static final int common_google_play_services_update_text = 2131755240;
    public static final int common_google_play_services_update_title = 2131755241;
    public static final int common_google_play_services_updating_text = 2131755242;
    public static final int common_google_play_services_wear_update_text = 2131755243;
    public static final int common_open_on_phone = 2131755244;
    public static final int common_signin_button_text = 2131755245;
    public static final int common_signin_button_text_long = 2131755246;
    /**
     * The fifteen dashboard_ entries form an unbroken run from 2131755286 to 2131755300, one value
     * per field. Inserting or removing a name inside such a run shifts every later value when the
     * table is regenerated.
     */
    public static final int dashboard_message_cant_remove_last_indicator = 2131755286;
    public static final int dashboard_title_gps_accuracy = 2131755287;
    public static final int dashboard_title_gps_altitude = 2131755288;
    public static final int dashboard_title_gps_bearing = 2131755289;
    public static final int dashboard_title_gps_latitude = 2131755290;
    public static final int dashboard_title_gps_longitude = 2131755291;
    public static final int dashboard_title_gps_provider = 2131755292;
    public static final int dashboard_title_gps_speed = 2131755293;
    public static final int dashboard_title_gps_time = 2131755294;
    public static final int dashboard_title_map_center_lat = 2131755295;
    public static final int dashboard_title_map_center_lon = 2131755296;
    public static final int dashboard_title_map_name = 2131755297;
    public static final int dashboard_title_map_zoom = 2131755298;
    public static final int dashboard_title_target_bearing = 2131755299;
    public static final int dashboard_title_target_distance = 2131755300;
    public static final int dialog_color_picker = 2131755316;
    /**
     * A name that is a prefix of another sorts first and takes the smaller value. dist is
     * 2131755366 and distance is 2131755367.
     */
    public static final int dist = 2131755366;
    public static final int distance = 2131755367;
    public static final int donation = 2131755370;
    public static final int downloader_notif_text = 2131755388;
    public static final int downloader_notif_ticket = 2131755389;
    public static final int downloader_notif_title = 2131755390;
    public static final int downloading = 2131755391;
    public static final int downloading_failed = 2131755393;
    public static final int downloading_finished = 2131755394;
    public static final int duration = 2131755400;
    public static final int enter_filename = 2131755418;
    /**
     * The same prefix rule orders error at 2131755424 ahead of error_diskio at 2131755425. The gap
     * from error_illegalmapid at 2131755426 to error_other at 2131755428 leaves 2131755427 unused
     * here.
     */
    public static final int error = 2131755424;
    public static final int error_diskio = 2131755425;
    public static final int error_illegalmapid = 2131755426;
    public static final int error_other = 2131755428;
    public static final int error_send = 2131755429;
    public static final int error_text = 2131755430;
    public static final int error_title = 2131755431;
    public static final int exit_map_maker = 2131755438;
    public static final int fcm_fallback_notification_channel_label = 2131755449;
    public static final int file_exist_text = 2131755451;
    public static final int file_exist_title = 2131755452;
    public static final int file_name = 2131755453;
    public static final int ft = 2131755485;
    public static final int goto_store = 2131755515;
    /**
     * hidden at 2131755641 precedes hiddencategory at 2131755642 because the shorter name is a
     * prefix of the longer. The run before it jumps from goto_store at 2131755515, a gap of 126
     * values.
     */
    public static final int hidden = 2131755641;
    public static final int hiddencategory = 2131755642;
    public static final int km = 2131755669;
    public static final int kmh = 2131755671;
    public static final int line_color = 2131755681;
    public static final int line_width = 2131755682;
    public static final int load_tiles_to_online_cache = 2131755683;
    public static final int m = 2131755710;
    public static final int max_elevation = 2131755769;
    public static final int max_speed = 2131755770;
    public static final int menu_about = 2131755772;
    /**
     * The underscore's code, 95, sorts below every lower-case letter. So menu_add (2131755774) and
     * menu_add_dualmap (2131755775) come before menu_addpoi (2131755778), whose next character 'p'
     * has code 112.
     */
    public static final int menu_add = 2131755774;
    public static final int menu_add_dualmap = 2131755775;
    public static final int menu_add_ownsourcemap = 2131755776;
    public static final int menu_add_target_point = 2131755777;
    public static final int menu_addpoi = 2131755778;
    public static final int menu_area_selector = 2131755779;
    public static final int menu_categorylist = 2131755781;
    public static final int menu_compass = 2131755783;
    public static final int menu_dashboard_add_line = 2131755785;
    public static final int menu_delete = 2131755786;
    public static final int menu_deleteall = 2131755787;
    /**
     * Upper-case letters sort before lower-case ones even in mid-name. menu_doNotSave at
     * 2131755789 precedes menu_done at 2131755790 because 'N' (78) is lower than 'n' (110).
     */
    public static final int menu_doNotSave = 2131755789;
    public static final int menu_done = 2131755790;
    public static final int menu_downloadprepared = 2131755791;
    public static final int menu_edit = 2131755792;
    public static final int menu_exit = 2131755793;
    public static final int menu_exporttogpx = 2131755794;
    public static final int menu_exporttokml = 2131755795;
    public static final int menu_findthemap = 2131755797;
    public static final int menu_goto = 2131755800;
    public static final int menu_goto_track = 2131755801;
    public static final int menu_gpsstatus = 2131755802;
    public static final int menu_hide = 2131755803;
    public static final int menu_hide_overlay = 2131755804;
    public static final int menu_i_am_here = 2131755805;
    public static final int menu_import = 2131755806;
    public static final int menu_join = 2131755807;
    public static final int menu_mapselector = 2131755811;
    public static final int menu_measure = 2131755813;
    public static final int menu_mylocation = 2131755815;
    public static final int menu_poilist = 2131755817;
    public static final int menu_reload = 2131755819;
    public static final int menu_remove_target_point = 2131755821;
    public static final int menu_routes = 2131755822;
    public static final int menu_search = 2131755823;
    public static final int menu_settings = 2131755826;
    public static final int menu_share = 2131755827;
    public static final int menu_show = 2131755828;
    public static final int menu_show_dashboard = 2131755829;
    public static final int menu_showinfo = 2131755830;
    public static final int menu_showlineinfo = 2131755831;
    /**
     * menu_sort at 2131755832 heads the four menu_sort_ entries that follow it, 2131755833 to
     * 2131755836, because the bare name is a prefix of each. The suffixes category, coord, date
     * and name are in character order.
     */
    public static final int menu_sort = 2131755832;
    public static final int menu_sort_category = 2131755833;
    public static final int menu_sort_coord = 2131755834;
    public static final int menu_sort_date = 2131755835;
    public static final int menu_sort_name = 2131755836;
    public static final int menu_stat = 2131755837;
    public static final int menu_title_overlays = 2131755838;
    public static final int menu_tools = 2131755839;
    public static final int menu_toradar = 2131755840;
    public static final int menu_tracks = 2131755841;
    public static final int menu_undo = 2131755842;
    /**
     * mercator_ellipsoid and mercator_spheroid sit between menu_undo and
     * message_cantstarttrackwriter. The comparison of "men", "mer" and "mes" is decided at the
     * third character, where 'n' (110) < 'r' (114) < 's' (115).
     */
    public static final int mercator_ellipsoid = 2131755844;
    public static final int mercator_spheroid = 2131755845;
    public static final int message_cantstarttrackwriter = 2131755846;
    public static final int message_corruptindex = 2131755847;
    public static final int message_error = 2131755848;
    public static final int message_geodata_notavailable = 2131755849;
    public static final int message_gpsdisabled = 2131755850;
    public static final int message_lastknownlocation = 2131755851;
    public static final int message_locationunavailable = 2131755852;
    public static final int message_nogpsstatus = 2131755853;
    public static final int message_noradar = 2131755854;
    public static final int message_poiexported = 2131755855;
    public static final int message_saved = 2131755856;
    public static final int message_trackexported = 2131755857;
    public static final int message_updateminmax = 2131755858;
    public static final int message_wait = 2131755859;
    public static final int min_elevation = 2131755865;
    public static final int minkm = 2131755866;
    public static final int ml = 2131755868;
    public static final int mnm = 2131755869;
    public static final int moving_time = 2131755877;
    public static final int mymap = 2131755883;
    public static final int needed_product = 2131755893;
    public static final int next = 2131755903;
    public static final int no = 2131755904;
    public static final int no_inet_conn = 2131755909;
    public static final int no_items = 2131755915;
    public static final int no_traffic = 2131755924;
    /**
     * 'E' has code 69, below the underscore's 95. So offsetEW (2131755943) and offsetNS
     * (2131755944) come before offset_button_open_map (2131755945), even though a reader might
     * expect the underscore names first.
     */
    public static final int offsetEW = 2131755943;
    public static final int offsetNS = 2131755944;
    public static final int offset_button_open_map = 2131755945;
    public static final int offset_info = 2131755946;
    public static final int offset_text = 2131755947;
    public static final int open = 2131755955;
    public static final int osgb36 = 2131755958;
    public static final int overwrite_existing_file = 2131755985;
    public static final int overwrite_existing_tiles = 2131755986;
    public static final int poi = 2131756026;
    public static final int points_cnt = 2131756028;
    /**
     * From here through press_color_to_apply lies the longest unbroken run in the table,
     * 2131756030 to 2131756143. That is 114 consecutive values with no gap.
     */
    public static final int pref_accuracy = 2131756030;
    public static final int pref_accuracy_summary = 2131756031;
    public static final int pref_addmixmap = 2131756032;
    public static final int pref_arrow_icon = 2131756033;
    public static final int pref_circle_distance = 2131756034;
    public static final int pref_circle_distance_summary = 2131756035;
    public static final int pref_coordformat = 2131756036;
    public static final int pref_coordformat_summary = 2131756037;
    public static final int pref_crosshair = 2131756038;
    public static final int pref_crosshair_summary = 2131756039;
    public static final int pref_custommap_dialogmessage = 2131756040;
    public static final int pref_dir = 2131756041;
    public static final int pref_dir_export = 2131756042;
    public static final int pref_dir_import = 2131756043;
    public static final int pref_dir_main = 2131756044;
    public static final int pref_dir_maps = 2131756045;
    public static final int pref_dir_summary = 2131756046;
    public static final int pref_drawtilegrid = 2131756047;
    public static final int pref_drawtilegrid_summary = 2131756048;
    public static final int pref_drivingdirectionup = 2131756049;
    public static final int pref_drivingdirectionup_summary = 2131756050;
    public static final int pref_googlelanguagecode = 2131756051;
    public static final int pref_googlelanguagecode_summary = 2131756052;
    public static final int pref_googlescale = 2131756053;
    public static final int pref_googlescale_summary = 2131756054;
    public static final int pref_gpsfastupdate = 2131756055;
    public static final int pref_gpsfastupdate_summary = 2131756056;
    public static final int pref_hidepoi = 2131756057;
    public static final int pref_hidepoi_summary = 2131756058;
    public static final int pref_icon_summary = 2131756059;
    public static final int pref_index_summary = 2131756060;
    public static final int pref_index_title = 2131756061;
    public static final int pref_internalcache_summary = 2131756062;
    public static final int pref_internalcache_title = 2131756063;
    public static final int pref_keepscreenon = 2131756064;
    public static final int pref_keepscreenon_summary = 2131756065;
    /**
     * pref_keepscreenon_summaryoff (2131756066) directly follows pref_keepscreenon_summary
     * (2131756065) because the shorter name is its prefix. Both follow pref_keepscreenon
     * (2131756064) by the same rule.
     */
    public static final int pref_keepscreenon_summaryoff = 2131756066;
    public static final int pref_line_gps = 2131756067;
    public static final int pref_line_gps_summary = 2131756068;
    public static final int pref_locale = 2131756069;
    public static final int pref_locale_summary = 2131756070;
    public static final int pref_main_maps = 2131756071;
    public static final int pref_main_maps_summary = 2131756072;
    public static final int pref_main_mixmaps = 2131756073;
    public static final int pref_main_mixmaps_summary = 2131756074;
    public static final int pref_main_usermaps = 2131756075;
    public static final int pref_main_usermaps_summary = 2131756076;
    public static final int pref_mapoffset = 2131756077;
    public static final int pref_mapoffset_summary = 2131756078;
    public static final int pref_maxzoom = 2131756079;
    public static final int pref_minzoom = 2131756080;
    public static final int pref_mixmap_map = 2131756081;
    public static final int pref_mixmap_overlay = 2131756082;
    public static final int pref_northdirectionup = 2131756083;
    public static final int pref_northdirectionup_summary = 2131756084;
    public static final int pref_onlinecache = 2131756085;
    public static final int pref_onlinecache_summary = 2131756086;
    public static final int pref_onlinecacheclear = 2131756087;
    public static final int pref_onlinecacheclear_summary = 2131756088;
    public static final int pref_overlay_button_behavior = 2131756089;
    public static final int pref_overlay_button_behavior_summary = 2131756090;
    public static final int pref_overlay_button_visibility = 2131756091;
    public static final int pref_overlay_button_visibility_summary = 2131756092;
    public static final int pref_person_icon = 2131756093;
    public static final int pref_screen_orientation = 2131756094;
    public static final int pref_screen_orientation_summary = 2131756095;
    public static final int pref_show_autofollow_button = 2131756096;
    public static final int pref_show_autofollow_button_summary = 2131756097;
    public static final int pref_showscalebar = 2131756098;
    public static final int pref_showscalebar_summary = 2131756099;
    public static final int pref_showstatusbar = 2131756100;
    public static final int pref_showstatusbar_summary = 2131756101;
    public static final int pref_showtitle = 2131756102;
    public static final int pref_showtitle_summary = 2131756103;
    public static final int pref_stretchtile = 2131756104;
    public static final int pref_stretchtile_summary = 2131756105;
    /**
     * pref_tile_size precedes pref_track_style because "ti" sorts before "tr".
     * pref_track_style_current and pref_track_style_summary then follow in suffix order, 'c'
     * before 's'.
     */
    public static final int pref_tile_size = 2131756106;
    public static final int pref_track_style = 2131756107;
    public static final int pref_track_style_current = 2131756108;
    public static final int pref_track_style_summary = 2131756109;
    public static final int pref_trackwriter_mindistance = 2131756110;
    public static final int pref_trackwriter_mindistance_summary = 2131756111;
    public static final int pref_trackwriter_mintime = 2131756112;
    public static final int pref_trackwriter_mintime_summary = 2131756113;
    public static final int pref_turnoffautoreindex = 2131756114;
    public static final int pref_turnoffautoreindex_summary = 2131756115;
    public static final int pref_units = 2131756116;
    public static final int pref_units_summary = 2131756117;
    public static final int pref_use_volume_controls = 2131756118;
    public static final int pref_use_volume_controls_summary = 2131756119;
    public static final int pref_usermap_baseurl = 2131756120;
    public static final int pref_usermap_enabled = 2131756121;
    public static final int pref_usermap_enabled_summary = 2131756122;
    public static final int pref_usermap_name = 2131756123;
    public static final int pref_usermap_overlay = 2131756124;
    public static final int pref_usermap_overlay_summary = 2131756125;
    public static final int pref_usermap_projection = 2131756126;
    public static final int pref_usermap_traffic = 2131756127;
    public static final int pref_usermap_traffic_summary = 2131756128;
    public static final int pref_zoomctrl = 2131756129;
    public static final int pref_zoomctrl_summary = 2131756130;
    public static final int pref_zoommaxlevel = 2131756131;
    public static final int pref_zoommaxlevel_summary = 2131756132;
    public static final int pref_zoomminlevel = 2131756133;
    public static final int pref_zoomminlevel_summary = 2131756134;
    /**
     * The prefcat_ names sort after every pref_ name. The character after "pref" in them is 'c'
     * (99), which is above the underscore's 95. The run of values continues unbroken from
     * pref_zoomminlevel_summary at 2131756134.
     */
    public static final int prefcat_main_indexing = 2131756135;
    public static final int prefcat_main_look = 2131756136;
    public static final int prefcat_main_maps = 2131756137;
    public static final int prefcat_main_misc = 2131756138;
    public static final int prefcat_main_poi = 2131756139;
    public static final int prefcat_main_predefinedmaps = 2131756140;
    public static final int prefcat_main_predefinedoverlays = 2131756141;
    public static final int prefcat_main_trackwriter = 2131756142;
    public static final int press_color_to_apply = 2131756143;
    public static final int product_all_maps = 2131756150;
    /**
     * The digit '2' (code 50) sorts below the underscore (95), so product_not_available2 at
     * 2131756228 precedes product_not_available_title at 2131756229. The preceding jump from
     * product_all_maps at 2131756150 spans 78 unused values.
     */
    public static final int product_not_available2 = 2131756228;
    public static final int product_not_available_title = 2131756229;
    public static final int question_delete = 2131756277;
    public static final int remote_service_started = 2131756335;
    public static final int search_hint = 2131756371;
    public static final int search_label = 2131756373;
    public static final int search_menu_title = 2131756374;
    public static final int select_map_name = 2131756390;
    public static final int select_zoom = 2131756397;
    public static final int set_color_and_style = 2131756422;
    public static final int shadow_color = 2131756439;
    public static final int shadow_width = 2131756440;
    public static final int size = 2131756466;
    public static final int sqlitedb = 2131756486;
    public static final int start_download = 2131756490;
    /**
     * status_bar_notification_info_overflow at 2131756504 is followed by step1_help and step2_help
     * at 2131756505 and 2131756506. "sta" sorts before "ste", and the digits decide between the
     * two step entries.
     */
    public static final int status_bar_notification_info_overflow = 2131756504;
    public static final int step1_help = 2131756505;
    public static final int step2_help = 2131756506;
    public static final int stop = 2131756507;
    public static final int tar = 2131756523;
    public static final int this_folder_is_empty = 2131756527;
    /**
     * toend (2131756534) precedes toprev (2131756541) and tostart (2131756542) by third-character
     * order 'e' < 'p' < 's'. The gap of seven before toprev leaves those values unused here.
     */
    public static final int toend = 2131756534;
    public static final int toprev = 2131756541;
    public static final int tostart = 2131756542;
    public static final int track = 2131756543;
    public static final int track_style_picker = 2131756544;
    public static final int trackwriter_nothing = 2131756547;
    public static final int trackwriter_saved = 2131756548;
    public static final int warning_delete_all_poi = 2131756593;
    public static final int whats_new_dialog_text = 2131756616;
    public static final int ya_dialog_button_caption = 2131756625;
    public static final int ya_dialog_message = 2131756626;
    public static final int ya_dialog_title = 2131756627;
    public static final int yes = 2131756628;
    /**
     * The last and largest value in the table is 2131756641. With the first field at 2131755010,
     * the whole table spans 1632 possible values, though far fewer fields are declared.
     */
    public static final int zoom = 2131756641;
}
