package com.briretix.plasoliveclassandroidsdk;

import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;

/**
 * Holds compile-time int constants grouped by resource kind. Because every field is static final
 * and set from a literal, Java inlines each value into any class that reads it. Changing a number
 * therefore reaches callers only after they are recompiled, and a stale caller keeps the old value
 * without any error.
 */
public final class R2 {
  /**
   * Drawable constants run from 1581 to 1769 with no gaps, one step per field, in the order the
   * fields are declared. A field inserted in the middle shifts every value after it. Any code that
   * stored a number instead of reading the field would then point at the wrong entry.
   */
  public static final class drawable {
    @DrawableRes
    public static final int abc_ab_share_pack_mtrl_alpha = 1581;

    @DrawableRes
    public static final int abc_action_bar_item_background_material = 1582;

    @DrawableRes
    public static final int abc_btn_borderless_material = 1583;

    @DrawableRes
    public static final int abc_btn_check_material = 1584;

    @DrawableRes
    public static final int abc_btn_check_material_anim = 1585;

    @DrawableRes
    public static final int abc_btn_check_to_on_mtrl_000 = 1586;

    @DrawableRes
    public static final int abc_btn_check_to_on_mtrl_015 = 1587;

    @DrawableRes
    public static final int abc_btn_colored_material = 1588;

    @DrawableRes
    public static final int abc_btn_default_mtrl_shape = 1589;

    @DrawableRes
    public static final int abc_btn_radio_material = 1590;

    @DrawableRes
    public static final int abc_btn_radio_material_anim = 1591;

    @DrawableRes
    public static final int abc_btn_radio_to_on_mtrl_000 = 1592;

    @DrawableRes
    public static final int abc_btn_radio_to_on_mtrl_015 = 1593;

    @DrawableRes
    public static final int abc_btn_switch_to_on_mtrl_00001 = 1594;

    @DrawableRes
    public static final int abc_btn_switch_to_on_mtrl_00012 = 1595;

    @DrawableRes
    public static final int abc_cab_background_internal_bg = 1596;

    @DrawableRes
    public static final int abc_cab_background_top_material = 1597;

    @DrawableRes
    public static final int abc_cab_background_top_mtrl_alpha = 1598;

    @DrawableRes
    public static final int abc_control_background_material = 1599;

    @DrawableRes
    public static final int abc_dialog_material_background = 1600;

    @DrawableRes
    public static final int abc_edit_text_material = 1601;

    @DrawableRes
    public static final int abc_ic_ab_back_material = 1602;

    @DrawableRes
    public static final int abc_ic_arrow_drop_right_black_24dp = 1603;

    @DrawableRes
    public static final int abc_ic_clear_material = 1604;

    @DrawableRes
    public static final int abc_ic_commit_search_api_mtrl_alpha = 1605;

    @DrawableRes
    public static final int abc_ic_go_search_api_material = 1606;

    @DrawableRes
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 1607;

    @DrawableRes
    public static final int abc_ic_menu_cut_mtrl_alpha = 1608;

    @DrawableRes
    public static final int abc_ic_menu_overflow_material = 1609;

    @DrawableRes
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 1610;

    @DrawableRes
    public static final int abc_ic_menu_selectall_mtrl_alpha = 1611;

    @DrawableRes
    public static final int abc_ic_menu_share_mtrl_alpha = 1612;

    @DrawableRes
    public static final int abc_ic_search_api_material = 1613;

    @DrawableRes
    public static final int abc_ic_star_black_16dp = 1614;

    @DrawableRes
    public static final int abc_ic_star_black_36dp = 1615;

    @DrawableRes
    public static final int abc_ic_star_black_48dp = 1616;

    @DrawableRes
    public static final int abc_ic_star_half_black_16dp = 1617;

    @DrawableRes
    public static final int abc_ic_star_half_black_36dp = 1618;

    @DrawableRes
    public static final int abc_ic_star_half_black_48dp = 1619;

    @DrawableRes
    public static final int abc_ic_voice_search_api_material = 1620;

    @DrawableRes
    public static final int abc_item_background_holo_dark = 1621;

    @DrawableRes
    public static final int abc_item_background_holo_light = 1622;

    @DrawableRes
    public static final int abc_list_divider_material = 1623;

    @DrawableRes
    public static final int abc_list_divider_mtrl_alpha = 1624;

    @DrawableRes
    public static final int abc_list_focused_holo = 1625;

    @DrawableRes
    public static final int abc_list_longpressed_holo = 1626;

    @DrawableRes
    public static final int abc_list_pressed_holo_dark = 1627;

    @DrawableRes
    public static final int abc_list_pressed_holo_light = 1628;

    @DrawableRes
    public static final int abc_list_selector_background_transition_holo_dark = 1629;

    @DrawableRes
    public static final int abc_list_selector_background_transition_holo_light = 1630;

    @DrawableRes
    public static final int abc_list_selector_disabled_holo_dark = 1631;

    @DrawableRes
    public static final int abc_list_selector_disabled_holo_light = 1632;

    @DrawableRes
    public static final int abc_list_selector_holo_dark = 1633;

    @DrawableRes
    public static final int abc_list_selector_holo_light = 1634;

    @DrawableRes
    public static final int abc_menu_hardkey_panel_mtrl_mult = 1635;

    @DrawableRes
    public static final int abc_popup_background_mtrl_mult = 1636;

    @DrawableRes
    public static final int abc_ratingbar_indicator_material = 1637;

    @DrawableRes
    public static final int abc_ratingbar_material = 1638;

    @DrawableRes
    public static final int abc_ratingbar_small_material = 1639;

    @DrawableRes
    public static final int abc_scrubber_control_off_mtrl_alpha = 1640;

    @DrawableRes
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 1641;

    @DrawableRes
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 1642;

    @DrawableRes
    public static final int abc_scrubber_primary_mtrl_alpha = 1643;

    @DrawableRes
    public static final int abc_scrubber_track_mtrl_alpha = 1644;

    @DrawableRes
    public static final int abc_seekbar_thumb_material = 1645;

    @DrawableRes
    public static final int abc_seekbar_tick_mark_material = 1646;

    @DrawableRes
    public static final int abc_seekbar_track_material = 1647;

    @DrawableRes
    public static final int abc_spinner_mtrl_am_alpha = 1648;

    @DrawableRes
    public static final int abc_spinner_textfield_background_material = 1649;

    @DrawableRes
    public static final int abc_switch_thumb_material = 1650;

    @DrawableRes
    public static final int abc_switch_track_mtrl_alpha = 1651;

    @DrawableRes
    public static final int abc_tab_indicator_material = 1652;

    @DrawableRes
    public static final int abc_tab_indicator_mtrl_alpha = 1653;

    @DrawableRes
    public static final int abc_text_cursor_material = 1654;

    @DrawableRes
    public static final int abc_text_select_handle_left_mtrl_dark = 1655;

    @DrawableRes
    public static final int abc_text_select_handle_left_mtrl_light = 1656;

    @DrawableRes
    public static final int abc_text_select_handle_middle_mtrl_dark = 1657;

    @DrawableRes
    public static final int abc_text_select_handle_middle_mtrl_light = 1658;

    @DrawableRes
    public static final int abc_text_select_handle_right_mtrl_dark = 1659;

    @DrawableRes
    public static final int abc_text_select_handle_right_mtrl_light = 1660;

    @DrawableRes
    public static final int abc_textfield_activated_mtrl_alpha = 1661;

    @DrawableRes
    public static final int abc_textfield_default_mtrl_alpha = 1662;

    @DrawableRes
    public static final int abc_textfield_search_activated_mtrl_alpha = 1663;

    @DrawableRes
    public static final int abc_textfield_search_default_mtrl_alpha = 1664;

    @DrawableRes
    public static final int abc_textfield_search_material = 1665;

    @DrawableRes
    public static final int abc_vector_test = 1666;

    @DrawableRes
    public static final int answer_illustration = 1667;

    @DrawableRes
    public static final int answer_narrow = 1668;

    @DrawableRes
    public static final int answer_plus = 1669;

    @DrawableRes
    public static final int answer_subtract = 1670;

    @DrawableRes
    public static final int arrow_left = 1671;

    @DrawableRes
    public static final int arrow_right = 1672;

    @DrawableRes
    public static final int assistant_label = 1673;

    /**
     * The digits at the end of this name are part of the name. They are not related to the numeric
     * value assigned to it.
     */
    @DrawableRes
    public static final int assistant_label1609 = 1674;

    @DrawableRes
    public static final int avd_hide_password = 1675;

    @DrawableRes
    public static final int avd_show_password = 1676;

    @DrawableRes
    public static final int back = 1677;

    @DrawableRes
    public static final int back_arrow = 1678;

    @DrawableRes
    public static final int bg_03c777_radius8 = 1679;

    @DrawableRes
    public static final int bg_03c777_radius9 = 1680;

    @DrawableRes
    public static final int bg_answer_table_item = 1681;

    @DrawableRes
    public static final int bg_answer_table_item_end = 1682;

    @DrawableRes
    public static final int bg_answer_table_item_mid = 1683;

    @DrawableRes
    public static final int bg_answer_text = 1684;

    @DrawableRes
    public static final int bg_answerpage = 1685;

    @DrawableRes
    public static final int bg_badge = 1686;

    @DrawableRes
    public static final int bg_circle_dark = 1687;

    @DrawableRes
    public static final int bg_circle_dark_click = 1688;

    @DrawableRes
    public static final int bg_circle_exit_class = 1689;

    @DrawableRes
    public static final int bg_circle_exit_class_set = 1690;

    @DrawableRes
    public static final int bg_classrest = 1691;

    @DrawableRes
    public static final int bg_clear_group = 1692;

    @DrawableRes
    public static final int bg_clear_group_disable = 1693;

    @DrawableRes
    public static final int bg_drawer = 1694;

    @DrawableRes
    public static final int bg_drawer_s = 1695;

    @DrawableRes
    public static final int bg_enable_disable_msg = 1696;

    @DrawableRes
    public static final int bg_exam_button = 1697;

    @DrawableRes
    public static final int bg_exam_toptab = 1698;

    @DrawableRes
    public static final int bg_exit_liveclass = 1699;

    @DrawableRes
    public static final int bg_f0f4f7_radius8_bottom = 1700;

    @DrawableRes
    public static final int bg_feedback_btn = 1701;

    @DrawableRes
    public static final int bg_ff956f_radius9 = 1702;

    @DrawableRes
    public static final int bg_floating_statusbar = 1703;

    @DrawableRes
    public static final int bg_gradient_gray = 1704;

    @DrawableRes
    public static final int bg_gray = 1705;

    @DrawableRes
    public static final int bg_green = 1706;

    @DrawableRes
    public static final int bg_group_operation_disclick = 1707;

    @DrawableRes
    public static final int bg_group_operation_gray = 1708;

    @DrawableRes
    public static final int bg_group_operation_green = 1709;

    @DrawableRes
    public static final int bg_group_retc = 1710;

    @DrawableRes
    public static final int bg_grouping_frame = 1711;

    @DrawableRes
    public static final int bg_groups_normal_in = 1712;

    @DrawableRes
    public static final int bg_groups_normal_out = 1713;

    @DrawableRes
    public static final int bg_groups_selected_in = 1714;

    @DrawableRes
    public static final int bg_groups_selected_out = 1715;

    @DrawableRes
    public static final int bg_invitecode_gray = 1716;

    @DrawableRes
    public static final int bg_invitecode_green = 1717;

    @DrawableRes
    public static final int bg_keyboardview = 1718;

    @DrawableRes
    public static final int bg_line_stroke = 1719;

    @DrawableRes
    public static final int bg_listener_handsup = 1720;

    @DrawableRes
    public static final int bg_liveclass_cast = 1721;

    @DrawableRes
    public static final int bg_liveclass_delay = 1722;

    @DrawableRes
    public static final int bg_medal_count = 1723;

    @DrawableRes
    public static final int bg_message = 1724;

    @DrawableRes
    public static final int bg_offline = 1725;

    @DrawableRes
    public static final int bg_online = 1726;

    @DrawableRes
    public static final int bg_pad_ranking = 1727;

    @DrawableRes
    public static final int bg_pad_setpage = 1728;

    @DrawableRes
    public static final int bg_pad_setpage_t = 1729;

    @DrawableRes
    public static final int bg_pdf_arrow_left = 1730;

    @DrawableRes
    public static final int bg_pdf_arrow_right = 1731;

    @DrawableRes
    public static final int bg_pdf_img = 1732;

    @DrawableRes
    public static final int bg_pdf_img_s = 1733;

    @DrawableRes
    public static final int bg_pdf_insert = 1734;

    @DrawableRes
    public static final int bg_pen = 1735;

    @DrawableRes
    public static final int bg_pen2 = 1736;

    @DrawableRes
    public static final int bg_pen_color = 1737;

    @DrawableRes
    public static final int bg_pen_color2 = 1738;

    @DrawableRes
    public static final int bg_pen_s = 1739;

    @DrawableRes
    public static final int bg_phone_ranking = 1740;

    @DrawableRes
    public static final int bg_platform = 1741;

    @DrawableRes
    public static final int bg_platform_offline = 1742;

    @DrawableRes
    public static final int bg_platform_online = 1743;

    @DrawableRes
    public static final int bg_primary_rect_raduis_4 = 1744;

    @DrawableRes
    public static final int bg_primary_rect_raduis_4_active = 1745;

    @DrawableRes
    public static final int bg_problemreport_checkbox_style = 1746;

    @DrawableRes
    public static final int bg_problemreport_normal = 1747;

    @DrawableRes
    public static final int bg_problemreport_radius4 = 1748;

    @DrawableRes
    public static final int bg_problemreport_selected = 1749;

    @DrawableRes
    public static final int bg_problemreport_tv_click = 1750;

    @DrawableRes
    public static final int bg_problemreport_tv_normal = 1751;

    @DrawableRes
    public static final int bg_radius_10dp = 1752;

    @DrawableRes
    public static final int bg_radius_4dp_dark = 1753;

    @DrawableRes
    public static final int bg_radius_6dp_1609 = 1754;

    @DrawableRes
    public static final int bg_radius_6dp_pen_1609 = 1755;

    @DrawableRes
    public static final int bg_radius_8dp = 1756;

    @DrawableRes
    public static final int bg_radius_8dp2 = 1757;

    @DrawableRes
    public static final int bg_radius_8dp_noborder = 1758;

    @DrawableRes
    public static final int bg_radius_8dp_t = 1759;

    /**
     * The double underscore is part of the field name as it stands. Code that refers to this field
     * must spell it exactly the same way.
     */
    @DrawableRes
    public static final int bg_radius__bottom_8dp = 1760;

    @DrawableRes
    public static final int bg_radius__top_8dp = 1761;

    @DrawableRes
    public static final int bg_radius_without_color = 1762;

    @DrawableRes
    public static final int bg_receive = 1763;

    @DrawableRes
    public static final int bg_redpacket_edittext = 1764;

    @DrawableRes
    public static final int bg_redpacket_edittext_nouse = 1765;

    @DrawableRes
    public static final int bg_redpacket_set = 1766;

    @DrawableRes
    public static final int bg_semicircle = 1767;

    @DrawableRes
    public static final int bg_semicircle_golden = 1768;

    @DrawableRes
    public static final int bg_semicircle_primary = 1769;
  }

  /**
   * Id constants run from 3026 to 3150 with no gaps. This range does not overlap the drawable
   * range, so a value from this class is never equal to a value in drawable. The class name is
   * kept exactly as written, because callers refer to it by that name.
   */
  public static final class id_2 {
    @IdRes
    public static final int tv_cannnot_listen = 3026;

    @IdRes
    public static final int tv_caton = 3027;

    @IdRes
    public static final int tv_check_count = 3028;

    @IdRes
    public static final int tv_classcode = 3029;

    @IdRes
    public static final int tv_clear = 3030;

    @IdRes
    public static final int tv_confirm = 3031;

    @IdRes
    public static final int tv_content = 3032;

    @IdRes
    public static final int tv_continue = 3033;

    @IdRes
    public static final int tv_copy = 3034;

    @IdRes
    public static final int tv_count = 3035;

    @IdRes
    public static final int tv_cpu = 3036;

    @IdRes
    public static final int tv_d = 3037;

    @IdRes
    public static final int tv_delay = 3038;

    @IdRes
    public static final int tv_duration = 3039;

    @IdRes
    public static final int tv_e = 3040;

    @IdRes
    public static final int tv_f = 3041;

    @IdRes
    public static final int tv_front_camera = 3042;

    @IdRes
    public static final int tv_group_count = 3043;

    @IdRes
    public static final int tv_group_order = 3044;

    @IdRes
    public static final int tv_insert = 3045;

    @IdRes
    public static final int tv_invitecode = 3046;

    @IdRes
    public static final int tv_label = 3047;

    @IdRes
    public static final int tv_link = 3048;

    @IdRes
    public static final int tv_linkcontent = 3049;

    /**
     * Both tv_listenerName and tv_listener_name exist, with different values (3050 and 3052).
     * Choosing the wrong one compiles without error but refers to a different entry.
     */
    @IdRes
    public static final int tv_listenerName = 3050;

    @IdRes
    public static final int tv_listener_count = 3051;

    @IdRes
    public static final int tv_listener_name = 3052;

    @IdRes
    public static final int tv_lost = 3053;

    @IdRes
    public static final int tv_message = 3054;

    @IdRes
    public static final int tv_mic = 3055;

    @IdRes
    public static final int tv_middle = 3056;

    @IdRes
    public static final int tv_min = 3057;

    @IdRes
    public static final int tv_modify_answer = 3058;

    @IdRes
    public static final int tv_name = 3059;

    @IdRes
    public static final int tv_next = 3060;

    @IdRes
    public static final int tv_no_picture = 3061;

    @IdRes
    public static final int tv_num = 3062;

    @IdRes
    public static final int tv_numberwords = 3063;

    @IdRes
    public static final int tv_ppt = 3064;

    @IdRes
    public static final int tv_quality = 3065;

    @IdRes
    public static final int tv_quality_detail = 3066;

    @IdRes
    public static final int tv_receiveName = 3067;

    @IdRes
    public static final int tv_receivecontent = 3068;

    @IdRes
    public static final int tv_report = 3069;

    @IdRes
    public static final int tv_role = 3070;

    @IdRes
    public static final int tv_score = 3071;

    @IdRes
    public static final int tv_score_statistics = 3072;

    @IdRes
    public static final int tv_sec = 3073;

    @IdRes
    public static final int tv_select_camera = 3074;

    @IdRes
    public static final int tv_send = 3075;

    @IdRes
    public static final int tv_sendcontent = 3076;

    @IdRes
    public static final int tv_skin = 3077;

    @IdRes
    public static final int tv_spendtime = 3078;

    @IdRes
    public static final int tv_spinner = 3079;

    @IdRes
    public static final int tv_star = 3080;

    @IdRes
    public static final int tv_star_count = 3081;

    @IdRes
    public static final int tv_start = 3082;

    @IdRes
    public static final int tv_statistics = 3083;

    @IdRes
    public static final int tv_studentimage = 3084;

    @IdRes
    public static final int tv_studentimageblack = 3085;

    @IdRes
    public static final int tv_studentvoice = 3086;

    @IdRes
    public static final int tv_sure = 3087;

    @IdRes
    public static final int tv_teacher_name = 3088;

    @IdRes
    public static final int tv_teacherimage = 3089;

    @IdRes
    public static final int tv_teacherimageblack = 3090;

    @IdRes
    public static final int tv_teachervoice = 3091;

    @IdRes
    public static final int tv_teachervoicenull = 3092;

    @IdRes
    public static final int tv_text = 3093;

    @IdRes
    public static final int tv_time = 3094;

    @IdRes
    public static final int tv_timer = 3095;

    @IdRes
    public static final int tv_tip = 3096;

    @IdRes
    public static final int tv_title = 3097;

    @IdRes
    public static final int tv_title2 = 3098;

    @IdRes
    public static final int tv_type = 3099;

    @IdRes
    public static final int tv_write = 3100;

    @IdRes
    public static final int tva_hint = 3101;

    @IdRes
    public static final int uab_a = 3102;

    @IdRes
    public static final int uab_b = 3103;

    @IdRes
    public static final int uab_c = 3104;

    @IdRes
    public static final int uab_d = 3105;

    @IdRes
    public static final int uab_e = 3106;

    @IdRes
    public static final int uab_f = 3107;

    @IdRes
    public static final int uab_submit = 3108;

    @IdRes
    public static final int unchecked = 3109;

    @IdRes
    public static final int uniform = 3110;

    @IdRes
    public static final int unlabeled = 3111;

    @IdRes
    public static final int up = 3112;

    /**
     * Both upimeAnswer and upime_answer exist, with different values (3113 and 3114). They are not
     * interchangeable.
     */
    @IdRes
    public static final int upimeAnswer = 3113;

    @IdRes
    public static final int upime_answer = 3114;

    @IdRes
    public static final int upime_timer = 3115;

    @IdRes
    public static final int useLogo = 3116;

    @IdRes
    public static final int vGroupColor = 3117;

    @IdRes
    public static final int v_bg_full = 3118;

    @IdRes
    public static final int v_line = 3119;

    @IdRes
    public static final int videoContainer = 3120;

    @IdRes
    public static final int videoListLayer = 3121;

    @IdRes
    public static final int videoView = 3122;

    @IdRes
    public static final int video_enable = 3123;

    @IdRes
    public static final int view = 3124;

    @IdRes
    public static final int view_bottom = 3125;

    @IdRes
    public static final int view_color = 3126;

    @IdRes
    public static final int view_container = 3127;

    @IdRes
    public static final int view_interval = 3128;

    @IdRes
    public static final int view_map = 3129;

    @IdRes
    public static final int view_offset_helper = 3130;

    @IdRes
    public static final int view_placeholder = 3131;

    @IdRes
    public static final int view_top = 3132;

    @IdRes
    public static final int viewfinder = 3133;

    @IdRes
    public static final int viewfinderArea = 3134;

    @IdRes
    public static final int visible = 3135;

    /**
     * Both voiceView and voice_view exist, with different values (3136 and 3138). A caller must
     * use the exact spelling it needs.
     */
    @IdRes
    public static final int voiceView = 3136;

    @IdRes
    public static final int voice_enable = 3137;

    @IdRes
    public static final int voice_view = 3138;

    @IdRes
    public static final int vs_large = 3139;

    @IdRes
    public static final int vs_little = 3140;

    /**
     * The four wheel* fields are separate constants with consecutive values from 3141 to 3144.
     * Nothing in this class connects them other than their names.
     */
    @IdRes
    public static final int wheelMinuteSingle = 3141;

    @IdRes
    public static final int wheelMinuteTen = 3142;

    @IdRes
    public static final int wheelSecondSingle = 3143;

    @IdRes
    public static final int wheelSecondTen = 3144;

    @IdRes
    public static final int withText = 3145;

    @IdRes
    public static final int withinBounds = 3146;

    @IdRes
    public static final int wrap = 3147;

    @IdRes
    public static final int wrap_content = 3148;

    @IdRes
    public static final int zero_corner_chip = 3149;

    @IdRes
    public static final int zoom = 3150;
  }
}
