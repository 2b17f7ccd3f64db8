/*
 * Maps layout names to fixed int ids held as compile-time constants, so callers refer to a layout
 * by name and pass the int wherever an id is expected. The class has no state and no methods, and
 * every member is a public static final int set from a literal. Values rise strictly in
 * declaration order with no repeats, so any id here maps back to exactly one field name. Because
 * these are constant variables, javac copies their values into each class that reads them, so
 * changing a number here does not reach callers until they are recompiled as well.
 */
package app.resources;

/**
 * Declared abstract so it cannot be created with new. It serves only as a namespace for its static
 * fields, and a subclass would gain nothing beyond inherited access to the same constants.
 */
public abstract class LayoutIds {
	/**
	 * This is the lowest id in the class. The next 27 fields each add exactly one, ending at
	 * 2131623963 for abc_tooltip, so this run fills a contiguous block of 28 values.
	 */
	public static final int abc_action_bar_title_item = 2131623936;

	public static final int abc_action_bar_up_container = 2131623937;

	public static final int abc_action_menu_item_layout = 2131623938;

	public static final int abc_action_menu_layout = 2131623939;

	public static final int abc_action_mode_bar = 2131623940;

	public static final int abc_action_mode_close_item_material = 2131623941;

	public static final int abc_activity_chooser_view = 2131623942;

	public static final int abc_activity_chooser_view_list_item = 2131623943;

	public static final int abc_alert_dialog_button_bar_material = 2131623944;

	public static final int abc_alert_dialog_material = 2131623945;

	public static final int abc_alert_dialog_title_material = 2131623946;

	public static final int abc_cascading_menu_item_layout = 2131623947;

	public static final int abc_dialog_title_material = 2131623948;

	public static final int abc_expanded_menu_layout = 2131623949;

	public static final int abc_list_menu_item_checkbox = 2131623950;

	public static final int abc_list_menu_item_icon = 2131623951;

	public static final int abc_list_menu_item_layout = 2131623952;

	public static final int abc_list_menu_item_radio = 2131623953;

	public static final int abc_popup_menu_header_item_layout = 2131623954;

	public static final int abc_popup_menu_item_layout = 2131623955;

	public static final int abc_screen_content_include = 2131623956;

	public static final int abc_screen_simple = 2131623957;

	public static final int abc_screen_simple_overlay_action_mode = 2131623958;

	public static final int abc_screen_toolbar = 2131623959;

	public static final int abc_search_dropdown_item_icons_2line = 2131623960;

	public static final int abc_search_view = 2131623961;

	public static final int abc_select_dialog_material = 2131623962;

	public static final int abc_tooltip = 2131623963;

	/**
	 * The sequence jumps from 2131623963 to 2131623978, a step of 15, so no field here uses the
	 * values in between. Code must not assume the ids are dense, and must not derive one id from
	 * another by adding an offset.
	 */
	public static final int activity_tutorial = 2131623978;

	public static final int activity_web_view = 2131623981;

	public static final int custom_dialog = 2131623986;

	public static final int design_bottom_navigation_item = 2131623989;

	public static final int design_bottom_sheet_dialog = 2131623990;

	public static final int design_layout_snackbar = 2131623991;

	public static final int design_layout_snackbar_include = 2131623992;

	public static final int design_layout_tab_icon = 2131623993;

	public static final int design_layout_tab_text = 2131623994;

	public static final int design_menu_item_action_area = 2131623995;

	public static final int design_navigation_item = 2131623996;

	public static final int design_navigation_item_header = 2131623997;

	public static final int design_navigation_item_separator = 2131623998;

	public static final int design_navigation_item_subheader = 2131623999;

	public static final int design_navigation_menu = 2131624000;

	public static final int design_navigation_menu_item = 2131624001;

	public static final int design_text_input_end_icon = 2131624002;

	public static final int design_text_input_start_icon = 2131624003;

	/**
	 * Every field is a constant expression, so each can serve as a case label in a switch. An id
	 * received at runtime can also be compared to it directly with ==.
	 */
	public static final int dialog_permission_disclosure = 2131624006;

	public static final int dialog_rate_us_new = 2131624007;

	/**
	 * Fields are ordered by value, not grouped by prefix. This exo_ run is contiguous from
	 * 2131624009 to 2131624014, and then the values resume at 2131624019 after a skip of 5.
	 */
	public static final int exo_legacy_player_control_view = 2131624009;

	public static final int exo_list_divider = 2131624010;

	public static final int exo_player_control_ffwd_button = 2131624011;

	public static final int exo_player_control_rewind_button = 2131624012;

	public static final int exo_player_control_view = 2131624013;

	public static final int exo_player_view = 2131624014;

	public static final int exo_styled_settings_list = 2131624019;

	public static final int exo_styled_settings_list_item = 2131624020;

	public static final int exo_styled_sub_settings_list_item = 2131624021;

	public static final int exo_track_selection_dialog = 2131624022;

	/**
	 * From 2131624023 the values step by 2, then 7, then 1. Two neighbouring fields can therefore
	 * differ by any amount, and the distance between them carries no information that the code
	 * relies on.
	 */
	public static final int frag_more_apps = 2131624023;

	public static final int fragment_blank = 2131624025;

	public static final int fragment_upgrade_c_view = 2131624032;

	public static final int freg_feed = 2131624033;

	public static final int internet_connection_dialog = 2131624035;

	public static final int intl_phone_input = 2131624037;

	public static final int intro_view = 2131624038;

	public static final int item_country = 2131624039;

	public static final int item_subscribe_features = 2131624040;

	/**
	 * This is the largest skip in the class, from 2131624040 to 2131624100, a difference of 60.
	 * After it, the material_ and mtrl_ names run without gaps through 2131624143, covering 44
	 * values.
	 */
	public static final int material_chip_input_combo = 2131624100;

	public static final int material_clock_display = 2131624101;

	public static final int material_clock_display_divider = 2131624102;

	public static final int material_clock_period_toggle = 2131624103;

	public static final int material_clock_period_toggle_land = 2131624104;

	public static final int material_clockface_textview = 2131624105;

	public static final int material_clockface_view = 2131624106;

	public static final int material_radial_view_group = 2131624107;

	public static final int material_textinput_timepicker = 2131624108;

	public static final int material_time_chip = 2131624109;

	public static final int material_time_input = 2131624110;

	public static final int material_timepicker = 2131624111;

	public static final int material_timepicker_dialog = 2131624112;

	public static final int material_timepicker_textinput_display = 2131624113;

	public static final int more_apps_list = 2131624114;

	public static final int mtrl_alert_dialog = 2131624115;

	public static final int mtrl_alert_dialog_actions = 2131624116;

	public static final int mtrl_alert_dialog_title = 2131624117;

	public static final int mtrl_alert_select_dialog_item = 2131624118;

	public static final int mtrl_alert_select_dialog_multichoice = 2131624119;

	public static final int mtrl_alert_select_dialog_singlechoice = 2131624120;

	public static final int mtrl_calendar_day = 2131624121;

	public static final int mtrl_calendar_day_of_week = 2131624122;

	public static final int mtrl_calendar_days_of_week = 2131624123;

	public static final int mtrl_calendar_horizontal = 2131624124;

	public static final int mtrl_calendar_month = 2131624125;

	public static final int mtrl_calendar_month_labeled = 2131624126;

	public static final int mtrl_calendar_month_navigation = 2131624127;

	public static final int mtrl_calendar_months = 2131624128;

	public static final int mtrl_calendar_vertical = 2131624129;

	public static final int mtrl_calendar_year = 2131624130;

	public static final int mtrl_layout_snackbar = 2131624131;

	public static final int mtrl_layout_snackbar_include = 2131624132;

	public static final int mtrl_navigation_rail_item = 2131624133;

	public static final int mtrl_picker_actions = 2131624134;

	public static final int mtrl_picker_dialog = 2131624135;

	public static final int mtrl_picker_fullscreen = 2131624136;

	public static final int mtrl_picker_header_dialog = 2131624137;

	public static final int mtrl_picker_header_fullscreen = 2131624138;

	public static final int mtrl_picker_header_selection_text = 2131624139;

	public static final int mtrl_picker_header_title_text = 2131624140;

	public static final int mtrl_picker_header_toggle = 2131624141;

	public static final int mtrl_picker_text_input_date = 2131624142;

	public static final int mtrl_picker_text_input_date_range = 2131624143;

	/**
	 * The notification_ fields run from 2131624145 to 2131624159 with no gaps, 15 fields in all.
	 * Callers should use these names rather than copying the literals, so that a recompile picks
	 * up any changed values.
	 */
	public static final int notification_action = 2131624145;

	public static final int notification_action_tombstone = 2131624146;

	public static final int notification_media_action = 2131624147;

	public static final int notification_media_cancel_action = 2131624148;

	public static final int notification_template_big_media = 2131624149;

	public static final int notification_template_big_media_custom = 2131624150;

	public static final int notification_template_big_media_narrow = 2131624151;

	public static final int notification_template_big_media_narrow_custom = 2131624152;

	public static final int notification_template_custom_big = 2131624153;

	public static final int notification_template_icon_group = 2131624154;

	public static final int notification_template_lines_media = 2131624155;

	public static final int notification_template_media = 2131624156;

	public static final int notification_template_media_custom = 2131624157;

	public static final int notification_template_part_chronometer = 2131624158;

	public static final int notification_template_part_time = 2131624159;

	public static final int permission_error_dialog = 2131624160;

	/**
	 * This value follows permission_error_dialog at 2131624160 with a step of 4. The next step, to
	 * 2131624166, is 2, so small gaps also appear between single fields and not only between
	 * prefix groups.
	 */
	public static final int resume_membership_dialog = 2131624164;

	public static final int select_dialog_item_material = 2131624166;

	public static final int select_dialog_multichoice_material = 2131624167;

	public static final int select_dialog_singlechoice_material = 2131624168;

	public static final int share_app = 2131624169;

	/**
	 * The sequence jumps from 2131624169 to 2131624182, a step of 13, before this field.
	 */
	public static final int support_simple_spinner_dropdown_item = 2131624182;

	/**
	 * The step from 2131624182 to 2131624204 is 22, the second-largest gap here after the step of
	 * 60 before material_chip_input_combo.
	 */
	public static final int upgrade_adapter_view = 2131624204;

	public static final int upgrade_screen_features = 2131624205;

	/**
	 * This is the highest id in the class. An array indexed by id minus the lowest value,
	 * 2131623936, would need 272 slots to reach it, because 2131624207 - 2131623936 = 271. Only
	 * 136 fields fill those slots.
	 */
	public static final int view_carousel = 2131624207;
}
