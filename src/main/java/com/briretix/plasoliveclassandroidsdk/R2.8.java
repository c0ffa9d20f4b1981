package com.briretix.plasoliveclassandroidsdk;

/**
 * Holds drawable identifiers as public static final int fields with literal values, so each is a
 * compile-time constant. That lets them appear in annotation arguments and switch case labels,
 * where a value read at run time would not compile. Callers that copy a value into their own
 * bytecode keep the old number until they are recompiled, so any change here needs a full rebuild
 * of every user.
 */
public final class R2 {
    /**
     * Entries are sorted by name, and their values rise by exactly one per entry, from 1770 at
     * bg_send to 2087 at notification_bg_normal: 318 fields in all. Every value is distinct, so
     * code may use them as map keys or case labels without two names clashing. Inserting a name
     * mid-list in the same scheme shifts every later value by one, and a removed name shifts the
     * rest down. Any stored or serialized copy of these numbers would then point at a different
     * drawable, so never persist them.
     */
    public static final class drawable {
        /**
         * The DrawableRes annotation lets lint flag these ints when they are passed where a
         * different resource type, such as a string or layout, is expected. It has no effect at
         * run time, and the field is still a plain int.
         */
        @androidx.annotation.DrawableRes
        public static final int bg_send = 1770;

        @androidx.annotation.DrawableRes
        public static final int bg_send_btn = 1771;

        @androidx.annotation.DrawableRes
        public static final int bg_spinner = 1772;

        @androidx.annotation.DrawableRes
        public static final int bg_spinner2 = 1773;

        @androidx.annotation.DrawableRes
        public static final int bg_start_disable = 1774;

        @androidx.annotation.DrawableRes
        public static final int bg_start_enable = 1775;

        @androidx.annotation.DrawableRes
        public static final int bg_statusbar = 1776;

        @androidx.annotation.DrawableRes
        public static final int bg_test_answerpage = 1777;

        @androidx.annotation.DrawableRes
        public static final int bg_thrid_raduis_8dp = 1778;

        @androidx.annotation.DrawableRes
        public static final int bg_tip = 1779;

        @androidx.annotation.DrawableRes
        public static final int bg_toolbar = 1780;

        @androidx.annotation.DrawableRes
        public static final int bg_toolbar_1609 = 1781;

        @androidx.annotation.DrawableRes
        public static final int bg_toolbar_button_black_mode_click = 1782;

        @androidx.annotation.DrawableRes
        public static final int bg_toolbar_button_white_mode_click = 1783;

        @androidx.annotation.DrawableRes
        public static final int bg_toolbar_time = 1784;

        @androidx.annotation.DrawableRes
        public static final int bg_toolbar_time_paused = 1785;

        @androidx.annotation.DrawableRes
        public static final int bg_transparent = 1786;

        @androidx.annotation.DrawableRes
        public static final int bg_upime_answer = 1787;

        @androidx.annotation.DrawableRes
        public static final int bg_upime_answer2 = 1788;

        @androidx.annotation.DrawableRes
        public static final int bg_upime_answer_bt = 1789;

        @androidx.annotation.DrawableRes
        public static final int bg_upime_answer_bt2 = 1790;

        @androidx.annotation.DrawableRes
        public static final int bg_upime_answer_bt_p = 1791;

        @androidx.annotation.DrawableRes
        public static final int bg_upime_select_answer = 1792;

        @androidx.annotation.DrawableRes
        public static final int bg_upime_timer = 1793;

        @androidx.annotation.DrawableRes
        public static final int bg_upime_timer2 = 1794;

        @androidx.annotation.DrawableRes
        public static final int bg_upime_timer_content = 1795;

        @androidx.annotation.DrawableRes
        public static final int bg_upime_timer_content2 = 1796;

        @androidx.annotation.DrawableRes
        public static final int bg_video_view_bottom_1609 = 1797;

        @androidx.annotation.DrawableRes
        public static final int bg_video_view_top_1609 = 1798;

        @androidx.annotation.DrawableRes
        public static final int bg_video_view_top_left1609 = 1799;

        @androidx.annotation.DrawableRes
        public static final int bg_video_view_top_right_1609 = 1800;

        @androidx.annotation.DrawableRes
        public static final int bg_video_view_topleft = 1801;

        @androidx.annotation.DrawableRes
        public static final int bg_white_blank = 1802;

        @androidx.annotation.DrawableRes
        public static final int bg_white_radius8 = 1803;

        @androidx.annotation.DrawableRes
        public static final int bg_white_radius8_top = 1804;

        @androidx.annotation.DrawableRes
        public static final int bigscreen_exit = 1805;

        @androidx.annotation.DrawableRes
        public static final int bigscreen_memember = 1806;

        @androidx.annotation.DrawableRes
        public static final int bigscreen_message = 1807;

        @androidx.annotation.DrawableRes
        public static final int bigscreen_setting = 1808;

        @androidx.annotation.DrawableRes
        public static final int black_empty = 1809;

        @androidx.annotation.DrawableRes
        public static final int black_english = 1810;

        @androidx.annotation.DrawableRes
        public static final int black_gezi = 1811;

        @androidx.annotation.DrawableRes
        public static final int black_line = 1812;

        @androidx.annotation.DrawableRes
        public static final int black_point = 1813;

        @androidx.annotation.DrawableRes
        public static final int blackboard = 1814;

        @androidx.annotation.DrawableRes
        public static final int breathing_lamp = 1815;

        @androidx.annotation.DrawableRes
        public static final int broom = 1816;

        @androidx.annotation.DrawableRes
        public static final int broom_fullsize = 1817;

        @androidx.annotation.DrawableRes
        public static final int broom_fullsize_1609 = 1818;

        @androidx.annotation.DrawableRes
        public static final int broom_fullsize_d = 1819;

        /**
         * These four checkbox entries and the four radio entries after them pair each static state
         * with an animation named for the change between states. Keep the pairs matched: renaming
         * one side leaves the name pattern broken for whatever looks them up together.
         */
        @androidx.annotation.DrawableRes
        public static final int btn_checkbox_checked_mtrl = 1820;

        /**
         * The animation entries sit between the checked and unchecked states only because of
         * alphabetical order. Their position says nothing about the order in which the states are
         * shown.
         */
        @androidx.annotation.DrawableRes
        public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 1821;

        @androidx.annotation.DrawableRes
        public static final int btn_checkbox_unchecked_mtrl = 1822;

        @androidx.annotation.DrawableRes
        public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 1823;

        @androidx.annotation.DrawableRes
        public static final int btn_disable = 1824;

        @androidx.annotation.DrawableRes
        public static final int btn_enable = 1825;

        @androidx.annotation.DrawableRes
        public static final int btn_flash_auto = 1826;

        @androidx.annotation.DrawableRes
        public static final int btn_flash_no = 1827;

        @androidx.annotation.DrawableRes
        public static final int btn_flash_on = 1828;

        @androidx.annotation.DrawableRes
        public static final int btn_flip = 1829;

        @androidx.annotation.DrawableRes
        public static final int btn_radio_off_mtrl = 1830;

        @androidx.annotation.DrawableRes
        public static final int btn_radio_off_to_on_mtrl_animation = 1831;

        @androidx.annotation.DrawableRes
        public static final int btn_radio_on_mtrl = 1832;

        @androidx.annotation.DrawableRes
        public static final int btn_radio_on_to_off_mtrl_animation = 1833;

        @androidx.annotation.DrawableRes
        public static final int btn_shot = 1834;

        @androidx.annotation.DrawableRes
        public static final int btn_start_bg = 1835;

        @androidx.annotation.DrawableRes
        public static final int camera_check = 1836;

        @androidx.annotation.DrawableRes
        public static final int camera_gray = 1837;

        @androidx.annotation.DrawableRes
        public static final int camera_green = 1838;

        @androidx.annotation.DrawableRes
        public static final int camera_green1609 = 1839;

        @androidx.annotation.DrawableRes
        public static final int camera_off = 1840;

        @androidx.annotation.DrawableRes
        public static final int camera_off1609 = 1841;

        @androidx.annotation.DrawableRes
        public static final int camera_off_inner_1609 = 1842;

        @androidx.annotation.DrawableRes
        public static final int camera_on = 1843;

        @androidx.annotation.DrawableRes
        public static final int camera_selected = 1844;

        @androidx.annotation.DrawableRes
        public static final int cancel_pinning = 1845;

        @androidx.annotation.DrawableRes
        public static final int circle_10_gray = 1846;

        @androidx.annotation.DrawableRes
        public static final int circle_10_green = 1847;

        @androidx.annotation.DrawableRes
        public static final int circle_normal = 1848;

        @androidx.annotation.DrawableRes
        public static final int circle_selected = 1849;

        @androidx.annotation.DrawableRes
        public static final int close = 1850;

        @androidx.annotation.DrawableRes
        public static final int close2 = 1851;

        @androidx.annotation.DrawableRes
        public static final int close_invitecode = 1852;

        @androidx.annotation.DrawableRes
        public static final int cloud_normal = 1853;

        @androidx.annotation.DrawableRes
        public static final int cloud_selected = 1854;

        @androidx.annotation.DrawableRes
        public static final int cloudfile_fullsize = 1855;

        @androidx.annotation.DrawableRes
        public static final int cloudfile_fullsize_1609 = 1856;

        @androidx.annotation.DrawableRes
        public static final int collection_bg = 1857;

        @androidx.annotation.DrawableRes
        public static final int collection_img = 1858;

        @androidx.annotation.DrawableRes
        public static final int copy = 1859;

        @androidx.annotation.DrawableRes
        public static final int countdown_circle_bg = 1860;

        @androidx.annotation.DrawableRes
        public static final int course_button_background = 1861;

        /**
         * The double underscore in the crop__ prefix is part of each name and must be kept
         * exactly. Collapsing it to a single underscore gives a different identifier that no
         * caller uses.
         */
        @androidx.annotation.DrawableRes
        public static final int crop__divider = 1862;

        @androidx.annotation.DrawableRes
        public static final int crop__ic_cancel = 1863;

        @androidx.annotation.DrawableRes
        public static final int crop__ic_done = 1864;

        @androidx.annotation.DrawableRes
        public static final int crop__ic_rotation = 1865;

        @androidx.annotation.DrawableRes
        public static final int crop__selectable_background = 1866;

        @androidx.annotation.DrawableRes
        public static final int crop__texture = 1867;

        @androidx.annotation.DrawableRes
        public static final int crop__tile = 1868;

        @androidx.annotation.DrawableRes
        public static final int cursor_bg = 1869;

        @androidx.annotation.DrawableRes
        public static final int datacenter = 1870;

        @androidx.annotation.DrawableRes
        public static final int decorate = 1871;

        @androidx.annotation.DrawableRes
        public static final int design_bottom_navigation_item_background = 1872;

        @androidx.annotation.DrawableRes
        public static final int design_fab_background = 1873;

        @androidx.annotation.DrawableRes
        public static final int design_ic_visibility = 1874;

        @androidx.annotation.DrawableRes
        public static final int design_ic_visibility_off = 1875;

        @androidx.annotation.DrawableRes
        public static final int design_password_eye = 1876;

        @androidx.annotation.DrawableRes
        public static final int design_snackbar_background = 1877;

        @androidx.annotation.DrawableRes
        public static final int dialog_bg_layout = 1878;

        @androidx.annotation.DrawableRes
        public static final int disable_send_message = 1879;

        @androidx.annotation.DrawableRes
        public static final int dot_line_bg = 1880;

        @androidx.annotation.DrawableRes
        public static final int down = 1881;

        @androidx.annotation.DrawableRes
        public static final int enable_send_message = 1882;

        @androidx.annotation.DrawableRes
        public static final int exit = 1883;

        @androidx.annotation.DrawableRes
        public static final int exit_1609 = 1884;

        @androidx.annotation.DrawableRes
        public static final int exit_answer = 1885;

        @androidx.annotation.DrawableRes
        public static final int feedback_question = 1886;

        @androidx.annotation.DrawableRes
        public static final int fragment_close = 1887;

        @androidx.annotation.DrawableRes
        public static final int full_screen = 1888;

        @androidx.annotation.DrawableRes
        public static final int fullscreen_black = 1889;

        @androidx.annotation.DrawableRes
        public static final int get_score_bg = 1890;

        @androidx.annotation.DrawableRes
        public static final int gradient_rect_0_50 = 1891;

        @androidx.annotation.DrawableRes
        public static final int heart0 = 1892;

        @androidx.annotation.DrawableRes
        public static final int ic_appear = 1893;

        @androidx.annotation.DrawableRes
        public static final int ic_appear_off = 1894;

        @androidx.annotation.DrawableRes
        public static final int ic_appear_on = 1895;

        @androidx.annotation.DrawableRes
        public static final int ic_back = 1896;

        @androidx.annotation.DrawableRes
        public static final int ic_black_empty = 1897;

        @androidx.annotation.DrawableRes
        public static final int ic_black_english = 1898;

        @androidx.annotation.DrawableRes
        public static final int ic_black_gezi = 1899;

        @androidx.annotation.DrawableRes
        public static final int ic_black_line = 1900;

        @androidx.annotation.DrawableRes
        public static final int ic_black_point = 1901;

        @androidx.annotation.DrawableRes
        public static final int ic_blackboard = 1902;

        @androidx.annotation.DrawableRes
        public static final int ic_blank = 1903;

        /**
         * Many names come in families sharing a base name with suffixes such as 1609, _1609,
         * _inner_1609, _d, _p or _white. Each suffix is a separate field with its own value, and
         * none is derived from the base. Dropping one of a family does not redirect its callers to
         * a sibling; they simply stop compiling.
         */
        @androidx.annotation.DrawableRes
        public static final int ic_blank_1609 = 1904;

        @androidx.annotation.DrawableRes
        public static final int ic_camera = 1905;

        @androidx.annotation.DrawableRes
        public static final int ic_camera1609 = 1906;

        @androidx.annotation.DrawableRes
        public static final int ic_camera_inner_1609 = 1907;

        @androidx.annotation.DrawableRes
        public static final int ic_camera_zoom_in = 1908;

        @androidx.annotation.DrawableRes
        public static final int ic_camera_zoom_in1609 = 1909;

        @androidx.annotation.DrawableRes
        public static final int ic_camera_zoom_out = 1910;

        @androidx.annotation.DrawableRes
        public static final int ic_camera_zoom_out1609 = 1911;

        @androidx.annotation.DrawableRes
        public static final int ic_camera_zoom_out_inner_1609 = 1912;

        @androidx.annotation.DrawableRes
        public static final int ic_camera_zoom_selector = 1913;

        @androidx.annotation.DrawableRes
        public static final int ic_camera_zoom_selector1609 = 1914;

        @androidx.annotation.DrawableRes
        public static final int ic_camera_zoom_selector_inner_1609 = 1915;

        @androidx.annotation.DrawableRes
        public static final int ic_close = 1916;

        @androidx.annotation.DrawableRes
        public static final int ic_close_write = 1917;

        @androidx.annotation.DrawableRes
        public static final int ic_close_write1609 = 1918;

        @androidx.annotation.DrawableRes
        public static final int ic_close_write_inner_1609 = 1919;

        @androidx.annotation.DrawableRes
        public static final int ic_cloudfile_fullsize_d = 1920;

        @androidx.annotation.DrawableRes
        public static final int ic_course_finish = 1921;

        @androidx.annotation.DrawableRes
        public static final int ic_course_menu_open = 1922;

        @androidx.annotation.DrawableRes
        public static final int ic_course_preview = 1923;

        @androidx.annotation.DrawableRes
        public static final int ic_course_save = 1924;

        @androidx.annotation.DrawableRes
        public static final int ic_course_settings = 1925;

        @androidx.annotation.DrawableRes
        public static final int ic_data_center = 1926;

        @androidx.annotation.DrawableRes
        public static final int ic_data_center_1609 = 1927;

        @androidx.annotation.DrawableRes
        public static final int ic_fix = 1928;

        @androidx.annotation.DrawableRes
        public static final int ic_fix_green = 1929;

        @androidx.annotation.DrawableRes
        public static final int ic_fix_off = 1930;

        @androidx.annotation.DrawableRes
        public static final int ic_fullscreen = 1931;

        @androidx.annotation.DrawableRes
        public static final int ic_leave = 1932;

        @androidx.annotation.DrawableRes
        public static final int ic_local_file = 1933;

        @androidx.annotation.DrawableRes
        public static final int ic_local_file_1609 = 1934;

        @androidx.annotation.DrawableRes
        public static final int ic_medal = 1935;

        @androidx.annotation.DrawableRes
        public static final int ic_member_fullsize = 1936;

        @androidx.annotation.DrawableRes
        public static final int ic_menu_close_clear_cancel = 1937;

        @androidx.annotation.DrawableRes
        public static final int ic_microphone = 1938;

        @androidx.annotation.DrawableRes
        public static final int ic_mirror = 1939;

        @androidx.annotation.DrawableRes
        public static final int ic_mirror1609 = 1940;

        @androidx.annotation.DrawableRes
        public static final int ic_mirror_inner_1609 = 1941;

        @androidx.annotation.DrawableRes
        public static final int ic_more = 1942;

        @androidx.annotation.DrawableRes
        public static final int ic_mtrl_checked_circle = 1943;

        @androidx.annotation.DrawableRes
        public static final int ic_mtrl_chip_checked_black = 1944;

        @androidx.annotation.DrawableRes
        public static final int ic_mtrl_chip_checked_circle = 1945;

        @androidx.annotation.DrawableRes
        public static final int ic_mtrl_chip_close_circle = 1946;

        @androidx.annotation.DrawableRes
        public static final int ic_nails = 1947;

        @androidx.annotation.DrawableRes
        public static final int ic_nails1609 = 1948;

        @androidx.annotation.DrawableRes
        public static final int ic_nails_inner_1609 = 1949;

        @androidx.annotation.DrawableRes
        public static final int ic_nails_selected = 1950;

        @androidx.annotation.DrawableRes
        public static final int ic_nails_selected1609 = 1951;

        @androidx.annotation.DrawableRes
        public static final int ic_nails_selector = 1952;

        @androidx.annotation.DrawableRes
        public static final int ic_nails_selector1609 = 1953;

        @androidx.annotation.DrawableRes
        public static final int ic_nails_selector_inner_1609 = 1954;

        @androidx.annotation.DrawableRes
        public static final int ic_nav_close = 1955;

        @androidx.annotation.DrawableRes
        public static final int ic_news_fullsize = 1956;

        @androidx.annotation.DrawableRes
        public static final int ic_no_camera = 1957;

        @androidx.annotation.DrawableRes
        public static final int ic_no_microphone = 1958;

        @androidx.annotation.DrawableRes
        public static final int ic_pen_notification = 1959;

        @androidx.annotation.DrawableRes
        public static final int ic_pen_notification_small = 1960;

        /**
         * Names are used exactly as written, including unusual spellings such as ic_picth_on,
         * bg_thrid_raduis_8dp and bigscreen_memember. Correcting the spelling here alone renames
         * the constant and breaks every reference to the old name.
         */
        @androidx.annotation.DrawableRes
        public static final int ic_picth_on = 1961;

        @androidx.annotation.DrawableRes
        public static final int ic_platform = 1962;

        @androidx.annotation.DrawableRes
        public static final int ic_platform_off = 1963;

        @androidx.annotation.DrawableRes
        public static final int ic_platform_off_white = 1964;

        @androidx.annotation.DrawableRes
        public static final int ic_platform_on = 1965;

        @androidx.annotation.DrawableRes
        public static final int ic_platform_on_white = 1966;

        @androidx.annotation.DrawableRes
        public static final int ic_platform_white = 1967;

        @androidx.annotation.DrawableRes
        public static final int ic_qiangdaqi = 1968;

        @androidx.annotation.DrawableRes
        public static final int ic_qiangdaqi_1609 = 1969;

        @androidx.annotation.DrawableRes
        public static final int ic_radio_btn = 1970;

        @androidx.annotation.DrawableRes
        public static final int ic_raise_hands = 1971;

        @androidx.annotation.DrawableRes
        public static final int ic_record_green = 1972;

        @androidx.annotation.DrawableRes
        public static final int ic_record_red = 1973;

        @androidx.annotation.DrawableRes
        public static final int ic_record_start = 1974;

        @androidx.annotation.DrawableRes
        public static final int ic_record_white = 1975;

        @androidx.annotation.DrawableRes
        public static final int ic_rest = 1976;

        @androidx.annotation.DrawableRes
        public static final int ic_right_arrow = 1977;

        @androidx.annotation.DrawableRes
        public static final int ic_score = 1978;

        @androidx.annotation.DrawableRes
        public static final int ic_setting_fullsize = 1979;

        @androidx.annotation.DrawableRes
        public static final int ic_spinner_arrow_down = 1980;

        @androidx.annotation.DrawableRes
        public static final int ic_touzi = 1981;

        @androidx.annotation.DrawableRes
        public static final int ic_touzi_1609 = 1982;

        @androidx.annotation.DrawableRes
        public static final int ic_type_group = 1983;

        @androidx.annotation.DrawableRes
        public static final int ic_type_list = 1984;

        @androidx.annotation.DrawableRes
        public static final int ic_user_list = 1985;

        @androidx.annotation.DrawableRes
        public static final int ic_voice = 1986;

        @androidx.annotation.DrawableRes
        public static final int ic_voice1609 = 1987;

        @androidx.annotation.DrawableRes
        public static final int ic_voice_inner_1609 = 1988;

        @androidx.annotation.DrawableRes
        public static final int ic_white_empty = 1989;

        @androidx.annotation.DrawableRes
        public static final int ic_white_english = 1990;

        @androidx.annotation.DrawableRes
        public static final int ic_white_line = 1991;

        @androidx.annotation.DrawableRes
        public static final int ic_white_square = 1992;

        @androidx.annotation.DrawableRes
        public static final int ic_whiteboard = 1993;

        @androidx.annotation.DrawableRes
        public static final int ic_whitedot = 1994;

        @androidx.annotation.DrawableRes
        public static final int ic_write = 1995;

        @androidx.annotation.DrawableRes
        public static final int ic_write1609 = 1996;

        @androidx.annotation.DrawableRes
        public static final int ic_write_inner_1609 = 1997;

        @androidx.annotation.DrawableRes
        public static final int ic_writing = 1998;

        @androidx.annotation.DrawableRes
        public static final int ic_writing_disabled = 1999;

        @androidx.annotation.DrawableRes
        public static final int ic_writing_enabled = 2000;

        @androidx.annotation.DrawableRes
        public static final int ic_writing_selected = 2001;

        @androidx.annotation.DrawableRes
        public static final int ic_writing_selected1609 = 2002;

        @androidx.annotation.DrawableRes
        public static final int icon_addtoright = 2003;

        @androidx.annotation.DrawableRes
        public static final int icon_arrow_right = 2004;

        @androidx.annotation.DrawableRes
        public static final int icon_biaozhu = 2005;

        @androidx.annotation.DrawableRes
        public static final int icon_biaozhu1609 = 2006;

        @androidx.annotation.DrawableRes
        public static final int icon_biaozhu_inner_1609 = 2007;

        @androidx.annotation.DrawableRes
        public static final int icon_camera_off = 2008;

        @androidx.annotation.DrawableRes
        public static final int icon_delete_member = 2009;

        @androidx.annotation.DrawableRes
        public static final int icon_search = 2010;

        @androidx.annotation.DrawableRes
        public static final int image_answer_wrong = 2011;

        @androidx.annotation.DrawableRes
        public static final int image_check = 2012;

        @androidx.annotation.DrawableRes
        public static final int image_cut = 2013;

        @androidx.annotation.DrawableRes
        public static final int image_invite = 2014;

        @androidx.annotation.DrawableRes
        public static final int image_ipad = 2015;

        @androidx.annotation.DrawableRes
        public static final int image_list = 2016;

        @androidx.annotation.DrawableRes
        public static final int image_mac = 2017;

        @androidx.annotation.DrawableRes
        public static final int image_pc = 2018;

        @androidx.annotation.DrawableRes
        public static final int image_phone = 2019;

        @androidx.annotation.DrawableRes
        public static final int image_stick_green = 2020;

        @androidx.annotation.DrawableRes
        public static final int image_stick_grey = 2021;

        @androidx.annotation.DrawableRes
        public static final int image_test = 2022;

        @androidx.annotation.DrawableRes
        public static final int image_timer = 2023;

        @androidx.annotation.DrawableRes
        public static final int image_uncheck = 2024;

        @androidx.annotation.DrawableRes
        public static final int item_selected = 2025;

        @androidx.annotation.DrawableRes
        public static final int item_selected_bg = 2026;

        @androidx.annotation.DrawableRes
        public static final int item_selected_normal = 2027;

        @androidx.annotation.DrawableRes
        public static final int iv_answer_list = 2028;

        @androidx.annotation.DrawableRes
        public static final int iv_answer_statistics = 2029;

        @androidx.annotation.DrawableRes
        public static final int laser_pen = 2030;

        @androidx.annotation.DrawableRes
        public static final int laser_pen_green = 2031;

        @androidx.annotation.DrawableRes
        public static final int laserpen_fullsize = 2032;

        @androidx.annotation.DrawableRes
        public static final int laserpen_fullsize_1609 = 2033;

        @androidx.annotation.DrawableRes
        public static final int laserpen_fullsize_d = 2034;

        @androidx.annotation.DrawableRes
        public static final int laserpen_fullsize_d1 = 2035;

        @androidx.annotation.DrawableRes
        public static final int laserpen_fullsize_p = 2036;

        @androidx.annotation.DrawableRes
        public static final int left_circle_bg = 2037;

        @androidx.annotation.DrawableRes
        public static final int left_circle_bg_pad = 2038;

        @androidx.annotation.DrawableRes
        public static final int left_menu_bt_bg = 2039;

        @androidx.annotation.DrawableRes
        public static final int left_triangle = 2040;

        @androidx.annotation.DrawableRes
        public static final int line_normal = 2041;

        @androidx.annotation.DrawableRes
        public static final int line_selected = 2042;

        @androidx.annotation.DrawableRes
        public static final int local_file = 2043;

        @androidx.annotation.DrawableRes
        public static final int loudspeaker_fullsize = 2044;

        @androidx.annotation.DrawableRes
        public static final int lower = 2045;

        /**
         * The material_, mtrl_ and design_ entries share this numbering with the local ones. Their
         * values come only from their place in the sorted list, not from any fixed range kept for
         * those prefixes.
         */
        @androidx.annotation.DrawableRes
        public static final int material_ic_calendar_black_24dp = 2046;

        @androidx.annotation.DrawableRes
        public static final int material_ic_clear_black_24dp = 2047;

        @androidx.annotation.DrawableRes
        public static final int material_ic_edit_black_24dp = 2048;

        @androidx.annotation.DrawableRes
        public static final int material_ic_keyboard_arrow_left_black_24dp = 2049;

        @androidx.annotation.DrawableRes
        public static final int material_ic_keyboard_arrow_right_black_24dp = 2050;

        @androidx.annotation.DrawableRes
        public static final int material_ic_menu_arrow_down_black_24dp = 2051;

        @androidx.annotation.DrawableRes
        public static final int material_ic_menu_arrow_up_black_24dp = 2052;

        @androidx.annotation.DrawableRes
        public static final int medal_anim = 2053;

        @androidx.annotation.DrawableRes
        public static final int member = 2054;

        @androidx.annotation.DrawableRes
        public static final int member_1609 = 2055;

        @androidx.annotation.DrawableRes
        public static final int member_fullsize = 2056;

        @androidx.annotation.DrawableRes
        public static final int message_1609 = 2057;

        @androidx.annotation.DrawableRes
        public static final int mic_closed = 2058;

        @androidx.annotation.DrawableRes
        public static final int microphone_fullsize = 2059;

        @androidx.annotation.DrawableRes
        public static final int microphone_green = 2060;

        @androidx.annotation.DrawableRes
        public static final int minus_black = 2061;

        @androidx.annotation.DrawableRes
        public static final int minus_gray = 2062;

        @androidx.annotation.DrawableRes
        public static final int mirror_gray = 2063;

        @androidx.annotation.DrawableRes
        public static final int mirror_gray1609 = 2064;

        @androidx.annotation.DrawableRes
        public static final int mirror_gray_inner_1609 = 2065;

        @androidx.annotation.DrawableRes
        public static final int mirror_green = 2066;

        @androidx.annotation.DrawableRes
        public static final int mirror_green1609 = 2067;

        @androidx.annotation.DrawableRes
        public static final int money0 = 2068;

        @androidx.annotation.DrawableRes
        public static final int mtrl_dialog_background = 2069;

        @androidx.annotation.DrawableRes
        public static final int mtrl_dropdown_arrow = 2070;

        @androidx.annotation.DrawableRes
        public static final int mtrl_ic_arrow_drop_down = 2071;

        @androidx.annotation.DrawableRes
        public static final int mtrl_ic_arrow_drop_up = 2072;

        @androidx.annotation.DrawableRes
        public static final int mtrl_ic_cancel = 2073;

        @androidx.annotation.DrawableRes
        public static final int mtrl_ic_error = 2074;

        @androidx.annotation.DrawableRes
        public static final int mtrl_popupmenu_background = 2075;

        @androidx.annotation.DrawableRes
        public static final int mtrl_popupmenu_background_dark = 2076;

        @androidx.annotation.DrawableRes
        public static final int mtrl_tabs_default_indicator = 2077;

        @androidx.annotation.DrawableRes
        public static final int navigation_empty_icon = 2078;

        @androidx.annotation.DrawableRes
        public static final int news = 2079;

        @androidx.annotation.DrawableRes
        public static final int no_platform = 2080;

        @androidx.annotation.DrawableRes
        public static final int no_writing = 2081;

        /**
         * The notification_ entries close this list at 2087. A new name sorting after
         * notification_bg_normal would take 2088 without shifting any existing value. Names
         * sorting earlier would shift everything after them.
         */
        @androidx.annotation.DrawableRes
        public static final int notification_action_background = 2082;

        @androidx.annotation.DrawableRes
        public static final int notification_bg = 2083;

        @androidx.annotation.DrawableRes
        public static final int notification_bg_low = 2084;

        @androidx.annotation.DrawableRes
        public static final int notification_bg_low_normal = 2085;

        @androidx.annotation.DrawableRes
        public static final int notification_bg_low_pressed = 2086;

        @androidx.annotation.DrawableRes
        public static final int notification_bg_normal = 2087;
    }
}
