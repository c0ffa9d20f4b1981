package com.briretix.plasoliveclassandroidsdk;

import androidx.annotation.PluralsRes;
import androidx.annotation.StringRes;

/**
 * Holds integer resource ids grouped by resource type. Each field is a static final int
 * initialised with a literal, so Java inlines the value into every class that reads it. Changing a
 * number here therefore has no effect on callers that are not recompiled.
 */
public final class R2 {
  /**
   * Plural ids are in their own nested class, apart from the string ids. The numbering is still
   * shared with the string block, so 3427 must not reuse any value used below.
   */
  public static final class plurals {
    @PluralsRes
    public static final int mtrl_badge_content_description = 3427;
  }
  /**
   * String ids run without gaps from 3531 to 3799, one per field, in name order. Uppercase names
   * such as getPoint and scoreCount sort before lowercase ones in that order. Adding or removing a
   * name in the middle shifts every later value by one, so any stored or compared id would then
   * point at a different string.
   */
  public static final class string {
    @StringRes
    public static final int enable_camera = 3531;
    @StringRes
    public static final int enable_mic = 3532;
    @StringRes
    public static final int enable_writing = 3533;
    @StringRes
    public static final int end_class = 3534;
    @StringRes
    public static final int end_class_time = 3535;
    @StringRes
    public static final int end_class_time_format = 3536;
    @StringRes
    public static final int end_exam_tips = 3537;
    @StringRes
    public static final int error_icon_content_description = 3538;
    @StringRes
    public static final int exam_in_class = 3539;
    @StringRes
    public static final int exceed_file_length_threshold = 3540;
    @StringRes
    public static final int exceed_max_media_count = 3541;
    @StringRes
    public static final int exit = 3542;
    @StringRes
    public static final int exposed_dropdown_menu_content_description = 3543;
    @StringRes
    public static final int fab_transformation_scrim_behavior = 3544;
    @StringRes
    public static final int fab_transformation_sheet_behavior = 3545;
    @StringRes
    public static final int file_download_fail = 3546;
    @StringRes
    public static final int file_parse_fail = 3547;
    @StringRes
    public static final int file_type_error = 3548;
    @StringRes
    public static final int finish_class = 3549;
    @StringRes
    public static final int forbidden_words = 3550;
    @StringRes
    public static final int forbidden_words_all = 3551;
    @StringRes
    public static final int general_answer_right_tip = 3552;
    @StringRes
    public static final int general_answer_wrong_tip = 3553;
    @StringRes
    public static final int general_cancel = 3554;
    @StringRes
    public static final int general_congratulations_on_your_medal = 3555;
    @StringRes
    public static final int general_exit_class = 3556;
    @StringRes
    public static final int general_exit_liveclass = 3557;
    @StringRes
    public static final int general_mic = 3558;
    @StringRes
    public static final int general_myself = 3559;
    @StringRes
    public static final int general_nupime_exam_currect_duration = 3560;
    @StringRes
    public static final int general_nupime_exam_currect_select_answer = 3561;
    @StringRes
    public static final int general_nupime_photos = 3562;
    @StringRes
    public static final int general_nupime_setting = 3563;
    @StringRes
    public static final int general_nupime_take_photos = 3564;
    @StringRes
    public static final int general_nupime_timer_view_timer = 3565;
    @StringRes
    public static final int general_ok = 3566;
    @StringRes
    public static final int general_onlinemode_many = 3567;
    @StringRes
    public static final int general_onlinemode_one = 3568;
    @StringRes
    public static final int general_prompt = 3569;
    @StringRes
    public static final int general_setting_camera = 3570;
    @StringRes
    public static final int general_setting_select_camera = 3571;
    @StringRes
    public static final int general_teacher = 3572;
    /**
     * This name is mixed case, unlike most of its neighbours. Code must refer to it exactly as
     * spelled, since Java field names are case sensitive.
     */
    @StringRes
    public static final int getPoint = 3573;
    @StringRes
    public static final int get_score = 3574;
    @StringRes
    public static final int goon = 3575;
    @StringRes
    public static final int goto_setting = 3576;
    @StringRes
    public static final int group = 3577;
    @StringRes
    public static final int group_dismissed = 3578;
    @StringRes
    public static final int group_mode_discuss = 3579;
    @StringRes
    public static final int group_mode_pk = 3580;
    @StringRes
    public static final int group_setting = 3581;
    @StringRes
    public static final int group_tips = 3582;
    @StringRes
    public static final int has_closed = 3583;
    @StringRes
    public static final int has_opened = 3584;
    @StringRes
    public static final int have_a_rest = 3585;
    @StringRes
    public static final int hide_bottom_view_on_scroll_behavior = 3586;
    @StringRes
    public static final int hour = 3587;
    @StringRes
    public static final int icon_content_description = 3588;
    @StringRes
    public static final int input_lesson_topic_hint = 3589;
    @StringRes
    public static final int inserting_now = 3590;
    @StringRes
    public static final int integral = 3591;
    @StringRes
    public static final int interval = 3592;
    @StringRes
    public static final int invitecode_linkcontent = 3593;
    @StringRes
    public static final int item_view_role_description = 3594;
    @StringRes
    public static final int keep_class = 3595;
    @StringRes
    public static final int kick_out_prompt = 3596;
    @StringRes
    public static final int listener_offline = 3597;
    @StringRes
    public static final int listener_online = 3598;
    @StringRes
    public static final int local_file = 3599;
    @StringRes
    public static final int lost = 3600;
    /**
     * The mtrl_ prefixed ids and the slider, picker and badge entries sit in the same numbering
     * run as the classroom strings. They are only ints here, so their ids can collide with nothing
     * else in this block while the sequence stays unique.
     */
    @StringRes
    public static final int material_slider_range_end = 3601;
    @StringRes
    public static final int material_slider_range_start = 3602;
    @StringRes
    public static final int max_video_count = 3603;
    @StringRes
    public static final int mic_close = 3604;
    @StringRes
    public static final int microphone_close_or_open = 3605;
    @StringRes
    public static final int minute = 3606;
    @StringRes
    public static final int msg_hint_forbidden = 3607;
    @StringRes
    public static final int msg_hint_student = 3608;
    @StringRes
    public static final int msg_hint_teacher = 3609;
    @StringRes
    public static final int mtrl_badge_numberless_content_description = 3610;
    @StringRes
    public static final int mtrl_chip_close_icon_content_description = 3611;
    @StringRes
    public static final int mtrl_exceed_max_badge_number_content_description = 3612;
    @StringRes
    public static final int mtrl_exceed_max_badge_number_suffix = 3613;
    @StringRes
    public static final int mtrl_picker_a11y_next_month = 3614;
    @StringRes
    public static final int mtrl_picker_a11y_prev_month = 3615;
    @StringRes
    public static final int mtrl_picker_announce_current_selection = 3616;
    @StringRes
    public static final int mtrl_picker_cancel = 3617;
    @StringRes
    public static final int mtrl_picker_confirm = 3618;
    @StringRes
    public static final int mtrl_picker_date_header_selected = 3619;
    @StringRes
    public static final int mtrl_picker_date_header_title = 3620;
    @StringRes
    public static final int mtrl_picker_date_header_unselected = 3621;
    @StringRes
    public static final int mtrl_picker_day_of_week_column_header = 3622;
    @StringRes
    public static final int mtrl_picker_invalid_format = 3623;
    @StringRes
    public static final int mtrl_picker_invalid_format_example = 3624;
    @StringRes
    public static final int mtrl_picker_invalid_format_use = 3625;
    @StringRes
    public static final int mtrl_picker_invalid_range = 3626;
    @StringRes
    public static final int mtrl_picker_navigate_to_year_description = 3627;
    @StringRes
    public static final int mtrl_picker_out_of_range = 3628;
    @StringRes
    public static final int mtrl_picker_range_header_only_end_selected = 3629;
    @StringRes
    public static final int mtrl_picker_range_header_only_start_selected = 3630;
    @StringRes
    public static final int mtrl_picker_range_header_selected = 3631;
    @StringRes
    public static final int mtrl_picker_range_header_title = 3632;
    @StringRes
    public static final int mtrl_picker_range_header_unselected = 3633;
    @StringRes
    public static final int mtrl_picker_save = 3634;
    @StringRes
    public static final int mtrl_picker_text_input_date_hint = 3635;
    @StringRes
    public static final int mtrl_picker_text_input_date_range_end_hint = 3636;
    @StringRes
    public static final int mtrl_picker_text_input_date_range_start_hint = 3637;
    @StringRes
    public static final int mtrl_picker_text_input_day_abbr = 3638;
    @StringRes
    public static final int mtrl_picker_text_input_month_abbr = 3639;
    @StringRes
    public static final int mtrl_picker_text_input_year_abbr = 3640;
    @StringRes
    public static final int mtrl_picker_toggle_to_calendar_input_mode = 3641;
    @StringRes
    public static final int mtrl_picker_toggle_to_day_selection = 3642;
    @StringRes
    public static final int mtrl_picker_toggle_to_text_input_mode = 3643;
    @StringRes
    public static final int mtrl_picker_toggle_to_year_selection = 3644;
    @StringRes
    public static final int multi_class_group = 3645;
    @StringRes
    public static final int name = 3646;
    @StringRes
    public static final int navigate_to_set_permission = 3647;
    @StringRes
    public static final int network_delay = 3648;
    @StringRes
    public static final int network_level_bad = 3649;
    /**
     * The name is spelled with a triple m. Callers must use that exact spelling, because a
     * corrected spelling would be a different, undefined field.
     */
    @StringRes
    public static final int network_level_commmon = 3650;
    @StringRes
    public static final int network_level_great = 3651;
    @StringRes
    public static final int network_quality = 3652;
    @StringRes
    public static final int network_quality_detail = 3653;
    @StringRes
    public static final int no_invite_code = 3654;
    @StringRes
    public static final int no_permission_in_liveclass = 3655;
    @StringRes
    public static final int no_platform = 3656;
    @StringRes
    public static final int normal = 3657;
    @StringRes
    public static final int notify_device_info = 3658;
    @StringRes
    public static final int offline = 3659;
    @StringRes
    public static final int online = 3660;
    @StringRes
    public static final int ota = 3661;
    @StringRes
    public static final int package_lost = 3662;
    @StringRes
    public static final int password_toggle_content_description = 3663;
    @StringRes
    public static final int path_password_eye = 3664;
    @StringRes
    public static final int path_password_eye_mask_strike_through = 3665;
    @StringRes
    public static final int path_password_eye_mask_visible = 3666;
    @StringRes
    public static final int path_password_strike_through = 3667;
    @StringRes
    public static final int pdf_limit = 3668;
    @StringRes
    public static final int pen_service_busy = 3669;
    @StringRes
    public static final int permission_denied = 3670;
    @StringRes
    public static final int pity = 3671;
    @StringRes
    public static final int platform = 3672;
    @StringRes
    public static final int problem_upload_fail = 3673;
    @StringRes
    public static final int prompt_class_ended = 3674;
    @StringRes
    public static final int prompt_class_ended_by_speaker = 3675;
    @StringRes
    public static final int prompt_exit = 3676;
    @StringRes
    public static final int prompt_exit_without_save = 3677;
    @StringRes
    public static final int prompt_kicked = 3678;
    @StringRes
    public static final int prompt_kicked_by_self = 3679;
    @StringRes
    public static final int prompt_lesson_topic = 3680;
    @StringRes
    public static final int prompt_no_content = 3681;
    @StringRes
    public static final int prompt_save_draft = 3682;
    @StringRes
    public static final int prompt_smallboard_exist = 3683;
    @StringRes
    public static final int ps_cancel = 3684;
    @StringRes
    public static final int ps_complete = 3685;
    @StringRes
    public static final int ps_complete_select = 3686;
    @StringRes
    public static final int ps_complete_sure = 3687;
    @StringRes
    public static final int ps_gallery = 3688;
    @StringRes
    public static final int ps_gallery_choose = 3689;
    @StringRes
    public static final int ps_load_image_error = 3690;
    @StringRes
    public static final int ps_picture_choose = 3691;
    @StringRes
    public static final int ps_picture_choose_count = 3692;
    @StringRes
    public static final int ps_picture_crop = 3693;
    @StringRes
    public static final int ps_select_up_count = 3694;
    @StringRes
    public static final int ps_video_choose = 3695;
    @StringRes
    public static final int ps_video_choose_count = 3696;
    @StringRes
    public static final int raining = 3697;
    @StringRes
    public static final int ranking = 3698;
    @StringRes
    public static final int red_packet_rain = 3699;
    @StringRes
    public static final int redpacket_count = 3700;
    @StringRes
    public static final int redpacket_count_hint = 3701;
    @StringRes
    public static final int redpacket_duration = 3702;
    @StringRes
    public static final int redpacket_rain_coming = 3703;
    @StringRes
    public static final int redpacket_set = 3704;
    @StringRes
    public static final int responder = 3705;
    @StringRes
    public static final int robot_pen_service = 3706;
    @StringRes
    public static final int robot_pen_service_ready_content = 3707;
    @StringRes
    public static final int robot_pen_service_started = 3708;
    @StringRes
    public static final int scoreCount = 3709;
    @StringRes
    public static final int score_tip = 3710;
    @StringRes
    public static final int scoreboard = 3711;
    @StringRes
    public static final int screen_shot = 3712;
    @StringRes
    public static final int search_menu_title = 3713;
    @StringRes
    public static final int second = 3714;
    /**
     * This name is spelled as it stands, and lookups must match it exactly.
     */
    @StringRes
    public static final int secontCount = 3715;
    @StringRes
    public static final int select_redpacket_duration = 3716;
    @StringRes
    public static final int shift = 3717;
    @StringRes
    public static final int show_time1 = 3718;
    @StringRes
    public static final int show_time2 = 3719;
    @StringRes
    public static final int small_black_board = 3720;
    @StringRes
    public static final int split_group_max_video_count = 3721;
    @StringRes
    public static final int split_group_max_video_count_in_group = 3722;
    @StringRes
    public static final int state_sync = 3723;
    @StringRes
    public static final int status_bar_notification_info_overflow = 3724;
    @StringRes
    public static final int students = 3725;
    @StringRes
    public static final int test_accuracy = 3726;
    @StringRes
    public static final int test_accuracy_na = 3727;
    @StringRes
    public static final int test_all_correct = 3728;
    @StringRes
    public static final int test_all_wrong = 3729;
    @StringRes
    public static final int test_answer_statistics = 3730;
    @StringRes
    public static final int test_end_answer = 3731;
    @StringRes
    public static final int test_modified = 3732;
    @StringRes
    public static final int test_passed = 3733;
    @StringRes
    public static final int test_score_label = 3734;
    @StringRes
    public static final int test_score_label_none = 3735;
    @StringRes
    public static final int test_score_label_range = 3736;
    @StringRes
    public static final int test_spendtime = 3737;
    @StringRes
    public static final int test_spendtime_na = 3738;
    @StringRes
    public static final int test_start_answer = 3739;
    @StringRes
    public static final int test_start_next_test = 3740;
    @StringRes
    public static final int test_submitted = 3741;
    @StringRes
    public static final int test_unanswer = 3742;
    @StringRes
    public static final int test_unpassed = 3743;
    @StringRes
    public static final int test_unsubmitted = 3744;
    @StringRes
    public static final int think_again = 3745;
    @StringRes
    public static final int time_util_day = 3746;
    @StringRes
    public static final int time_util_day_after = 3747;
    @StringRes
    public static final int time_util_day_before = 3748;
    @StringRes
    public static final int time_util_hour = 3749;
    @StringRes
    public static final int time_util_just = 3750;
    @StringRes
    public static final int time_util_minute_after = 3751;
    @StringRes
    public static final int time_util_minute_before = 3752;
    @StringRes
    public static final int time_util_minutes = 3753;
    @StringRes
    public static final int time_util_right_now = 3754;
    @StringRes
    public static final int time_util_today = 3755;
    @StringRes
    public static final int time_util_tomorrow = 3756;
    @StringRes
    public static final int time_util_week_friday = 3757;
    @StringRes
    public static final int time_util_week_monday = 3758;
    @StringRes
    public static final int time_util_week_saturday = 3759;
    @StringRes
    public static final int time_util_week_short_friday = 3760;
    @StringRes
    public static final int time_util_week_short_monday = 3761;
    @StringRes
    public static final int time_util_week_short_saturday = 3762;
    @StringRes
    public static final int time_util_week_short_sunday = 3763;
    @StringRes
    public static final int time_util_week_short_thursday = 3764;
    @StringRes
    public static final int time_util_week_short_tuesday = 3765;
    @StringRes
    public static final int time_util_week_short_wednesday = 3766;
    @StringRes
    public static final int time_util_week_sunday = 3767;
    @StringRes
    public static final int time_util_week_thursday = 3768;
    @StringRes
    public static final int time_util_week_tuesday = 3769;
    @StringRes
    public static final int time_util_week_wednesday = 3770;
    @StringRes
    public static final int time_util_yesterday = 3771;
    @StringRes
    public static final int timer_reclock = 3772;
    @StringRes
    public static final int timer_start = 3773;
    @StringRes
    public static final int title_save_lesson = 3774;
    @StringRes
    public static final int total_score = 3775;
    @StringRes
    public static final int total_score_hint = 3776;
    @StringRes
    public static final int unsupport_file_type = 3777;
    @StringRes
    public static final int upime_class_delay = 3778;
    @StringRes
    public static final int upime_class_delay_tip = 3779;
    @StringRes
    public static final int upime_class_end_formated = 3780;
    @StringRes
    public static final int upime_clear = 3781;
    @StringRes
    public static final int upime_copy_invite_code_success = 3782;
    @StringRes
    public static final int upime_exam = 3783;
    @StringRes
    public static final int upime_exam_accuracy = 3784;
    @StringRes
    public static final int upime_exam_modify_answer = 3785;
    @StringRes
    public static final int upime_exam_name = 3786;
    @StringRes
    public static final int upime_exam_option = 3787;
    @StringRes
    public static final int upime_exam_speed = 3788;
    @StringRes
    public static final int upime_exam_statistics = 3789;
    @StringRes
    public static final int upime_exam_tip_modifying = 3790;
    @StringRes
    public static final int upime_exam_tip_setting = 3791;
    @StringRes
    public static final int upime_exam_tip_setting_answer = 3792;
    @StringRes
    public static final int upime_exit_exam = 3793;
    @StringRes
    public static final int upime_record = 3794;
    /**
     * The spelling "diny" is part of the field name and must be matched as written.
     */
    @StringRes
    public static final int usb_permission_diny = 3795;
    @StringRes
    public static final int user_list_member = 3796;
    @StringRes
    public static final int video_count_limit = 3797;
    @StringRes
    public static final int video_tip = 3798;
    /**
     * This is the last string id, so the block ends at 3799. A field appended after it would take
     * the next free value only if the numbering stays unique across both nested classes.
     */
    @StringRes
    public static final int you = 3799;
  }
}
