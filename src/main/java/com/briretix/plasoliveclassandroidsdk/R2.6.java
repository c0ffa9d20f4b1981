package com.briretix.plasoliveclassandroidsdk;
import androidx.annotation.IdRes;

/**
 * Holds integer view ids as compile-time constants grouped in nested classes. Because every field
 * is static final and set by a literal, each value can be used where Java needs a constant
 * expression, such as an annotation argument or a switch case label.
 */
public final class R2 {

  /**
   * Ids in this class run without gaps from 0xa5f (2655) to 0xbd1 (3025), each one higher than the
   * field before it in declaration order, giving 371 distinct values. Editing one value by hand
   * can make it equal to a neighbour, so two lookups that should differ would then resolve the
   * same id.
   */
  public static final class id_2 {

    @IdRes
    public static final int lv_score_table = 0xa5f;

    @IdRes
    public static final int lv_student = 0xa60;

    @IdRes
    public static final int lv_table_item = 0xa61;

    @IdRes
    public static final int main = 0xa62;

    @IdRes
    public static final int masked = 0xa63;

    @IdRes
    public static final int medal = 0xa64;

    @IdRes
    public static final int medal_count = 0xa65;

    @IdRes
    public static final int media_actions = 0xa66;

    @IdRes
    public static final int menu_open = 0xa67;

    @IdRes
    public static final int message = 0xa68;

    @IdRes
    public static final int middle = 0xa69;

    @IdRes
    public static final int mini = 0xa6a;

    @IdRes
    public static final int month_grid = 0xa6b;

    @IdRes
    public static final int month_navigation_bar = 0xa6c;

    @IdRes
    public static final int month_navigation_fragment_toggle = 0xa6d;

    @IdRes
    public static final int month_navigation_next = 0xa6e;

    @IdRes
    public static final int month_navigation_previous = 0xa6f;

    @IdRes
    public static final int month_title = 0xa70;

    @IdRes
    public static final int mtrl_calendar_day_selector_frame = 0xa71;

    @IdRes
    public static final int mtrl_calendar_days_of_week = 0xa72;

    @IdRes
    public static final int mtrl_calendar_frame = 0xa73;

    @IdRes
    public static final int mtrl_calendar_main_pane = 0xa74;

    @IdRes
    public static final int mtrl_calendar_months = 0xa75;

    @IdRes
    public static final int mtrl_calendar_selection_frame = 0xa76;

    @IdRes
    public static final int mtrl_calendar_text_input_frame = 0xa77;

    @IdRes
    public static final int mtrl_calendar_year_selector_frame = 0xa78;

    @IdRes
    public static final int mtrl_card_checked_layer_id = 0xa79;

    @IdRes
    public static final int mtrl_child_content_container = 0xa7a;

    @IdRes
    public static final int mtrl_internal_children_alpha_tag = 0xa7b;

    @IdRes
    public static final int mtrl_motion_snapshot_view = 0xa7c;

    @IdRes
    public static final int mtrl_picker_fullscreen = 0xa7d;

    @IdRes
    public static final int mtrl_picker_header = 0xa7e;

    @IdRes
    public static final int mtrl_picker_header_selection_text = 0xa7f;

    @IdRes
    public static final int mtrl_picker_header_title_and_selection = 0xa80;

    @IdRes
    public static final int mtrl_picker_header_toggle = 0xa81;

    @IdRes
    public static final int mtrl_picker_text_input_date = 0xa82;

    @IdRes
    public static final int mtrl_picker_text_input_range_end = 0xa83;

    @IdRes
    public static final int mtrl_picker_text_input_range_start = 0xa84;

    @IdRes
    public static final int mtrl_picker_title_text = 0xa85;

    /**
     * Layout-style words such as multiply, none, normal, off and on are plain identifiers here,
     * each with its own value. Code that compares ids must use the field, not the word.
     */
    @IdRes
    public static final int multiply = 0xa86;

    @IdRes
    public static final int mv_small = 0xa87;

    @IdRes
    public static final int mv_upime = 0xa88;

    @IdRes
    public static final int nativeLayer = 0xa89;

    @IdRes
    public static final int navigation_header_container = 0xa8a;

    @IdRes
    public static final int neutral_tv = 0xa8b;

    @IdRes
    public static final int never = 0xa8c;

    @IdRes
    public static final int none = 0xa8d;

    @IdRes
    public static final int normal = 0xa8e;

    @IdRes
    public static final int notification_background = 0xa8f;

    @IdRes
    public static final int notification_main_column = 0xa90;

    @IdRes
    public static final int notification_main_column_container = 0xa91;

    @IdRes
    public static final int off = 0xa92;

    @IdRes
    public static final int ok_tv = 0xa93;

    @IdRes
    public static final int on = 0xa94;

    @IdRes
    public static final int onTouch = 0xa95;

    @IdRes
    public static final int only_img = 0xa96;

    @IdRes
    public static final int outline = 0xa97;

    @IdRes
    public static final int packed = 0xa98;

    @IdRes
    public static final int parallax = 0xa99;

    /**
     * parent (0xa9a) and parentPanel (0xa9b) are separate constants one apart. Choosing the wrong
     * one compiles without complaint.
     */
    @IdRes
    public static final int parent = 0xa9a;

    @IdRes
    public static final int parentPanel = 0xa9b;

    @IdRes
    public static final int parent_matrix = 0xa9c;

    @IdRes
    public static final int password_toggle = 0xa9d;

    @IdRes
    public static final int pc_circle = 0xa9e;

    @IdRes
    public static final int pdfPreviewLayer = 0xa9f;

    /**
     * The pen fields are declared in string order, not numeric order: pen10, pen11 and pen12 come
     * right after pen1, and pen2 follows them. So pen2 is 0xaa5, not pen1 + 1. Any loop that maps
     * a pen number to an id by adding an offset to pen1 would pick the wrong field.
     */
    @IdRes
    public static final int pen = 0xaa0;

    /**
     * pen1 is 0xaa1, pen10 is 0xaa2, pen11 is 0xaa3 and pen12 is 0xaa4. pen2 through pen9 then
     * follow, from 0xaa5 to 0xaac.
     */
    @IdRes
    public static final int pen1 = 0xaa1;

    @IdRes
    public static final int pen10 = 0xaa2;

    @IdRes
    public static final int pen11 = 0xaa3;

    @IdRes
    public static final int pen12 = 0xaa4;

    @IdRes
    public static final int pen2 = 0xaa5;

    @IdRes
    public static final int pen3 = 0xaa6;

    @IdRes
    public static final int pen4 = 0xaa7;

    @IdRes
    public static final int pen5 = 0xaa8;

    @IdRes
    public static final int pen6 = 0xaa9;

    @IdRes
    public static final int pen7 = 0xaaa;

    @IdRes
    public static final int pen8 = 0xaab;

    @IdRes
    public static final int pen9 = 0xaac;

    @IdRes
    public static final int percent = 0xaad;

    @IdRes
    public static final int pi_crop_image_pro = 0xaae;

    @IdRes
    public static final int pi_crop_image_view = 0xaaf;

    @IdRes
    public static final int pi_gallery_choose_grid = 0xab0;

    @IdRes
    public static final int pi_gallery_choose_item_name = 0xab1;

    @IdRes
    public static final int pi_gallery_choose_item_pic = 0xab2;

    @IdRes
    public static final int pi_picture_choose_grid = 0xab3;

    @IdRes
    public static final int pi_picture_choose_item_image = 0xab4;

    @IdRes
    public static final int pi_picture_choose_item_select = 0xab5;

    @IdRes
    public static final int pi_picture_choose_item_unselect = 0xab6;

    @IdRes
    public static final int pi_title_bar = 0xab7;

    @IdRes
    public static final int pi_title_bar_left = 0xab8;

    @IdRes
    public static final int pi_title_bar_right = 0xab9;

    @IdRes
    public static final int pi_title_bar_title = 0xaba;

    @IdRes
    public static final int pi_video_choose_item_image = 0xabb;

    @IdRes
    public static final int pi_video_choose_item_select = 0xabc;

    @IdRes
    public static final int pi_video_choose_item_unselect = 0xabd;

    @IdRes
    public static final int pin = 0xabe;

    @IdRes
    public static final int platformLayout = 0xabf;

    @IdRes
    public static final int platformStatusLayout = 0xac0;

    @IdRes
    public static final int preview = 0xac1;

    @IdRes
    public static final int progress_circular = 0xac2;

    @IdRes
    public static final int progress_horizontal = 0xac3;

    @IdRes
    public static final int qipao_left = 0xac4;

    @IdRes
    public static final int radio = 0xac5;

    @IdRes
    public static final int rankingForListener = 0xac6;

    @IdRes
    public static final int rankingForTeacher = 0xac7;

    @IdRes
    public static final int rbModeDiscuss = 0xac8;

    @IdRes
    public static final int rbModePK = 0xac9;

    @IdRes
    public static final int realZoom = 0xaca;

    @IdRes
    public static final int recyclerview = 0xacb;

    @IdRes
    public static final int rgModeSetting = 0xacc;

    @IdRes
    public static final int right = 0xacd;

    @IdRes
    public static final int right_icon = 0xace;

    @IdRes
    public static final int right_side = 0xacf;

    /**
     * rl, rlCenter and rl_a are three separate ids. Prefix-sharing names do not mean the values
     * are grouped beyond their shared place in the string ordering.
     */
    @IdRes
    public static final int rl = 0xad0;

    @IdRes
    public static final int rlCenter = 0xad1;

    @IdRes
    public static final int rlCountDown = 0xad2;

    @IdRes
    public static final int rlCountdownTime = 0xad3;

    @IdRes
    public static final int rlDuration = 0xad4;

    @IdRes
    public static final int rlExit = 0xad5;

    @IdRes
    public static final int rlFrontCamera = 0xad6;

    @IdRes
    public static final int rlGetScore = 0xad7;

    @IdRes
    public static final int rlMember = 0xad8;

    @IdRes
    public static final int rlMessage = 0xad9;

    @IdRes
    public static final int rlRanking = 0xada;

    @IdRes
    public static final int rlRearCamera = 0xadb;

    @IdRes
    public static final int rlReceive = 0xadc;

    @IdRes
    public static final int rlRedpacketComing = 0xadd;

    @IdRes
    public static final int rlResult = 0xade;

    @IdRes
    public static final int rlSendMessage = 0xadf;

    @IdRes
    public static final int rlSet = 0xae0;

    @IdRes
    public static final int rlShortcutLayout = 0xae1;

    @IdRes
    public static final int rlStart = 0xae2;

    /**
     * Fields named with one letter, such as rl_a through rl_f, are listed here only by name and
     * value.
     */
    @IdRes
    public static final int rl_a = 0xae3;

    @IdRes
    public static final int rl_answer = 0xae4;

    @IdRes
    public static final int rl_answer_detail = 0xae5;

    @IdRes
    public static final int rl_answer_table = 0xae6;

    @IdRes
    public static final int rl_b = 0xae7;

    @IdRes
    public static final int rl_bg = 0xae8;

    @IdRes
    public static final int rl_bgmode_title = 0xae9;

    @IdRes
    public static final int rl_bottom = 0xaea;

    @IdRes
    public static final int rl_c = 0xaeb;

    @IdRes
    public static final int rl_camera = 0xaec;

    @IdRes
    public static final int rl_container = 0xaed;

    @IdRes
    public static final int rl_copy = 0xaee;

    @IdRes
    public static final int rl_d = 0xaef;

    @IdRes
    public static final int rl_e = 0xaf0;

    @IdRes
    public static final int rl_erasersize_10 = 0xaf1;

    @IdRes
    public static final int rl_f = 0xaf2;

    @IdRes
    public static final int rl_group = 0xaf3;

    @IdRes
    public static final int rl_hide = 0xaf4;

    @IdRes
    public static final int rl_in = 0xaf5;

    @IdRes
    public static final int rl_message = 0xaf6;

    @IdRes
    public static final int rl_msg = 0xaf7;

    @IdRes
    public static final int rl_operation = 0xaf8;

    @IdRes
    public static final int rl_platform = 0xaf9;

    @IdRes
    public static final int rl_score_statistics = 0xafa;

    @IdRes
    public static final int rl_screen_share = 0xafb;

    @IdRes
    public static final int rl_set_bgmode = 0xafc;

    @IdRes
    public static final int rl_set_title = 0xafd;

    @IdRes
    public static final int rl_show_answerpage = 0xafe;

    @IdRes
    public static final int rl_statistics_detail = 0xaff;

    @IdRes
    public static final int rl_statistics_table = 0xb00;

    @IdRes
    public static final int rl_status = 0xb01;

    @IdRes
    public static final int rl_toolbar = 0xb02;

    @IdRes
    public static final int rl_top = 0xb03;

    @IdRes
    public static final int rl_video = 0xb04;

    @IdRes
    public static final int rounded = 0xb05;

    @IdRes
    public static final int row_index_key = 0xb06;

    @IdRes
    public static final int rvAllMemberList = 0xb07;

    @IdRes
    public static final int rvDetail = 0xb08;

    @IdRes
    public static final int rvFeedback = 0xb09;

    @IdRes
    public static final int rvGroupMemberList = 0xb0a;

    @IdRes
    public static final int rvMembers = 0xb0b;

    @IdRes
    public static final int rvMessage = 0xb0c;

    @IdRes
    public static final int rvScoreDetail = 0xb0d;

    @IdRes
    public static final int rvSpeakerList = 0xb0e;

    @IdRes
    public static final int rvSubmits = 0xb0f;

    @IdRes
    public static final int rv_group = 0xb10;

    @IdRes
    public static final int rv_user_score = 0xb11;

    @IdRes
    public static final int save_draft = 0xb12;

    @IdRes
    public static final int save_non_transition_alpha = 0xb13;

    @IdRes
    public static final int save_overlay_view = 0xb14;

    @IdRes
    public static final int scale = 0xb15;

    @IdRes
    public static final int screen = 0xb16;

    @IdRes
    public static final int scrollIndicatorDown = 0xb17;

    @IdRes
    public static final int scrollIndicatorUp = 0xb18;

    /**
     * scrollView (0xb19) and scroll_view (0xb1a) differ only in case and underscore but are
     * distinct constants. Swapping them compiles and fails only where the lookup is made.
     */
    @IdRes
    public static final int scrollView = 0xb19;

    /**
     * This is the second of the two scroll view ids above. Neither one is an alias of the other.
     */
    @IdRes
    public static final int scroll_view = 0xb1a;

    @IdRes
    public static final int scrollable = 0xb1b;

    @IdRes
    public static final int search_badge = 0xb1c;

    @IdRes
    public static final int search_bar = 0xb1d;

    @IdRes
    public static final int search_button = 0xb1e;

    @IdRes
    public static final int search_close_btn = 0xb1f;

    @IdRes
    public static final int search_edit_frame = 0xb20;

    @IdRes
    public static final int search_go_btn = 0xb21;

    @IdRes
    public static final int search_mag_icon = 0xb22;

    @IdRes
    public static final int search_plate = 0xb23;

    @IdRes
    public static final int search_src_text = 0xb24;

    @IdRes
    public static final int search_voice_btn = 0xb25;

    @IdRes
    public static final int second_title = 0xb26;

    @IdRes
    public static final int select_dialog_listview = 0xb27;

    @IdRes
    public static final int select_tv = 0xb28;

    @IdRes
    public static final int selected = 0xb29;

    @IdRes
    public static final int sendMsgLayout = 0xb2a;

    @IdRes
    public static final int settings = 0xb2b;

    @IdRes
    public static final int shiftLayout = 0xb2c;

    @IdRes
    public static final int shipinbiaozhu = 0xb2d;

    @IdRes
    public static final int shortcut = 0xb2e;

    @IdRes
    public static final int showCustom = 0xb2f;

    @IdRes
    public static final int showHome = 0xb30;

    @IdRes
    public static final int showTitle = 0xb31;

    @IdRes
    public static final int show_video_image = 0xb32;

    @IdRes
    public static final int slide = 0xb33;

    @IdRes
    public static final int small = 0xb34;

    @IdRes
    public static final int smallLabel = 0xb35;

    @IdRes
    public static final int snackbar_action = 0xb36;

    @IdRes
    public static final int snackbar_text = 0xb37;

    @IdRes
    public static final int spInterval = 0xb38;

    @IdRes
    public static final int spShiftSwitch = 0xb39;

    @IdRes
    public static final int spacer = 0xb3a;

    @IdRes
    public static final int speakersContainer = 0xb3b;

    @IdRes
    public static final int split = 0xb3c;

    @IdRes
    public static final int split_action_bar = 0xb3d;

    @IdRes
    public static final int spread = 0xb3e;

    @IdRes
    public static final int spread_inside = 0xb3f;

    @IdRes
    public static final int src_atop = 0xb40;

    @IdRes
    public static final int src_in = 0xb41;

    @IdRes
    public static final int src_over = 0xb42;

    @IdRes
    public static final int start = 0xb43;

    @IdRes
    public static final int status_bar_latest_event_content = 0xb44;

    @IdRes
    public static final int statusbar = 0xb45;

    @IdRes
    public static final int stretch = 0xb46;

    @IdRes
    public static final int stu_name_text = 0xb47;

    @IdRes
    public static final int submenuarrow = 0xb48;

    @IdRes
    public static final int submit_area = 0xb49;

    @IdRes
    public static final int surfaceContainer = 0xb4a;

    @IdRes
    public static final int switch_bullet_chat = 0xb4b;

    @IdRes
    public static final int switch_camera = 0xb4c;

    @IdRes
    public static final int switch_forbit_speak = 0xb4d;

    @IdRes
    public static final int switch_message = 0xb4e;

    @IdRes
    public static final int switch_mic = 0xb4f;

    @IdRes
    public static final int switch_micro = 0xb50;

    @IdRes
    public static final int switch_remind = 0xb51;

    @IdRes
    public static final int tabMode = 0xb52;

    @IdRes
    public static final int tab_bullet_chat = 0xb53;

    @IdRes
    public static final int tab_feedback = 0xb54;

    @IdRes
    public static final int tab_forbit_speak = 0xb55;

    @IdRes
    public static final int tab_message = 0xb56;

    @IdRes
    public static final int tag_accessibility_actions = 0xb57;

    @IdRes
    public static final int tag_accessibility_clickable_spans = 0xb58;

    @IdRes
    public static final int tag_accessibility_heading = 0xb59;

    @IdRes
    public static final int tag_accessibility_pane_title = 0xb5a;

    @IdRes
    public static final int tag_screen_reader_focusable = 0xb5b;

    @IdRes
    public static final int tag_transition_group = 0xb5c;

    @IdRes
    public static final int tag_unhandled_key_event_manager = 0xb5d;

    @IdRes
    public static final int tag_unhandled_key_listeners = 0xb5e;

    @IdRes
    public static final int tb_choice = 0xb5f;

    @IdRes
    public static final int tb_clear = 0xb60;

    @IdRes
    public static final int tb_cloud = 0xb61;

    @IdRes
    public static final int tb_focus = 0xb62;

    @IdRes
    public static final int tb_network = 0xb63;

    @IdRes
    public static final int tb_out = 0xb64;

    @IdRes
    public static final int tb_pen = 0xb65;

    @IdRes
    public static final int tb_pic = 0xb66;

    @IdRes
    public static final int tb_rubber = 0xb67;

    @IdRes
    public static final int tb_setting = 0xb68;

    @IdRes
    public static final int tb_shape = 0xb69;

    @IdRes
    public static final int tb_star = 0xb6a;

    @IdRes
    public static final int tb_text = 0xb6b;

    @IdRes
    public static final int tb_tool = 0xb6c;

    @IdRes
    public static final int test_checkbox_android_button_tint = 0xb6d;

    @IdRes
    public static final int test_checkbox_app_button_tint = 0xb6e;

    @IdRes
    public static final int test_radiobutton_android_button_tint = 0xb6f;

    @IdRes
    public static final int test_radiobutton_app_button_tint = 0xb70;

    /**
     * text (0xb71) and text2 (0xb72) are independent ids, not the first and second items of a
     * list.
     */
    @IdRes
    public static final int text = 0xb71;

    @IdRes
    public static final int text2 = 0xb72;

    @IdRes
    public static final int textSpacerNoButtons = 0xb73;

    @IdRes
    public static final int textSpacerNoTitle = 0xb74;

    @IdRes
    public static final int textView2 = 0xb75;

    @IdRes
    public static final int text_hard = 0xb76;

    @IdRes
    public static final int text_input_end_icon = 0xb77;

    @IdRes
    public static final int text_input_start_icon = 0xb78;

    @IdRes
    public static final int text_normal = 0xb79;

    @IdRes
    public static final int text_pic_size = 0xb7a;

    @IdRes
    public static final int text_sure = 0xb7b;

    @IdRes
    public static final int text_thin = 0xb7c;

    @IdRes
    public static final int textinput_counter = 0xb7d;

    @IdRes
    public static final int textinput_error = 0xb7e;

    @IdRes
    public static final int textinput_helper_text = 0xb7f;

    @IdRes
    public static final int textinput_placeholder = 0xb80;

    @IdRes
    public static final int textinput_prefix_text = 0xb81;

    @IdRes
    public static final int textinput_suffix_text = 0xb82;

    @IdRes
    public static final int time = 0xb83;

    @IdRes
    public static final int title = 0xb84;

    /**
     * titleBar (0xb85) and title_bar (0xb87) are different values, with titleDividerNoCustom
     * between them. Code that looks up one of them will not find a view tagged with the other.
     */
    @IdRes
    public static final int titleBar = 0xb85;

    @IdRes
    public static final int titleDividerNoCustom = 0xb86;

    /**
     * This is the underscore spelling of the title bar id. It is kept apart from titleBar above.
     */
    @IdRes
    public static final int title_bar = 0xb87;

    @IdRes
    public static final int title_template = 0xb88;

    @IdRes
    public static final int title_text = 0xb89;

    @IdRes
    public static final int toolbarLayer = 0xb8a;

    @IdRes
    public static final int top = 0xb8b;

    @IdRes
    public static final int topBar = 0xb8c;

    @IdRes
    public static final int topPanel = 0xb8d;

    @IdRes
    public static final int toplayout = 0xb8e;

    @IdRes
    public static final int touch_outside = 0xb8f;

    @IdRes
    public static final int touchableLayout = 0xb90;

    @IdRes
    public static final int transition_current_scene = 0xb91;

    @IdRes
    public static final int transition_layout_save = 0xb92;

    @IdRes
    public static final int transition_position = 0xb93;

    @IdRes
    public static final int transition_scene_layoutid_cache = 0xb94;

    @IdRes
    public static final int transition_transform = 0xb95;

    /**
     * tv1 and tv2 are adjacent (0xb96 and 0xb97) only because of name ordering. Nothing here ties
     * their values together.
     */
    @IdRes
    public static final int tv1 = 0xb96;

    @IdRes
    public static final int tv2 = 0xb97;

    @IdRes
    public static final int tvBack = 0xb98;

    @IdRes
    public static final int tvCompleted = 0xb99;

    @IdRes
    public static final int tvContent = 0xb9a;

    @IdRes
    public static final int tvCount = 0xb9b;

    @IdRes
    public static final int tvCountDown = 0xb9c;

    @IdRes
    public static final int tvCountdownTime = 0xb9d;

    @IdRes
    public static final int tvDataCenter = 0xb9e;

    @IdRes
    public static final int tvDetail = 0xb9f;

    @IdRes
    public static final int tvDismissGroup = 0xba0;

    @IdRes
    public static final int tvDuration = 0xba1;

    @IdRes
    public static final int tvExit = 0xba2;

    @IdRes
    public static final int tvForbidden = 0xba3;

    @IdRes
    public static final int tvGetScore = 0xba4;

    @IdRes
    public static final int tvGoOn = 0xba5;

    @IdRes
    public static final int tvGotoSetting = 0xba6;

    @IdRes
    public static final int tvGroupBtn = 0xba7;

    @IdRes
    public static final int tvGroupName = 0xba8;

    @IdRes
    public static final int tvGroupSetting = 0xba9;

    @IdRes
    public static final int tvGroupTips = 0xbaa;

    @IdRes
    public static final int tvHandsUpCount = 0xbab;

    @IdRes
    public static final int tvInterval = 0xbac;

    @IdRes
    public static final int tvInvite = 0xbad;

    @IdRes
    public static final int tvItem = 0xbae;

    @IdRes
    public static final int tvListenerCount = 0xbaf;

    @IdRes
    public static final int tvLocalFile = 0xbb0;

    @IdRes
    public static final int tvMedal = 0xbb1;

    @IdRes
    public static final int tvMedalCount = 0xbb2;

    @IdRes
    public static final int tvMemberCount = 0xbb3;

    @IdRes
    public static final int tvMessage = 0xbb4;

    @IdRes
    public static final int tvMsgCount = 0xbb5;

    @IdRes
    public static final int tvName = 0xbb6;

    @IdRes
    public static final int tvPlatformOff = 0xbb7;

    @IdRes
    public static final int tvPlatformOn = 0xbb8;

    @IdRes
    public static final int tvPlatformOnHandsUp = 0xbb9;

    @IdRes
    public static final int tvRaining = 0xbba;

    @IdRes
    public static final int tvRanking = 0xbbb;

    @IdRes
    public static final int tvRestart = 0xbbc;

    @IdRes
    public static final int tvScore = 0xbbd;

    @IdRes
    public static final int tvScoreTip = 0xbbe;

    @IdRes
    public static final int tvSpeed = 0xbbf;

    @IdRes
    public static final int tvStart = 0xbc0;

    @IdRes
    public static final int tvTime = 0xbc1;

    @IdRes
    public static final int tvTip = 0xbc2;

    @IdRes
    public static final int tvTitle = 0xbc3;

    @IdRes
    public static final int tvTopThree = 0xbc4;

    @IdRes
    public static final int tvTotalScore = 0xbc5;

    @IdRes
    public static final int tvWait = 0xbc6;

    /**
     * tv_a, tv_b and tv_c are not consecutive: tv_accuracy, tv_answer and tv_answer_tip sort
     * between tv_a and tv_b, and tv_back_camera and tv_bottom between tv_b and tv_c. So tv_b is
     * tv_a + 4, not tv_a + 1.
     */
    @IdRes
    public static final int tv_a = 0xbc7;

    @IdRes
    public static final int tv_accuracy = 0xbc8;

    @IdRes
    public static final int tv_answer = 0xbc9;

    @IdRes
    public static final int tv_answer_tip = 0xbca;

    /**
     * tv_b is 0xbcb, four above tv_a at 0xbc7.
     */
    @IdRes
    public static final int tv_b = 0xbcb;

    @IdRes
    public static final int tv_back_camera = 0xbcc;

    @IdRes
    public static final int tv_bottom = 0xbcd;

    /**
     * tv_c is 0xbce, three above tv_b.
     */
    @IdRes
    public static final int tv_c = 0xbce;

    @IdRes
    public static final int tv_camera = 0xbcf;

    @IdRes
    public static final int tv_cancel = 0xbd0;

    /**
     * This is the highest value in the class. A new id added here without moving the others would
     * take 0xbd2 to keep the run unbroken.
     */
    @IdRes
    public static final int tv_cancel_send = 0xbd1;
  }
}
