package com.briretix.plasoliveclassandroidsdk;

import androidx.annotation.StyleRes;
import androidx.annotation.StyleableRes;

/**
 * Holds resource identifiers as compile-time constants. Because each field is static final and set
 * to a literal, it can appear where Java requires a constant expression, such as annotation
 * arguments and switch case labels. Every value in this file is a plain int with no lookup behind
 * it. Renumbering or removing a field changes every use site that the compiler has inlined, so
 * dependants must be recompiled, not just relinked.
 */
public final class R2 {
    public static final class style {
        /**
         * The annotation has source-level meaning only and adds no runtime check. A wrong int
         * passed where a style is expected still compiles if lint is not run.
         */
        @StyleRes
        public static final int AlertDialog_AppCompat                                                   = 3800;
        @StyleRes
        public static final int AlertDialog_AppCompat_Light                                             = 3801;
        @StyleRes
        public static final int AndroidThemeColorAccentYellow                                           = 3802;
        @StyleRes
        public static final int Animation_AppCompat_Dialog                                              = 3803;
        @StyleRes
        public static final int Animation_AppCompat_DropDownUp                                          = 3804;
        @StyleRes
        public static final int Animation_AppCompat_Tooltip                                             = 3805;
        @StyleRes
        public static final int Animation_Design_BottomSheetDialog                                      = 3806;
        @StyleRes
        public static final int Animation_MaterialComponents_BottomSheetDialog                          = 3807;
        @StyleRes
        public static final int Base_AlertDialog_AppCompat                                              = 3808;
        @StyleRes
        public static final int Base_AlertDialog_AppCompat_Light                                        = 3809;
        @StyleRes
        public static final int Base_Animation_AppCompat_Dialog                                         = 3810;
        @StyleRes
        public static final int Base_Animation_AppCompat_DropDownUp                                     = 3811;
        @StyleRes
        public static final int Base_Animation_AppCompat_Tooltip                                        = 3812;
        @StyleRes
        public static final int Base_CardView                                                           = 3813;
        @StyleRes
        public static final int Base_DialogWindowTitleBackground_AppCompat                              = 3814;
        @StyleRes
        public static final int Base_DialogWindowTitle_AppCompat                                        = 3815;
        @StyleRes
        public static final int Base_MaterialAlertDialog_MaterialComponents_Title_Icon                  = 3816;
        @StyleRes
        public static final int Base_MaterialAlertDialog_MaterialComponents_Title_Panel                 = 3817;
        @StyleRes
        public static final int Base_MaterialAlertDialog_MaterialComponents_Title_Text                  = 3818;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat                                           = 3819;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Body1                                     = 3820;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Body2                                     = 3821;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Button                                    = 3822;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Caption                                   = 3823;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Display1                                  = 3824;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Display2                                  = 3825;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Display3                                  = 3826;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Display4                                  = 3827;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Headline                                  = 3828;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Inverse                                   = 3829;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Large                                     = 3830;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Large_Inverse                             = 3831;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Large              = 3832;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Small              = 3833;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Medium                                    = 3834;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Medium_Inverse                            = 3835;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Menu                                      = 3836;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_SearchResult                              = 3837;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_SearchResult_Subtitle                     = 3838;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_SearchResult_Title                        = 3839;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Small                                     = 3840;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Small_Inverse                             = 3841;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Subhead                                   = 3842;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Subhead_Inverse                           = 3843;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Title                                     = 3844;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Title_Inverse                             = 3845;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Tooltip                                   = 3846;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Menu                     = 3847;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle                 = 3848;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse         = 3849;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Title                    = 3850;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse            = 3851;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Widget_ActionMode_Subtitle                = 3852;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Widget_ActionMode_Title                   = 3853;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Widget_Button                              = 3854;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Widget_Button_Borderless_Colored          = 3855;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Widget_Button_Colored                     = 3856;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Widget_Button_Inverse                     = 3857;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Widget_DropDownItem                       = 3858;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Header                   = 3859;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Large                    = 3860;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Small                    = 3861;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Widget_Switch                             = 3862;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Widget_TextView_SpinnerItem               = 3863;
        @StyleRes
        public static final int Base_TextAppearance_MaterialComponents_Badge                            = 3864;
        @StyleRes
        public static final int Base_TextAppearance_MaterialComponents_Button                           = 3865;
        @StyleRes
        public static final int Base_TextAppearance_MaterialComponents_Headline6                        = 3866;
        @StyleRes
        public static final int Base_TextAppearance_MaterialComponents_Subtitle2                        = 3867;
        @StyleRes
        public static final int Base_TextAppearance_Widget_AppCompat_ExpandedMenu_Item                  = 3868;
        @StyleRes
        public static final int Base_TextAppearance_Widget_AppCompat_Toolbar_Subtitle                   = 3869;
        @StyleRes
        public static final int Base_TextAppearance_Widget_AppCompat_Toolbar_Title                       = 3870;
        @StyleRes
        public static final int Base_ThemeOverlay_AppCompat                                             = 3871;
        @StyleRes
        public static final int Base_ThemeOverlay_AppCompat_ActionBar                                   = 3872;
        @StyleRes
        public static final int Base_ThemeOverlay_AppCompat_Dark                                        = 3873;
        @StyleRes
        public static final int Base_ThemeOverlay_AppCompat_Dark_ActionBar                              = 3874;
        @StyleRes
        public static final int Base_ThemeOverlay_AppCompat_Dialog                                      = 3875;
        @StyleRes
        public static final int Base_ThemeOverlay_AppCompat_Dialog_Alert                                = 3876;
        @StyleRes
        public static final int Base_ThemeOverlay_AppCompat_Light                                       = 3877;
        @StyleRes
        public static final int Base_ThemeOverlay_MaterialComponents_Dialog                             = 3878;
        @StyleRes
        public static final int Base_ThemeOverlay_MaterialComponents_Dialog_Alert                       = 3879;
        @StyleRes
        public static final int Base_ThemeOverlay_MaterialComponents_Dialog_Alert_Framework             = 3880;
        @StyleRes
        public static final int Base_ThemeOverlay_MaterialComponents_Light_Dialog_Alert_Framework       = 3881;
        @StyleRes
        public static final int Base_ThemeOverlay_MaterialComponents_MaterialAlertDialog                = 3882;
        @StyleRes
        public static final int Base_Theme_AppCompat                                                    = 3883;
        @StyleRes
        public static final int Base_Theme_AppCompat_CompactMenu                                        = 3884;
        @StyleRes
        public static final int Base_Theme_AppCompat_Dialog                                             = 3885;
        @StyleRes
        public static final int Base_Theme_AppCompat_DialogWhenLarge                                    = 3886;
        @StyleRes
        public static final int Base_Theme_AppCompat_Dialog_Alert                                       = 3887;
        @StyleRes
        public static final int Base_Theme_AppCompat_Dialog_FixedSize                                   = 3888;
        @StyleRes
        public static final int Base_Theme_AppCompat_Dialog_MinWidth                                    = 3889;
        @StyleRes
        public static final int Base_Theme_AppCompat_Light                                              = 3890;
        @StyleRes
        public static final int Base_Theme_AppCompat_Light_DarkActionBar                                = 3891;
        @StyleRes
        public static final int Base_Theme_AppCompat_Light_Dialog                                       = 3892;
        @StyleRes
        public static final int Base_Theme_AppCompat_Light_DialogWhenLarge                              = 3893;
        @StyleRes
        public static final int Base_Theme_AppCompat_Light_Dialog_Alert                                 = 3894;
        @StyleRes
        public static final int Base_Theme_AppCompat_Light_Dialog_FixedSize                             = 3895;
        @StyleRes
        public static final int Base_Theme_AppCompat_Light_Dialog_MinWidth                              = 3896;
        @StyleRes
        public static final int Base_Theme_MaterialComponents                                           = 3897;
        @StyleRes
        public static final int Base_Theme_MaterialComponents_Bridge                                    = 3898;
        @StyleRes
        public static final int Base_Theme_MaterialComponents_CompactMenu                               = 3899;
        @StyleRes
        public static final int Base_Theme_MaterialComponents_Dialog                                    = 3900;
        @StyleRes
        public static final int Base_Theme_MaterialComponents_DialogWhenLarge                           = 3901;
        @StyleRes
        public static final int Base_Theme_MaterialComponents_Dialog_Alert                              = 3902;
        @StyleRes
        public static final int Base_Theme_MaterialComponents_Dialog_Bridge                             = 3903;
        @StyleRes
        public static final int Base_Theme_MaterialComponents_Dialog_FixedSize                          = 3904;
        @StyleRes
        public static final int Base_Theme_MaterialComponents_Dialog_MinWidth                           = 3905;
        @StyleRes
        public static final int Base_Theme_MaterialComponents_Light                                     = 3906;
        @StyleRes
        public static final int Base_Theme_MaterialComponents_Light_Bridge                              = 3907;
        @StyleRes
        public static final int Base_Theme_MaterialComponents_Light_DarkActionBar                       = 3908;
        @StyleRes
        public static final int Base_Theme_MaterialComponents_Light_DarkActionBar_Bridge                = 3909;
        @StyleRes
        public static final int Base_Theme_MaterialComponents_Light_Dialog                              = 3910;
        @StyleRes
        public static final int Base_Theme_MaterialComponents_Light_DialogWhenLarge                     = 3911;
        @StyleRes
        public static final int Base_Theme_MaterialComponents_Light_Dialog_Alert                        = 3912;
        @StyleRes
        public static final int Base_Theme_MaterialComponents_Light_Dialog_Bridge                       = 3913;
        @StyleRes
        public static final int Base_Theme_MaterialComponents_Light_Dialog_FixedSize                    = 3914;
        @StyleRes
        public static final int Base_Theme_MaterialComponents_Light_Dialog_MinWidth                     = 3915;
        /**
         * The V11, V12, V14 and V21 names are kept exactly as spelled. They are separate constants
         * with their own values, not aliases of the unversioned entries above them.
         */
        @StyleRes
        public static final int Base_V11_ThemeOverlay_AppCompat_Dialog                                  = 3916;
        @StyleRes
        public static final int Base_V11_Theme_AppCompat_Dialog                                         = 3917;
        @StyleRes
        public static final int Base_V11_Theme_AppCompat_Light_Dialog                                   = 3918;
        @StyleRes
        public static final int Base_V12_Widget_AppCompat_AutoCompleteTextView                          = 3919;
        @StyleRes
        public static final int Base_V12_Widget_AppCompat_EditText                                      = 3920;
        @StyleRes
        public static final int Base_V14_ThemeOverlay_MaterialComponents_Dialog                         = 3921;
        @StyleRes
        public static final int Base_V14_ThemeOverlay_MaterialComponents_Dialog_Alert                   = 3922;
        @StyleRes
        public static final int Base_V14_ThemeOverlay_MaterialComponents_MaterialAlertDialog            = 3923;
        @StyleRes
        public static final int Base_V14_Theme_MaterialComponents                                       = 3924;
        @StyleRes
        public static final int Base_V14_Theme_MaterialComponents_Bridge                                = 3925;
        @StyleRes
        public static final int Base_V14_Theme_MaterialComponents_Dialog                                = 3926;
        @StyleRes
        public static final int Base_V14_Theme_MaterialComponents_Dialog_Bridge                         = 3927;
        @StyleRes
        public static final int Base_V14_Theme_MaterialComponents_Light                                 = 3928;
        @StyleRes
        public static final int Base_V14_Theme_MaterialComponents_Light_Bridge                          = 3929;
        @StyleRes
        public static final int Base_V14_Theme_MaterialComponents_Light_DarkActionBar_Bridge            = 3930;
        @StyleRes
        public static final int Base_V14_Theme_MaterialComponents_Light_Dialog                          = 3931;
        @StyleRes
        public static final int Base_V14_Theme_MaterialComponents_Light_Dialog_Bridge                   = 3932;
        @StyleRes
        public static final int Base_V21_ThemeOverlay_AppCompat_Dialog                                  = 3933;
        @StyleRes
        public static final int Base_V21_Theme_AppCompat                                                = 3934;
        @StyleRes
        public static final int Base_V21_Theme_AppCompat_Dialog                                         = 3935;
    }

    public static final class styleable {
        /**
         * The block begins part way through the TextInputLayout group. Whatever consumes these
         * numbers must treat each constant on its own and not assume a group starts at any
         * particular value.
         */
        @StyleableRes
        public static final int TextInputLayout_prefixTextColor = 5515;
        @StyleableRes
        public static final int TextInputLayout_shapeAppearance = 5516;
        @StyleableRes
        public static final int TextInputLayout_shapeAppearanceOverlay = 5517;
        @StyleableRes
        public static final int TextInputLayout_startIconCheckable = 5518;
        @StyleableRes
        public static final int TextInputLayout_startIconContentDescription = 5519;
        @StyleableRes
        public static final int TextInputLayout_startIconDrawable = 5520;
        @StyleableRes
        public static final int TextInputLayout_startIconTint = 5521;
        @StyleableRes
        public static final int TextInputLayout_startIconTintMode = 5522;
        @StyleableRes
        public static final int TextInputLayout_suffixText = 5523;
        @StyleableRes
        public static final int TextInputLayout_suffixTextAppearance = 5524;
        @StyleableRes
        public static final int TextInputLayout_suffixTextColor = 5525;
        /**
         * Names containing android_ are separate constants from their counterparts without it. For
         * example, View_android_theme is 5567 and View_theme is 5570, so choosing the wrong one
         * gives a different value, not an error.
         */
        @StyleableRes
        public static final int ThemeEnforcement_android_textAppearance = 5526;
        @StyleableRes
        public static final int ThemeEnforcement_enforceMaterialTheme = 5527;
        @StyleableRes
        public static final int ThemeEnforcement_enforceTextAppearance = 5528;
        @StyleableRes
        public static final int Toolbar_android_gravity = 5529;
        @StyleableRes
        public static final int Toolbar_android_minHeight = 5530;
        @StyleableRes
        public static final int Toolbar_buttonGravity = 5531;
        @StyleableRes
        public static final int Toolbar_collapseContentDescription = 5532;
        @StyleableRes
        public static final int Toolbar_collapseIcon = 5533;
        @StyleableRes
        public static final int Toolbar_contentInsetEnd = 5534;
        @StyleableRes
        public static final int Toolbar_contentInsetEndWithActions = 5535;
        @StyleableRes
        public static final int Toolbar_contentInsetLeft = 5536;
        @StyleableRes
        public static final int Toolbar_contentInsetRight = 5537;
        @StyleableRes
        public static final int Toolbar_contentInsetStart = 5538;
        @StyleableRes
        public static final int Toolbar_contentInsetStartWithNavigation = 5539;
        @StyleableRes
        public static final int Toolbar_logo = 5540;
        @StyleableRes
        public static final int Toolbar_logoDescription = 5541;
        @StyleableRes
        public static final int Toolbar_maxButtonHeight = 5542;
        @StyleableRes
        public static final int Toolbar_menu = 5543;
        @StyleableRes
        public static final int Toolbar_navigationContentDescription = 5544;
        @StyleableRes
        public static final int Toolbar_navigationIcon = 5545;
        @StyleableRes
        public static final int Toolbar_popupTheme = 5546;
        @StyleableRes
        public static final int Toolbar_subtitle = 5547;
        @StyleableRes
        public static final int Toolbar_subtitleTextAppearance = 5548;
        @StyleableRes
        public static final int Toolbar_subtitleTextColor = 5549;
        @StyleableRes
        public static final int Toolbar_title = 5550;
        @StyleableRes
        public static final int Toolbar_titleMargin = 5551;
        @StyleableRes
        public static final int Toolbar_titleMarginBottom = 5552;
        @StyleableRes
        public static final int Toolbar_titleMarginEnd = 5553;
        @StyleableRes
        public static final int Toolbar_titleMarginStart = 5554;
        @StyleableRes
        public static final int Toolbar_titleMarginTop = 5555;
        @StyleableRes
        public static final int Toolbar_titleMargins = 5556;
        @StyleableRes
        public static final int Toolbar_titleTextAppearance = 5557;
        @StyleableRes
        public static final int Toolbar_titleTextColor = 5558;
        @StyleableRes
        public static final int Tooltip_android_layout_margin = 5559;
        @StyleableRes
        public static final int Tooltip_android_minHeight = 5560;
        @StyleableRes
        public static final int Tooltip_android_minWidth = 5561;
        @StyleableRes
        public static final int Tooltip_android_padding = 5562;
        @StyleableRes
        public static final int Tooltip_android_text = 5563;
        @StyleableRes
        public static final int Tooltip_android_textAppearance = 5564;
        @StyleableRes
        public static final int Tooltip_backgroundTint = 5565;
        @StyleableRes
        public static final int View_android_focusable = 5566;
        @StyleableRes
        public static final int View_android_theme = 5567;
        @StyleableRes
        public static final int View_paddingEnd = 5568;
        @StyleableRes
        public static final int View_paddingStart = 5569;
        @StyleableRes
        public static final int View_theme = 5570;
        @StyleableRes
        public static final int ViewBackgroundHelper_android_background = 5571;
        @StyleableRes
        public static final int ViewBackgroundHelper_backgroundTint = 5572;
        @StyleableRes
        public static final int ViewBackgroundHelper_backgroundTintMode = 5573;
        @StyleableRes
        public static final int ViewPager2_android_orientation = 5574;
        @StyleableRes
        public static final int ViewStubCompat_android_id = 5575;
        @StyleableRes
        public static final int ViewStubCompat_android_inflatedId = 5576;
        @StyleableRes
        public static final int ViewStubCompat_android_layout = 5577;
        /**
         * The WheelPicker entries keep their lowercase wheel_ suffixes unchanged. The constant
         * name must match the attribute name exactly wherever it is referenced.
         */
        @StyleableRes
        public static final int WheelPicker_wheel_atmospheric = 5578;
        @StyleableRes
        public static final int WheelPicker_wheel_curtain = 5579;
        @StyleableRes
        public static final int WheelPicker_wheel_curtain_color = 5580;
        @StyleableRes
        public static final int WheelPicker_wheel_curved = 5581;
        @StyleableRes
        public static final int WheelPicker_wheel_cyclic = 5582;
        @StyleableRes
        public static final int WheelPicker_wheel_data = 5583;
        @StyleableRes
        public static final int WheelPicker_wheel_indicator = 5584;
        @StyleableRes
        public static final int WheelPicker_wheel_indicator_color = 5585;
        @StyleableRes
        public static final int WheelPicker_wheel_indicator_size = 5586;
        @StyleableRes
        public static final int WheelPicker_wheel_item_align = 5587;
        @StyleableRes
        public static final int WheelPicker_wheel_item_space = 5588;
        @StyleableRes
        public static final int WheelPicker_wheel_item_text_color = 5589;
        @StyleableRes
        public static final int WheelPicker_wheel_item_text_size = 5590;
        @StyleableRes
        public static final int WheelPicker_wheel_maximum_width_text = 5591;
        @StyleableRes
        public static final int WheelPicker_wheel_maximum_width_text_position = 5592;
        @StyleableRes
        public static final int WheelPicker_wheel_same_width = 5593;
        @StyleableRes
        public static final int WheelPicker_wheel_selected_item_position = 5594;
        @StyleableRes
        public static final int WheelPicker_wheel_selected_item_text_color = 5595;
        @StyleableRes
        public static final int WheelPicker_wheel_visible_item_count = 5596;
        /**
         * The ZoomEngine group ends the sequence at 5609. New entries appended after it would take
         * the next integers, but only regeneration keeps those numbers in line with whatever the
         * constants are matched against.
         */
        @StyleableRes
        public static final int ZoomEngine_hasClickableChildren = 5597;
        @StyleableRes
        public static final int ZoomEngine_horizontalPanEnabled = 5598;
        @StyleableRes
        public static final int ZoomEngine_maxZoom = 5599;
        @StyleableRes
        public static final int ZoomEngine_maxZoomType = 5600;
        @StyleableRes
        public static final int ZoomEngine_minZoom = 5601;
        @StyleableRes
        public static final int ZoomEngine_minZoomType = 5602;
        @StyleableRes
        public static final int ZoomEngine_overPinchable = 5603;
        @StyleableRes
        public static final int ZoomEngine_overScrollHorizontal = 5604;
        @StyleableRes
        public static final int ZoomEngine_overScrollVertical = 5605;
        @StyleableRes
        public static final int ZoomEngine_transformation = 5606;
        @StyleableRes
        public static final int ZoomEngine_transformationGravity = 5607;
        @StyleableRes
        public static final int ZoomEngine_verticalPanEnabled = 5608;
        @StyleableRes
        public static final int ZoomEngine_zoomEnabled = 5609;
    }

}
