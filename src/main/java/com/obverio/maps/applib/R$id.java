/*
 * Gives fixed int values to names, one public static final field per name, with no methods and no
 * instance state, so the class is only read through its static fields. Each field is set from a
 * literal and is therefore a compile-time constant: code that reads one gets the literal copied in
 * when it is compiled, can use it as a switch case label, and must be rebuilt when a value here
 * changes or it keeps the old number.
 */
package com.obverio.maps.applib;

/**
 * Declared final and with no explicit constructor, so Java supplies a public no-argument one, but
 * an instance carries nothing because every member is static. Fields are reached as R$id.name, and
 * since Java names are case sensitive, pairs such as Title and title are separate fields with
 * separate values.
 */
public final class R$id {
    /**
     * LinearLayout1 holds 2131296276 while LinearLayout01 and LinearLayout02, declared after it,
     * hold 2131296274 and 2131296275, so the order of declarations here does not follow the values
     * and nothing may assume fields appear in ascending numeric order. The lower-case
     * linearLayout1 further down is a different field holding 2131296875.
     */
    public static final int LinearLayout1 = 2131296276;
    public static final int LinearLayout01 = 2131296274;
    public static final int LinearLayout02 = 2131296275;
    public static final int Activity = 2131296257;
    public static final int ImageIcon = 2131296267;
    public static final int TextActivity = 2131296294;
    public static final int ImportBtn = 2131296269;
    public static final int Descr = 2131296262;
    public static final int TextIcon = 2131296298;
    /**
     * ScrollView1 is 2131296285, ScrollView01 is 2131296284 and the lower-case scrollView1 is
     * 2131297459; all three compile, so choosing the wrong capitalisation or suffix silently
     * yields another number rather than an error.
     */
    public static final int ScrollView1 = 2131296285;
    /**
     * The TextView series fills consecutive values in name order: TextView01 is 2131296304,
     * TextView02 2131296305, TextView05 2131296306, up to TextView15 at 2131296311, so the number
     * in a name does not equal its offset in the series.
     */
    public static final int TextView02 = 2131296305;
    public static final int Lat = 2131296270;
    public static final int TextTitle = 2131296303;
    public static final int RelativeLayout1 = 2131296281;
    public static final int clear = 2131296491;
    public static final int TextLat = 2131296299;
    public static final int sdfg = 2131297463;
    public static final int TextView01 = 2131296304;
    public static final int TextLon = 2131296300;
    public static final int map = 2131296901;
    public static final int TextPoiCategoryTitle = 2131296302;
    public static final int TextView11 = 2131296309;
    public static final int TextView15 = 2131296311;
    public static final int TextView05 = 2131296306;
    public static final int TextView07 = 2131296307;
    /**
     * LayerArea, LayerArea1 and LayerArea2 hold 2131296271, 2131296272 and 2131296273, three
     * consecutive values, yet LayerArea2 is declared after FileName and MinZoom rather than next
     * to the other two.
     */
    public static final int LayerArea = 2131296271;
    public static final int LayerArea1 = 2131296272;
    public static final int FileName = 2131296264;
    public static final int MinZoom = 2131296279;
    public static final int LayerArea2 = 2131296273;
    public static final int TextFileName = 2131296297;
    public static final int TextMinZoom = 2131296301;
    public static final int TextView09 = 2131296308;
    public static final int GridInt = 2131296265;
    public static final int Hidden = 2131296266;
    public static final int TextDescr = 2131296296;
    /**
     * Name holds 2131296280 and the lower-case name holds 2131297114; likewise Descr is 2131296262
     * and descr is 2131296562, so each pair must be referenced with exact capitalisation.
     */
    public static final int Name = 2131296280;
    public static final int TextAlt = 2131296295;
    public static final int Lon = 2131296277;
    public static final int Alt = 2131296258;
    public static final int coord = 2131296517;
    public static final int about = 2131296313;
    public static final int exit = 2131296639;
    public static final int line1 = 2131296871;
    public static final int linearLayoutData = 2131296877;
    public static final int textSpacerNoTitle = 2131297727;
    public static final int textSpacerNoButtons = 2131297726;
    /**
     * title is 2131297748, title1 2131297749, title2 2131297750 and titleDividerNoCustom
     * 2131297751, while the capitalised Title is 2131296312 and TextTitle is 2131296303, so none
     * of these can stand in for another.
     */
    public static final int title = 2131297748;
    public static final int titleDividerNoCustom = 2131297751;
    public static final int settings = 2131297543;
    public static final int scrollView1 = 2131297459;
    public static final int path = 2131297194;
    /**
     * add holds 2131296377, and add_dualmap and add_ownsourcemap follow at 2131296378 and
     * 2131296379, but add_shadow_box jumps to 2131296389; the values are not dense, so walking a
     * numeric range and expecting each integer to match a field here does not hold.
     */
    public static final int add = 2131296377;
    public static final int poilist = 2131297221;
    public static final int empty_text = 2131296632;
    public static final int progress = 2131297246;
    public static final int scrollView = 2131297458;
    public static final int chart = 2131296487;
    public static final int back = 2131296442;
    public static final int contentPanel = 2131296516;
    public static final int topPanel = 2131297760;
    public static final int parentPanel = 2131297161;
    public static final int alertTitle = 2131296406;
    public static final int btnClear = 2131296457;
    public static final int wrap_content = 2131297809;
    public static final int buy_product_dialog_line = 2131296463;
    public static final int buy_product_dialog_ok = 2131296464;
    public static final int buy_product_dialog_cancel = 2131296461;
    public static final int buy_product_dialog_title = 2131296466;
    public static final int withText = 2131297807;
    public static final int selectItem = 2131297511;
    public static final int done = 2131296613;
    public static final int buttonPanel = 2131296458;
    public static final int settings_activity_closed = 2131297544;
    public static final int customPanel = 2131296527;
    public static final int compass = 2131296505;
    /**
     * Data and unit fields are often but not always adjacent: maxspeed_data is 2131297056 and
     * maxspeed_unit 2131297057, but distance_data is 2131296608 while distance_unit is 2131296611,
     * so a unit value cannot be found by adding one to its data value.
     */
    public static final int maxspeed_data = 2131297056;
    public static final int maxele_data = 2131297054;
    public static final int minele_data = 2131297103;
    public static final int points_data = 2131297227;
    public static final int points_unit = 2131297228;
    public static final int avgspeed_data = 2131296440;
    public static final int avgspeed_unit = 2131296441;
    public static final int maxspeed_unit = 2131297057;
    public static final int duration_data = 2131296626;
    public static final int duration_unit = 2131296627;
    public static final int movetime_data = 2131297110;
    public static final int maxele_unit = 2131297055;
    public static final int minele_unit = 2131297104;
    /**
     * moveavgspeed_data and moveavgspeed_unit are 2131297108 and 2131297109, and movetime_data and
     * movetime_unit follow at 2131297110 and 2131297111, four consecutive values declared apart
     * from one another.
     */
    public static final int moveavgspeed_data = 2131297108;
    public static final int moveavgspeed_unit = 2131297109;
    public static final int mylocation = 2131297113;
    public static final int avgpace_data = 2131296438;
    public static final int avgpace_unit = 2131296439;
    public static final int movetime_unit = 2131297111;
    public static final int distance_data = 2131296608;
    public static final int distance_unit = 2131296611;
    public static final int left_text = 2131296865;
    public static final int set_title = 2131297521;
    public static final int downloading_state = 2131296616;
    public static final int routes = 2131297446;
    public static final int saveButton = 2131297448;
    public static final int text_shadow_width = 2131297738;
    public static final int text = 2131297720;
    public static final int spacer = 2131297636;
    public static final int imageView1 = 2131296829;
    /**
     * The numbered header, unit and value fields sit in three runs: data_header1 to data_header3
     * are 2131296546 to 2131296548, data_unit1 to data_unit3 are 2131296551 to 2131296553, and
     * data_value1 to data_value3 are 2131296555 to 2131296557; the unsuffixed data_header,
     * data_unit and data_value sit just before their runs at 2131296545, 2131296550 and
     * 2131296554.
     */
    public static final int data_header1 = 2131296546;
    public static final int data_value1 = 2131296555;
    public static final int data_value2 = 2131296556;
    public static final int data_header2 = 2131296547;
    public static final int data_unit1 = 2131296551;
    public static final int data_unit2 = 2131296552;
    public static final int imageView2 = 2131296830;
    public static final int data_header3 = 2131296548;
    public static final int data_value3 = 2131296557;
    public static final int data_unit3 = 2131296553;
    public static final int overwritefile = 2131297145;
    public static final int overwritetiles = 2131297146;
    public static final int pager = 2131297159;
    public static final int info = 2131296837;
    public static final int image = 2131296827;
    public static final int title1 = 2131297749;
    public static final int value = 2131297784;
    public static final int progressBar1 = 2131297247;
    public static final int startButton = 2131297665;
    public static final int pauseButton = 2131297196;
    public static final int stopButton = 2131297672;
    public static final int step1_help_tv = 2131297669;
    /**
     * step1 is 2131297668 and step1_help_tv 2131297669, then step2 2131297670 and step2_help_tv
     * 2131297671, so each step and its help field are consecutive even though step1_help_tv is
     * declared first.
     */
    public static final int step1 = 2131297668;
    public static final int step2 = 2131297670;
    public static final int step2_help_tv = 2131297671;
    public static final int text_line_shadow_color = 2131297737;
    public static final int color_picker_view = 2131296498;
    public static final int old_color_panel = 2131297135;
    public static final int new_color_panel = 2131297120;
    public static final int open = 2131297142;
    public static final int right_area = 2131297431;
    public static final int map_area = 2131296915;
    public static final int time = 2131297745;
    public static final int width = 2131297805;
    public static final int top = 2131297759;
    /**
     * right is 2131297430, and right_area, right_icon, right_panel, right_side and right_text take
     * 2131297431 through 2131297435 in name order, with right_side declared far below the others.
     */
    public static final int right = 2131297430;
    public static final int bottom = 2131296448;
    public static final int ScrollView01 = 2131296284;
    public static final int right_panel = 2131297433;
    public static final int right_icon = 2131297432;
    public static final int right_text = 2131297435;
    public static final int shortcut = 2131297553;
    public static final int decor_content_parent = 2131296559;
    public static final int action_bar_container = 2131296325;
    public static final int action_bar = 2131296323;
    public static final int action_bar_subtitle = 2131296328;
    public static final int up = 2131297781;
    public static final int action_bar_title = 2131296329;
    public static final int title_template = 2131297753;
    public static final int discardButton = 2131296604;
    public static final int text2 = 2131297721;
    public static final int main = 2131296894;
    public static final int gps_text = 2131296804;
    public static final int gpsstatus = 2131296805;
    public static final int data_value = 2131296554;
    public static final int button_pick = 2131296459;
    public static final int screen = 2131297453;
    public static final int measure = 2131297058;
    public static final int tracks = 2131297763;
    public static final int colorshadow = 2131296499;
    public static final int add_yandex_bookmark = 2131296403;
    /**
     * rl11 holds 2131297436 and rl110 holds 2131297437, ahead of rl12 at 2131297438, so within
     * this series the values follow text order of the names, not the numeric value of their
     * suffixes; rl19 ends the series at 2131297445.
     */
    public static final int rl11 = 2131297436;
    public static final int btn = 2131296456;
    public static final int cmdbar = 2131296495;
    public static final int openItem = 2131297143;
    public static final int rl17 = 2131297443;
    public static final int rl18 = 2131297444;
    public static final int tools = 2131297756;
    public static final int submenuarrow = 2131297689;
    public static final int dialog_wait = 2131296572;
    /**
     * tableLayout1 is 2131297711 and tableRow1 to tableRow4 are 2131297712 to 2131297715, while
     * the capitalised TableLayout1 and TableRow01 to TableRow06 hold 2131296287 to 2131296293.
     */
    public static final int tableLayout1 = 2131297711;
    public static final int tableRow1 = 2131297712;
    public static final int tableRow2 = 2131297713;
    public static final int tableRow3 = 2131297714;
    public static final int tableRow4 = 2131297715;
    public static final int expandableListView1 = 2131296642;
    public static final int trackstyle = 2131297764;
    public static final int text_line_color = 2131297736;
    public static final int icon = 2131296821;
    public static final int maps = 2131296979;
    public static final int linearLayout1 = 2131296875;
    public static final int TextView13 = 2131296310;
    public static final int SelectFileBtn = 2131296286;
    /**
     * TableLayout1 at 2131296287 is one above SelectFileBtn at 2131296286 and one below TableRow01
     * at 2131296288, even though they are declared in the order SelectFileBtn, TableLayout1,
     * TableRow01.
     */
    public static final int TableLayout1 = 2131296287;
    public static final int TableRow01 = 2131296288;
    public static final int TableRow02 = 2131296289;
    public static final int TableRow03 = 2131296290;
    public static final int TableRow04 = 2131296291;
    public static final int TableRow05 = 2131296292;
    public static final int TableRow06 = 2131296293;
    public static final int Title = 2131296312;
    /**
     * action0 holds 2131296320, while action_bar starts at 2131296323; 2131296321 and 2131296322
     * are held by no field here, and the action names that follow continue through actions at
     * 2131296340.
     */
    public static final int action0 = 2131296320;
    public static final int action_bar_activity_content = 2131296324;
    public static final int action_bar_root = 2131296326;
    public static final int action_bar_spinner = 2131296327;
    public static final int action_container = 2131296330;
    public static final int action_context_bar = 2131296331;
    public static final int action_divider = 2131296332;
    public static final int action_image = 2131296333;
    public static final int action_menu_divider = 2131296334;
    public static final int action_menu_presenter = 2131296335;
    public static final int action_mode_bar = 2131296336;
    public static final int action_mode_bar_stub = 2131296337;
    public static final int action_mode_close_button = 2131296338;
    public static final int action_text = 2131296339;
    public static final int actions = 2131296340;
    public static final int activity_chooser_view_content = 2131296341;
    public static final int add_dualmap = 2131296378;
    public static final int add_ownsourcemap = 2131296379;
    public static final int add_shadow_box = 2131296389;
    public static final int adjust_height = 2131296404;
    public static final int adjust_width = 2131296405;
    public static final int alignBounds = 2131296407;
    public static final int alignMargins = 2131296408;
    public static final int always = 2131296410;
    public static final int area_selector = 2131296413;
    public static final int async = 2131296436;
    public static final int auto = 2131296437;
    public static final int beginning = 2131296446;
    public static final int blocking = 2131296447;
    public static final int bottom_area = 2131296449;
    public static final int buy_product_dialog_container = 2131296462;
    public static final int buy_product_dialog_text = 2131296465;
    public static final int calligraphy_tag_id = 2131296467;
    public static final int cancel_action = 2131296474;
    public static final int center = 2131296480;
    public static final int checkbox = 2131296489;
    public static final int chronometer = 2131296490;
    public static final int close = 2131296494;
    public static final int collapseActionView = 2131296496;
    public static final int color = 2131296497;
    public static final int custom = 2131296526;
    public static final int dark = 2131296528;
    public static final int dashboard_area = 2131296543;
    public static final int data_header = 2131296545;
    public static final int data_unit = 2131296550;
    public static final int date = 2131296558;
    public static final int default_activity_button = 2131296560;
    public static final int descr = 2131296562;
    /**
     * disableHome holds 2131296603 and discardButton, declared near the top, holds 2131296604, so
     * these neighbouring values are declared far apart.
     */
    public static final int disableHome = 2131296603;
    public static final int download_start = 2131296614;
    public static final int downloader_service = 2131296615;
    public static final int downloadprepared = 2131296617;
    public static final int edit_query = 2131296629;
    public static final int empty = 2131296631;
    public static final int end = 2131296633;
    public static final int end_padder = 2131296634;
    public static final int error = 2131296637;
    public static final int expand_activities_button = 2131296641;
    public static final int expanded_menu = 2131296643;
    public static final int fileNameDesc = 2131296681;
    public static final int fileNameTitle = 2131296682;
    public static final int findthemap = 2131296687;
    public static final int forever = 2131296694;
    public static final int hide_overlay = 2131296816;
    public static final int home = 2131296817;
    public static final int homeAsUp = 2131296818;
    public static final int hybrid = 2131296820;
    public static final int icon_group = 2131296824;
    public static final int icon_only = 2131296825;
    public static final int ifRoom = 2131296826;
    public static final int isoverlay = 2131296851;
    public static final int italic = 2131296852;
    public static final int light = 2131296866;
    public static final int line3 = 2131296872;
    public static final int line_width = 2131296873;
    public static final int listMode = 2131296878;
    public static final int list_item = 2131296882;
    public static final int mapselector = 2131296981;
    public static final int media_actions = 2131297059;
    /**
     * menu and every menu_ name declared after it fill each value from 2131297060 to 2131297095
     * with no gap, 36 fields in all, in name order from menu_add_target_point at 2131297061 to
     * menu_undo at 2131297095.
     */
    public static final int menu = 2131297060;
    public static final int menu_add_target_point = 2131297061;
    public static final int menu_addmeasurepoint = 2131297062;
    public static final int menu_addpoi = 2131297063;
    public static final int menu_categorylist = 2131297064;
    public static final int menu_dashboard_add = 2131297065;
    public static final int menu_dashboard_add_line = 2131297066;
    public static final int menu_dashboard_delete = 2131297067;
    public static final int menu_dashboard_edit = 2131297068;
    public static final int menu_delete = 2131297069;
    public static final int menu_deletepoi = 2131297070;
    public static final int menu_editpoi = 2131297071;
    public static final int menu_exportgpx = 2131297072;
    public static final int menu_exportkml = 2131297073;
    public static final int menu_exporttogpxpoi = 2131297074;
    public static final int menu_exporttokmlpoi = 2131297075;
    public static final int menu_gotopoi = 2131297076;
    public static final int menu_group_maps = 2131297077;
    public static final int menu_hide = 2131297078;
    public static final int menu_i_am_here = 2131297079;
    public static final int menu_importpoi = 2131297080;
    public static final int menu_join = 2131297081;
    public static final int menu_remove_target_point = 2131297082;
    public static final int menu_share = 2131297083;
    public static final int menu_show = 2131297084;
    public static final int menu_show_dashboard = 2131297085;
    public static final int menu_showinfo = 2131297086;
    public static final int menu_showlineinfo = 2131297087;
    public static final int menu_sort = 2131297088;
    public static final int menu_sort_category = 2131297089;
    public static final int menu_sort_coord = 2131297090;
    public static final int menu_sort_date = 2131297091;
    public static final int menu_sort_name = 2131297092;
    public static final int menu_stat = 2131297093;
    public static final int menu_toradar = 2131297094;
    public static final int menu_undo = 2131297095;
    public static final int message = 2131297098;
    public static final int message_list = 2131297099;
    public static final int middle = 2131297102;
    public static final int multiply = 2131297112;
    public static final int name = 2131297114;
    public static final int never = 2131297119;
    public static final int next = 2131297121;
    public static final int none = 2131297122;
    public static final int normal = 2131297123;
    public static final int notification_background = 2131297124;
    public static final int notification_main_column = 2131297125;
    public static final int notification_main_column_container = 2131297126;
    public static final int ok = 2131297133;
    public static final int online_cache = 2131297139;
    public static final int pause = 2131297195;
    public static final int pic = 2131297207;
    public static final int poi_title = 2131297220;
    public static final int progress_circular = 2131297249;
    public static final int progress_horizontal = 2131297250;
    public static final int progress_info = 2131297251;
    public static final int radio = 2131297257;
    public static final int reload = 2131297329;
    public static final int right_side = 2131297434;
    /**
     * rl110 at 2131297437 is declared here after rl16-free earlier members, but its value places
     * it between rl11 at 2131297436 and rl12 at 2131297438.
     */
    public static final int rl110 = 2131297437;
    public static final int rl12 = 2131297438;
    public static final int rl13 = 2131297439;
    public static final int rl14 = 2131297440;
    public static final int rl15 = 2131297441;
    public static final int rl16 = 2131297442;
    public static final int rl19 = 2131297445;
    public static final int satellite = 2131297447;
    public static final int scale_bar = 2131297452;
    public static final int screenCellView1 = 2131297454;
    public static final int scrollIndicatorDown = 2131297456;
    public static final int scrollIndicatorUp = 2131297457;
    /**
     * search holds 2131297464 and the search_ names that follow range from search_badge at
     * 2131297469 to search_voice_btn at 2131297509, with gaps such as between search_mag_icon at
     * 2131297499 and search_plate at 2131297501.
     */
    public static final int search = 2131297464;
    public static final int search_badge = 2131297469;
    public static final int search_bar = 2131297470;
    public static final int search_button = 2131297471;
    public static final int search_close_btn = 2131297474;
    public static final int search_edit_frame = 2131297475;
    public static final int search_go_btn = 2131297476;
    public static final int search_mag_icon = 2131297499;
    public static final int search_plate = 2131297501;
    public static final int search_src_text = 2131297508;
    public static final int search_voice_btn = 2131297509;
    public static final int select_dialog_listview = 2131297512;
    public static final int shadow_color = 2131297550;
    public static final int shadowradius = 2131297551;
    public static final int showCustom = 2131297554;
    public static final int showHome = 2131297555;
    public static final int showTitle = 2131297556;
    public static final int spinnerCategory = 2131297658;
    public static final int split_action_bar = 2131297659;
    /**
     * src_atop, src_in and src_over are 2131297660, 2131297661 and 2131297662, three consecutive
     * values in name order.
     */
    public static final int src_atop = 2131297660;
    public static final int src_in = 2131297661;
    public static final int src_over = 2131297662;
    public static final int standard = 2131297663;
    public static final int start_download = 2131297666;
    public static final int status_bar_latest_event_content = 2131297667;
    public static final int style_piker_main = 2131297688;
    public static final int submit_area = 2131297690;
    public static final int tabMode = 2131297710;
    public static final int terrain = 2131297719;
    public static final int textError = 2131297722;
    public static final int textInfo = 2131297723;
    public static final int textName = 2131297724;
    public static final int textOffset = 2131297725;
    public static final int textTileCnt = 2131297728;
    public static final int textTime = 2131297729;
    public static final int textUnit = 2131297730;
    public static final int textValue = 2131297731;
    public static final int textView1 = 2131297733;
    public static final int textView3 = 2131297734;
    /**
     * tile_done and tile_error are 2131297743 and 2131297744, adjacent values, while textTileCnt
     * sits at 2131297728.
     */
    public static final int tile_done = 2131297743;
    public static final int tile_error = 2131297744;
    public static final int title2 = 2131297750;
    public static final int useLogo = 2131297782;
    public static final int user_moved_map = 2131297783;
    /**
     * wide, the last field declared, holds 2131297804 and is not the largest value here: width is
     * 2131297805, withText 2131297807 and wrap_content 2131297809, all declared earlier.
     */
    public static final int whatsnew = 2131297803;
    public static final int wide = 2131297804;
}
