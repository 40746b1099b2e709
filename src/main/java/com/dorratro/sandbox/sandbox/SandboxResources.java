/*
 * Republishes view ids as public static final ints in the nested ViewIds holder, one field per
 * R.id entry, each assigned straight from the R.id field of the same name with no computation.
 * Callers can read SandboxResources.ViewIds.x wherever they would read R.id.x and get the same
 * int. There is no state beyond these constants and no call order to keep; ViewIds is initialized
 * on first access to any of its fields.
 */
package com.dorratro.sandbox.sandbox;

/**
 * Has no fields or methods of its own; every id is reached through the nested ViewIds class.
 */
public final class SandboxResources {

    /**
     * Each field name copies its R.id name exactly, and the fields run in character-code order:
     * uppercase names first, then lowercase. Within a name, '_' (code 95) sorts after uppercase
     * letters and digits but before lowercase letters. Keeping this order makes a missing or
     * duplicate alias easy to spot.
     */
    public static final class ViewIds {

        /**
         * A field here is a compile-time constant only if the R.id field it reads is one. In that
         * case callers get the number inlined and must be recompiled when it changes; otherwise
         * the value is read when ViewIds is initialized.
         */
        public static final int ALT = R.id.ALT;
        public static final int CTRL = R.id.CTRL;
        public static final int FUNCTION = R.id.FUNCTION;
        public static final int META = R.id.META;
        public static final int SHIFT = R.id.SHIFT;
        public static final int SYM = R.id.SYM;
        /**
         * The action_ names form one run only because of name order. action0 sorts first because
         * the digit 0 has a lower code than '_'.
         */
        public static final int action0 = R.id.action0;
        public static final int action_bar = R.id.action_bar;
        public static final int action_bar_activity_content = R.id.action_bar_activity_content;
        public static final int action_bar_container = R.id.action_bar_container;
        public static final int action_bar_root = R.id.action_bar_root;
        public static final int action_bar_spinner = R.id.action_bar_spinner;
        public static final int action_bar_subtitle = R.id.action_bar_subtitle;
        public static final int action_bar_title = R.id.action_bar_title;
        public static final int action_container = R.id.action_container;
        public static final int action_context_bar = R.id.action_context_bar;
        public static final int action_divider = R.id.action_divider;
        public static final int action_image = R.id.action_image;
        public static final int action_menu_divider = R.id.action_menu_divider;
        public static final int action_menu_presenter = R.id.action_menu_presenter;
        public static final int action_mode_bar = R.id.action_mode_bar;
        public static final int action_mode_bar_stub = R.id.action_mode_bar_stub;
        public static final int action_mode_close_button = R.id.action_mode_close_button;
        public static final int action_text = R.id.action_text;
        /**
         * actions comes after action_text because '_' sorts before 's' at the seventh character.
         */
        public static final int actions = R.id.actions;
        public static final int activity_chooser_view_content = R.id.activity_chooser_view_content;
        /**
         * If a resource named here is deleted, R.id loses that field and this assignment stops
         * compiling, so the alias has to be removed in the same change.
         */
        public static final int add = R.id.add;
        public static final int alertTitle = R.id.alertTitle;
        public static final int all = R.id.all;
        public static final int always = R.id.always;
        public static final int async = R.id.async;
        public static final int auto = R.id.auto;
        public static final int automatic = R.id.automatic;
        public static final int basic = R.id.basic;
        public static final int beginning = R.id.beginning;
        public static final int blocking = R.id.blocking;
        public static final int bottom = R.id.bottom;
        public static final int box_count = R.id.box_count;
        /**
         * The btn_ names sit before button because 't' sorts before 'u' at the second letter. They
         * only mirror R.id values and carry no layout information.
         */
        public static final int btn_free_trial = R.id.btn_free_trial;
        public static final int btn_menu = R.id.btn_menu;
        public static final int btn_one_month = R.id.btn_one_month;
        public static final int btn_one_year = R.id.btn_one_year;
        public static final int btn_remove_ads = R.id.btn_remove_ads;
        public static final int btn_share = R.id.btn_share;
        public static final int button = R.id.button;
        public static final int buttonPanel = R.id.buttonPanel;
        public static final int cancel_action = R.id.cancel_action;
        public static final int cancel_button = R.id.cancel_button;
        public static final int center = R.id.center;
        public static final int center_horizontal = R.id.center_horizontal;
        public static final int center_vertical = R.id.center_vertical;
        public static final int chains = R.id.chains;
        public static final int checkbox = R.id.checkbox;
        public static final int chronometer = R.id.chronometer;
        public static final int clip_horizontal = R.id.clip_horizontal;
        public static final int clip_vertical = R.id.clip_vertical;
        public static final int collapseActionView = R.id.collapseActionView;
        /**
         * The com_facebook_ entries follow collapseActionView because 'l' sorts before 'm', and
         * confirmation_code follows them because 'm' sorts before 'n'.
         */
        public static final int com_facebook_body_frame = R.id.com_facebook_body_frame;
        public static final int com_facebook_button_xout = R.id.com_facebook_button_xout;
        public static final int com_facebook_device_auth_instructions = R.id.com_facebook_device_auth_instructions;
        public static final int com_facebook_fragment_container = R.id.com_facebook_fragment_container;
        public static final int com_facebook_login_fragment_progress_bar = R.id.com_facebook_login_fragment_progress_bar;
        /**
         * These two names differ only in their last part; '0' sorts before 'o', which fixes their
         * order.
         */
        public static final int com_facebook_smart_instructions_0 = R.id.com_facebook_smart_instructions_0;
        public static final int com_facebook_smart_instructions_or = R.id.com_facebook_smart_instructions_or;
        public static final int com_facebook_tooltip_bubble_view_bottom_pointer = R.id.com_facebook_tooltip_bubble_view_bottom_pointer;
        public static final int com_facebook_tooltip_bubble_view_text_body = R.id.com_facebook_tooltip_bubble_view_text_body;
        public static final int com_facebook_tooltip_bubble_view_top_pointer = R.id.com_facebook_tooltip_bubble_view_top_pointer;
        public static final int confirmation_code = R.id.confirmation_code;
        public static final int container = R.id.container;
        public static final int contentPanel = R.id.contentPanel;
        /**
         * control_erase comes after contentPanel because 'e' sorts before 'r' at the fifth letter;
         * coordinator then follows because 'n' sorts before 'o'.
         */
        public static final int control_erase = R.id.control_erase;
        public static final int control_ok = R.id.control_ok;
        public static final int coordinator = R.id.coordinator;
        public static final int custom = R.id.custom;
        public static final int customPanel = R.id.customPanel;
        public static final int decor_content_parent = R.id.decor_content_parent;
        public static final int default_activity_button = R.id.default_activity_button;
        /**
         * The design_ ids precede disableHome because 'e' sorts before 'i' at the second letter;
         * display_always then follows because 'a' sorts before 'p'.
         */
        public static final int design_bottom_sheet = R.id.design_bottom_sheet;
        public static final int design_menu_item_action_area = R.id.design_menu_item_action_area;
        public static final int design_menu_item_action_area_stub = R.id.design_menu_item_action_area_stub;
        public static final int design_menu_item_text = R.id.design_menu_item_text;
        public static final int design_navigation_view = R.id.design_navigation_view;
        public static final int disableHome = R.id.disableHome;
        public static final int display_always = R.id.display_always;
        public static final int drawer_layout = R.id.drawer_layout;
        public static final int edit_query = R.id.edit_query;
        public static final int end = R.id.end;
        public static final int end_padder = R.id.end_padder;
        public static final int enterAlways = R.id.enterAlways;
        public static final int enterAlwaysCollapsed = R.id.enterAlwaysCollapsed;
        public static final int exitUntilCollapsed = R.id.exitUntilCollapsed;
        /**
         * expand_activities_button precedes expanded_menu because '_' (95) sorts before 'e' (101).
         */
        public static final int expand_activities_button = R.id.expand_activities_button;
        public static final int expanded_menu = R.id.expanded_menu;
        public static final int fill = R.id.fill;
        public static final int fill_horizontal = R.id.fill_horizontal;
        public static final int fill_vertical = R.id.fill_vertical;
        public static final int fixed = R.id.fixed;
        public static final int forever = R.id.forever;
        public static final int ghost_view = R.id.ghost_view;
        public static final int home = R.id.home;
        public static final int homeAsUp = R.id.homeAsUp;
        public static final int icon = R.id.icon;
        public static final int icon_group = R.id.icon_group;
        public static final int ifRoom = R.id.ifRoom;
        public static final int image = R.id.image;
        public static final int imageView = R.id.imageView;
        public static final int info = R.id.info;
        public static final int inline = R.id.inline;
        public static final int italic = R.id.italic;
        public static final int item_touch_helper_previous_elevation = R.id.item_touch_helper_previous_elevation;
        /**
         * iv_color_eraser and iv_color_left come before iv_coloring because '_' sorts before 'i'.
         */
        public static final int iv_color_eraser = R.id.iv_color_eraser;
        public static final int iv_color_left = R.id.iv_color_left;
        public static final int iv_coloring = R.id.iv_coloring;
        public static final int iv_grayscale = R.id.iv_grayscale;
        public static final int iv_logo = R.id.iv_logo;
        public static final int large = R.id.large;
        public static final int largeLabel = R.id.largeLabel;
        public static final int left = R.id.left;
        public static final int line1 = R.id.line1;
        public static final int line3 = R.id.line3;
        /**
         * listMode precedes list_item because 'M' has code 77 and '_' has code 95.
         */
        public static final int listMode = R.id.listMode;
        public static final int list_item = R.id.list_item;
        public static final int masked = R.id.masked;
        public static final int media_actions = R.id.media_actions;
        public static final int message = R.id.message;
        public static final int messenger_send_button = R.id.messenger_send_button;
        public static final int middle = R.id.middle;
        public static final int mini = R.id.mini;
        public static final int multiply = R.id.multiply;
        /**
         * The nav_ names precede navigation because '_' sorts before 'i' at the fourth character.
         */
        public static final int nav_rate = R.id.nav_rate;
        public static final int nav_share = R.id.nav_share;
        public static final int nav_view = R.id.nav_view;
        public static final int navigation = R.id.navigation;
        public static final int navigation_dashboard = R.id.navigation_dashboard;
        public static final int navigation_header_container = R.id.navigation_header_container;
        public static final int navigation_home = R.id.navigation_home;
        public static final int navigation_notifications = R.id.navigation_notifications;
        public static final int never = R.id.never;
        public static final int never_display = R.id.never_display;
        public static final int none = R.id.none;
        public static final int normal = R.id.normal;
        public static final int notification_background = R.id.notification_background;
        public static final int notification_main_column = R.id.notification_main_column;
        public static final int notification_main_column_container = R.id.notification_main_column_container;
        public static final int open_graph = R.id.open_graph;
        public static final int packed = R.id.packed;
        public static final int page = R.id.page;
        public static final int parallax = R.id.parallax;
        /**
         * parent comes first as a prefix of the next two names; parentPanel then precedes
         * parent_matrix because 'P' sorts before '_'.
         */
        public static final int parent = R.id.parent;
        public static final int parentPanel = R.id.parentPanel;
        public static final int parent_matrix = R.id.parent_matrix;
        public static final int pin = R.id.pin;
        public static final int progress = R.id.progress;
        public static final int progress_bar = R.id.progress_bar;
        public static final int progress_circular = R.id.progress_circular;
        public static final int progress_horizontal = R.id.progress_horizontal;
        public static final int radio = R.id.radio;
        public static final int right = R.id.right;
        public static final int right_icon = R.id.right_icon;
        public static final int right_side = R.id.right_side;
        public static final int save_image_matrix = R.id.save_image_matrix;
        public static final int save_non_transition_alpha = R.id.save_non_transition_alpha;
        public static final int save_scale_type = R.id.save_scale_type;
        public static final int screen = R.id.screen;
        public static final int scroll = R.id.scroll;
        /**
         * The characters 'I', 'V' and 'a' settle the order of these four scroll names, which is
         * why scrollable comes last.
         */
        public static final int scrollIndicatorDown = R.id.scrollIndicatorDown;
        public static final int scrollIndicatorUp = R.id.scrollIndicatorUp;
        public static final int scrollView = R.id.scrollView;
        public static final int scrollable = R.id.scrollable;
        /**
         * The search_ names form one run that ends before select_dialog_listview, because 'a'
         * sorts before 'l' at the third letter.
         */
        public static final int search_badge = R.id.search_badge;
        public static final int search_bar = R.id.search_bar;
        public static final int search_button = R.id.search_button;
        public static final int search_close_btn = R.id.search_close_btn;
        public static final int search_edit_frame = R.id.search_edit_frame;
        public static final int search_go_btn = R.id.search_go_btn;
        public static final int search_mag_icon = R.id.search_mag_icon;
        public static final int search_plate = R.id.search_plate;
        public static final int search_src_text = R.id.search_src_text;
        public static final int search_voice_btn = R.id.search_voice_btn;
        public static final int select_dialog_listview = R.id.select_dialog_listview;
        public static final int shortcut = R.id.shortcut;
        public static final int showCustom = R.id.showCustom;
        public static final int showHome = R.id.showHome;
        public static final int showTitle = R.id.showTitle;
        public static final int small = R.id.small;
        public static final int smallLabel = R.id.smallLabel;
        public static final int snackbar_action = R.id.snackbar_action;
        public static final int snackbar_text = R.id.snackbar_text;
        public static final int snap = R.id.snap;
        public static final int spacer = R.id.spacer;
        public static final int split_action_bar = R.id.split_action_bar;
        public static final int spread = R.id.spread;
        public static final int spread_inside = R.id.spread_inside;
        public static final int src_atop = R.id.src_atop;
        public static final int src_in = R.id.src_in;
        public static final int src_over = R.id.src_over;
        public static final int standard = R.id.standard;
        public static final int start = R.id.start;
        public static final int status_bar_latest_event_content = R.id.status_bar_latest_event_content;
        public static final int submenuarrow = R.id.submenuarrow;
        public static final int submit_area = R.id.submit_area;
        public static final int tabMode = R.id.tabMode;
        public static final int tablayout = R.id.tablayout;
        public static final int tag_transition_group = R.id.tag_transition_group;
        /**
         * text, text2, the textSpacer names, textView, text_input_password_toggle and the
         * textinput_ names follow the rising codes of '2', 'S', 'V', '_' and 'i'.
         */
        public static final int text = R.id.text;
        public static final int text2 = R.id.text2;
        public static final int textSpacerNoButtons = R.id.textSpacerNoButtons;
        public static final int textSpacerNoTitle = R.id.textSpacerNoTitle;
        public static final int textView = R.id.textView;
        public static final int text_input_password_toggle = R.id.text_input_password_toggle;
        public static final int textinput_counter = R.id.textinput_counter;
        public static final int textinput_error = R.id.textinput_error;
        public static final int time = R.id.time;
        public static final int title = R.id.title;
        public static final int titleDividerNoCustom = R.id.titleDividerNoCustom;
        public static final int title_template = R.id.title_template;
        /**
         * toolbar precedes top because 'o' sorts before 'p' at the third letter.
         */
        public static final int toolbar = R.id.toolbar;
        public static final int top = R.id.top;
        public static final int topPanel = R.id.topPanel;
        public static final int touch_outside = R.id.touch_outside;
        /**
         * The five transition_ names come after touch_outside because 'o' sorts before 'r' at the
         * second letter.
         */
        public static final int transition_current_scene = R.id.transition_current_scene;
        public static final int transition_layout_save = R.id.transition_layout_save;
        public static final int transition_position = R.id.transition_position;
        public static final int transition_scene_layoutid_cache = R.id.transition_scene_layoutid_cache;
        public static final int transition_transform = R.id.transition_transform;
        /**
         * The tv_ names follow the transition_ names because 'r' sorts before 'v'.
         */
        public static final int tv_color_number = R.id.tv_color_number;
        public static final int tv_free_trial_price = R.id.tv_free_trial_price;
        public static final int tv_type = R.id.tv_type;
        public static final int uniform = R.id.uniform;
        public static final int unknown = R.id.unknown;
        public static final int up = R.id.up;
        public static final int useLogo = R.id.useLogo;
        /**
         * The view_ names precede visible because 'e' sorts before 's' at the third letter.
         */
        public static final int view_banner = R.id.view_banner;
        public static final int view_colors_switch = R.id.view_colors_switch;
        public static final int view_game = R.id.view_game;
        public static final int view_offset_helper = R.id.view_offset_helper;
        public static final int visible = R.id.visible;
        /**
         * vp_works_list sits between visible and withText because 'p' follows 'i' at the second
         * letter, so it is kept apart from works_list.
         */
        public static final int vp_works_list = R.id.vp_works_list;
        public static final int withText = R.id.withText;
        public static final int works_list = R.id.works_list;
        public static final int wrap = R.id.wrap;
        /**
         * wrap_content is the last field; a new alias whose name sorts after it belongs below this
         * one.
         */
        public static final int wrap_content = R.id.wrap_content;
    }
}
