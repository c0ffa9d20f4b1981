package com.briretix.plasoliveclassandroidsdk;

import androidx.annotation.StyleableRes;

/**
 * Holds compile-time constant copies of resource identifiers. Because every field is static final
 * with a literal value, the fields can be used where Java requires a constant expression, such as
 * annotation arguments and switch case labels. The class is final and only has static members, so
 * it is never subclassed or meaningfully instantiated.
 */
public final class R2 {

  public static final class styleable {

    /**
     * Fields are grouped by owning styleable (the part of the name before the attribute), and each
     * group is sorted by attribute name. Within a group, the numbers rise with that order, so this
     * ConstraintSet run goes from 5007 at DimensionRatio to 5045 at goneMarginTop.
     */
    @StyleableRes public static final int ConstraintSet_layout_constraintDimensionRatio = 5007;
    @StyleableRes public static final int ConstraintSet_layout_constraintEnd_toEndOf = 5008;
    @StyleableRes public static final int ConstraintSet_layout_constraintEnd_toStartOf = 5009;
    @StyleableRes public static final int ConstraintSet_layout_constraintGuide_begin = 5010;
    @StyleableRes public static final int ConstraintSet_layout_constraintGuide_end = 5011;
    @StyleableRes public static final int ConstraintSet_layout_constraintGuide_percent = 5012;
    @StyleableRes public static final int ConstraintSet_layout_constraintHeight_default = 5013;
    @StyleableRes public static final int ConstraintSet_layout_constraintHeight_max = 5014;
    @StyleableRes public static final int ConstraintSet_layout_constraintHeight_min = 5015;
    @StyleableRes public static final int ConstraintSet_layout_constraintHeight_percent = 5016;
    @StyleableRes public static final int ConstraintSet_layout_constraintHorizontal_bias = 5017;
    @StyleableRes public static final int ConstraintSet_layout_constraintHorizontal_chainStyle = 5018;
    @StyleableRes public static final int ConstraintSet_layout_constraintHorizontal_weight = 5019;
    @StyleableRes public static final int ConstraintSet_layout_constraintLeft_creator = 5020;
    @StyleableRes public static final int ConstraintSet_layout_constraintLeft_toLeftOf = 5021;
    @StyleableRes public static final int ConstraintSet_layout_constraintLeft_toRightOf = 5022;
    @StyleableRes public static final int ConstraintSet_layout_constraintRight_creator = 5023;
    @StyleableRes public static final int ConstraintSet_layout_constraintRight_toLeftOf = 5024;
    @StyleableRes public static final int ConstraintSet_layout_constraintRight_toRightOf = 5025;
    @StyleableRes public static final int ConstraintSet_layout_constraintStart_toEndOf = 5026;
    @StyleableRes public static final int ConstraintSet_layout_constraintStart_toStartOf = 5027;
    @StyleableRes public static final int ConstraintSet_layout_constraintTop_creator = 5028;
    @StyleableRes public static final int ConstraintSet_layout_constraintTop_toBottomOf = 5029;
    @StyleableRes public static final int ConstraintSet_layout_constraintTop_toTopOf = 5030;
    @StyleableRes public static final int ConstraintSet_layout_constraintVertical_bias = 5031;
    @StyleableRes public static final int ConstraintSet_layout_constraintVertical_chainStyle = 5032;
    @StyleableRes public static final int ConstraintSet_layout_constraintVertical_weight = 5033;
    @StyleableRes public static final int ConstraintSet_layout_constraintWidth_default = 5034;
    @StyleableRes public static final int ConstraintSet_layout_constraintWidth_max = 5035;
    @StyleableRes public static final int ConstraintSet_layout_constraintWidth_min = 5036;
    @StyleableRes public static final int ConstraintSet_layout_constraintWidth_percent = 5037;
    @StyleableRes public static final int ConstraintSet_layout_editor_absoluteX = 5038;
    @StyleableRes public static final int ConstraintSet_layout_editor_absoluteY = 5039;
    @StyleableRes public static final int ConstraintSet_layout_goneMarginBottom = 5040;
    @StyleableRes public static final int ConstraintSet_layout_goneMarginEnd = 5041;
    @StyleableRes public static final int ConstraintSet_layout_goneMarginLeft = 5042;
    @StyleableRes public static final int ConstraintSet_layout_goneMarginRight = 5043;
    @StyleableRes public static final int ConstraintSet_layout_goneMarginStart = 5044;
    @StyleableRes public static final int ConstraintSet_layout_goneMarginTop = 5045;

    /**
     * A group boundary changes only the name prefix. The numbering continues from the previous
     * group instead of restarting, which is why CoordinatorLayout_keylines is 5046, directly after
     * 5045.
     */
    @StyleableRes public static final int CoordinatorLayout_keylines = 5046;
    @StyleableRes public static final int CoordinatorLayout_statusBarBackground = 5047;

    /**
     * CoordinatorLayout_Layout is its own styleable, separate from CoordinatorLayout, even though
     * the names share a prefix. Its fields follow immediately at 5048 through 5054.
     */
    @StyleableRes public static final int CoordinatorLayout_Layout_android_layout_gravity = 5048;
    @StyleableRes public static final int CoordinatorLayout_Layout_layout_anchor = 5049;
    @StyleableRes public static final int CoordinatorLayout_Layout_layout_anchorGravity = 5050;
    @StyleableRes public static final int CoordinatorLayout_Layout_layout_behavior = 5051;
    @StyleableRes public static final int CoordinatorLayout_Layout_layout_dodgeInsetEdges = 5052;
    @StyleableRes public static final int CoordinatorLayout_Layout_layout_insetEdge = 5053;
    @StyleableRes public static final int CoordinatorLayout_Layout_layout_keyline = 5054;

    @StyleableRes public static final int CropImageView_aspectRatioX = 5055;
    @StyleableRes public static final int CropImageView_aspectRatioY = 5056;
    @StyleableRes public static final int CropImageView_fixAspectRatio = 5057;
    @StyleableRes public static final int CropImageView_guidelines = 5058;
    @StyleableRes public static final int CropImageView_highlightColor = 5059;
    @StyleableRes public static final int CropImageView_imageResource = 5060;
    @StyleableRes public static final int CropImageView_showHandles = 5061;
    @StyleableRes public static final int CropImageView_showThirds = 5062;

    @StyleableRes public static final int DrawerArrowToggle_arrowHeadLength = 5063;
    @StyleableRes public static final int DrawerArrowToggle_arrowShaftLength = 5064;
    @StyleableRes public static final int DrawerArrowToggle_barLength = 5065;
    @StyleableRes public static final int DrawerArrowToggle_color = 5066;
    @StyleableRes public static final int DrawerArrowToggle_drawableSize = 5067;
    @StyleableRes public static final int DrawerArrowToggle_gapBetweenBars = 5068;
    @StyleableRes public static final int DrawerArrowToggle_spinBars = 5069;
    @StyleableRes public static final int DrawerArrowToggle_thickness = 5070;

    /**
     * The same attribute name can appear in several groups with different values. For example,
     * elevation is 5071 here, 5092 under FloatingActionButton and 5181 under MaterialButton. A
     * constant from one group must not be used in place of another group's constant just because
     * the attribute names match.
     */
    @StyleableRes public static final int ExtendedFloatingActionButton_elevation = 5071;
    @StyleableRes public static final int ExtendedFloatingActionButton_extendMotionSpec = 5072;
    @StyleableRes public static final int ExtendedFloatingActionButton_hideMotionSpec = 5073;
    @StyleableRes public static final int ExtendedFloatingActionButton_showMotionSpec = 5074;
    @StyleableRes public static final int ExtendedFloatingActionButton_shrinkMotionSpec = 5075;

    @StyleableRes public static final int ExtendedFloatingActionButton_Behavior_Layout_behavior_autoHide = 5076;
    @StyleableRes public static final int ExtendedFloatingActionButton_Behavior_Layout_behavior_autoShrink = 5077;

    @StyleableRes public static final int FallingLayout_animLength = 5078;
    @StyleableRes public static final int FallingLayout_animLengthRand = 5079;
    @StyleableRes public static final int FallingLayout_anim_duration = 5080;
    @StyleableRes public static final int FallingLayout_bezierFactor = 5081;
    @StyleableRes public static final int FallingLayout_initX = 5082;
    @StyleableRes public static final int FallingLayout_initY = 5083;
    @StyleableRes public static final int FallingLayout_rain_height = 5084;
    @StyleableRes public static final int FallingLayout_rain_width = 5085;
    @StyleableRes public static final int FallingLayout_xPointFactor = 5086;
    @StyleableRes public static final int FallingLayout_xRand = 5087;

    /**
     * Attributes from the platform namespace carry an android_ infix and sort alphabetically with
     * the rest. That is why android_enabled (5088) comes before backgroundTint (5089) in this
     * group.
     */
    @StyleableRes public static final int FloatingActionButton_android_enabled = 5088;
    @StyleableRes public static final int FloatingActionButton_backgroundTint = 5089;
    @StyleableRes public static final int FloatingActionButton_backgroundTintMode = 5090;
    @StyleableRes public static final int FloatingActionButton_borderWidth = 5091;
    @StyleableRes public static final int FloatingActionButton_elevation = 5092;
    @StyleableRes public static final int FloatingActionButton_ensureMinTouchTargetSize = 5093;
    @StyleableRes public static final int FloatingActionButton_fabCustomSize = 5094;
    @StyleableRes public static final int FloatingActionButton_fabSize = 5095;
    @StyleableRes public static final int FloatingActionButton_hideMotionSpec = 5096;
    @StyleableRes public static final int FloatingActionButton_hoveredFocusedTranslationZ = 5097;
    @StyleableRes public static final int FloatingActionButton_maxImageSize = 5098;
    @StyleableRes public static final int FloatingActionButton_pressedTranslationZ = 5099;
    @StyleableRes public static final int FloatingActionButton_rippleColor = 5100;
    @StyleableRes public static final int FloatingActionButton_shapeAppearance = 5101;
    @StyleableRes public static final int FloatingActionButton_shapeAppearanceOverlay = 5102;
    @StyleableRes public static final int FloatingActionButton_showMotionSpec = 5103;
    @StyleableRes public static final int FloatingActionButton_useCompatPadding = 5104;

    @StyleableRes public static final int FloatingActionButton_Behavior_Layout_behavior_autoHide = 5105;

    @StyleableRes public static final int FlowLayout_android_gravity = 5106;
    @StyleableRes public static final int FlowLayout_itemSpacing = 5107;
    @StyleableRes public static final int FlowLayout_lineSpacing = 5108;

    @StyleableRes public static final int FlowLayout_Layout_android_layout_gravity = 5109;

    @StyleableRes public static final int FontFamily_fontProviderAuthority = 5110;
    @StyleableRes public static final int FontFamily_fontProviderCerts = 5111;
    @StyleableRes public static final int FontFamily_fontProviderFetchStrategy = 5112;
    @StyleableRes public static final int FontFamily_fontProviderFetchTimeout = 5113;
    @StyleableRes public static final int FontFamily_fontProviderPackage = 5114;
    @StyleableRes public static final int FontFamily_fontProviderQuery = 5115;

    /**
     * FontFamilyFont lists each attribute twice, once with the android_ infix and once without,
     * for example android_fontWeight at 5119 and fontWeight at 5124. Each spelling has its own
     * value and the two are not interchangeable.
     */
    @StyleableRes public static final int FontFamilyFont_android_font = 5116;
    @StyleableRes public static final int FontFamilyFont_android_fontStyle = 5117;
    @StyleableRes public static final int FontFamilyFont_android_fontVariationSettings = 5118;
    @StyleableRes public static final int FontFamilyFont_android_fontWeight = 5119;
    @StyleableRes public static final int FontFamilyFont_android_ttcIndex = 5120;
    @StyleableRes public static final int FontFamilyFont_font = 5121;
    @StyleableRes public static final int FontFamilyFont_fontStyle = 5122;
    @StyleableRes public static final int FontFamilyFont_fontVariationSettings = 5123;
    @StyleableRes public static final int FontFamilyFont_fontWeight = 5124;
    @StyleableRes public static final int FontFamilyFont_ttcIndex = 5125;

    @StyleableRes public static final int ForegroundLinearLayout_android_foreground = 5126;
    @StyleableRes public static final int ForegroundLinearLayout_android_foregroundGravity = 5127;
    @StyleableRes public static final int ForegroundLinearLayout_foregroundInsidePadding = 5128;

    @StyleableRes public static final int GradientColor_android_centerColor = 5129;
    @StyleableRes public static final int GradientColor_android_centerX = 5130;
    @StyleableRes public static final int GradientColor_android_centerY = 5131;
    @StyleableRes public static final int GradientColor_android_endColor = 5132;
    @StyleableRes public static final int GradientColor_android_endX = 5133;
    @StyleableRes public static final int GradientColor_android_endY = 5134;
    @StyleableRes public static final int GradientColor_android_gradientRadius = 5135;
    @StyleableRes public static final int GradientColor_android_startColor = 5136;
    @StyleableRes public static final int GradientColor_android_startX = 5137;
    @StyleableRes public static final int GradientColor_android_startY = 5138;
    @StyleableRes public static final int GradientColor_android_tileMode = 5139;
    @StyleableRes public static final int GradientColor_android_type = 5140;

    @StyleableRes public static final int GradientColorItem_android_color = 5141;
    @StyleableRes public static final int GradientColorItem_android_offset = 5142;

    @StyleableRes public static final int Insets_paddingBottomSystemWindowInsets = 5143;
    @StyleableRes public static final int Insets_paddingLeftSystemWindowInsets = 5144;
    @StyleableRes public static final int Insets_paddingRightSystemWindowInsets = 5145;

    @StyleableRes public static final int LinearConstraintLayout_android_orientation = 5146;

    @StyleableRes public static final int LinearLayoutCompat_android_baselineAligned = 5147;
    @StyleableRes public static final int LinearLayoutCompat_android_baselineAlignedChildIndex = 5148;
    @StyleableRes public static final int LinearLayoutCompat_android_gravity = 5149;
    @StyleableRes public static final int LinearLayoutCompat_android_orientation = 5150;
    @StyleableRes public static final int LinearLayoutCompat_android_weightSum = 5151;
    @StyleableRes public static final int LinearLayoutCompat_divider = 5152;
    @StyleableRes public static final int LinearLayoutCompat_dividerPadding = 5153;
    @StyleableRes public static final int LinearLayoutCompat_measureWithLargestChild = 5154;
    @StyleableRes public static final int LinearLayoutCompat_showDividers = 5155;

    @StyleableRes public static final int LinearLayoutCompat_Layout_android_layout_gravity = 5156;
    @StyleableRes public static final int LinearLayoutCompat_Layout_android_layout_height = 5157;
    @StyleableRes public static final int LinearLayoutCompat_Layout_android_layout_weight = 5158;
    @StyleableRes public static final int LinearLayoutCompat_Layout_android_layout_width = 5159;

    @StyleableRes public static final int ListPopupWindow_android_dropDownHorizontalOffset = 5160;
    @StyleableRes public static final int ListPopupWindow_android_dropDownVerticalOffset = 5161;

    @StyleableRes public static final int MaterialAlertDialog_backgroundInsetBottom = 5162;
    @StyleableRes public static final int MaterialAlertDialog_backgroundInsetEnd = 5163;
    @StyleableRes public static final int MaterialAlertDialog_backgroundInsetStart = 5164;
    @StyleableRes public static final int MaterialAlertDialog_backgroundInsetTop = 5165;

    @StyleableRes public static final int MaterialAlertDialogTheme_materialAlertDialogBodyTextStyle = 5166;
    @StyleableRes public static final int MaterialAlertDialogTheme_materialAlertDialogTheme = 5167;
    @StyleableRes public static final int MaterialAlertDialogTheme_materialAlertDialogTitleIconStyle = 5168;
    @StyleableRes public static final int MaterialAlertDialogTheme_materialAlertDialogTitlePanelStyle = 5169;
    @StyleableRes public static final int MaterialAlertDialogTheme_materialAlertDialogTitleTextStyle = 5170;

    @StyleableRes public static final int MaterialAutoCompleteTextView_android_inputType = 5171;

    @StyleableRes public static final int MaterialButton_android_background = 5172;
    @StyleableRes public static final int MaterialButton_android_checkable = 5173;
    @StyleableRes public static final int MaterialButton_android_insetBottom = 5174;
    @StyleableRes public static final int MaterialButton_android_insetLeft = 5175;
    @StyleableRes public static final int MaterialButton_android_insetRight = 5176;
    @StyleableRes public static final int MaterialButton_android_insetTop = 5177;
    @StyleableRes public static final int MaterialButton_backgroundTint = 5178;
    @StyleableRes public static final int MaterialButton_backgroundTintMode = 5179;
    @StyleableRes public static final int MaterialButton_cornerRadius = 5180;
    @StyleableRes public static final int MaterialButton_elevation = 5181;
    @StyleableRes public static final int MaterialButton_icon = 5182;
    @StyleableRes public static final int MaterialButton_iconGravity = 5183;
    @StyleableRes public static final int MaterialButton_iconPadding = 5184;
    @StyleableRes public static final int MaterialButton_iconSize = 5185;
    @StyleableRes public static final int MaterialButton_iconTint = 5186;
    @StyleableRes public static final int MaterialButton_iconTintMode = 5187;
    @StyleableRes public static final int MaterialButton_rippleColor = 5188;
    @StyleableRes public static final int MaterialButton_shapeAppearance = 5189;
    @StyleableRes public static final int MaterialButton_shapeAppearanceOverlay = 5190;
    @StyleableRes public static final int MaterialButton_strokeColor = 5191;
    @StyleableRes public static final int MaterialButton_strokeWidth = 5192;

    @StyleableRes public static final int MaterialButtonToggleGroup_checkedButton = 5193;
    @StyleableRes public static final int MaterialButtonToggleGroup_selectionRequired = 5194;
    @StyleableRes public static final int MaterialButtonToggleGroup_singleSelection = 5195;

    @StyleableRes public static final int MaterialCalendar_android_windowFullscreen = 5196;
    @StyleableRes public static final int MaterialCalendar_dayInvalidStyle = 5197;
    @StyleableRes public static final int MaterialCalendar_daySelectedStyle = 5198;
    @StyleableRes public static final int MaterialCalendar_dayStyle = 5199;
    @StyleableRes public static final int MaterialCalendar_dayTodayStyle = 5200;
    @StyleableRes public static final int MaterialCalendar_rangeFillColor = 5201;
    @StyleableRes public static final int MaterialCalendar_yearSelectedStyle = 5202;
    @StyleableRes public static final int MaterialCalendar_yearStyle = 5203;
    @StyleableRes public static final int MaterialCalendar_yearTodayStyle = 5204;

    @StyleableRes public static final int MaterialCalendarItem_android_insetBottom = 5205;
    @StyleableRes public static final int MaterialCalendarItem_android_insetLeft = 5206;
    @StyleableRes public static final int MaterialCalendarItem_android_insetRight = 5207;
    @StyleableRes public static final int MaterialCalendarItem_android_insetTop = 5208;
    @StyleableRes public static final int MaterialCalendarItem_itemFillColor = 5209;
    @StyleableRes public static final int MaterialCalendarItem_itemShapeAppearance = 5210;
    @StyleableRes public static final int MaterialCalendarItem_itemShapeAppearanceOverlay = 5211;
    @StyleableRes public static final int MaterialCalendarItem_itemStrokeColor = 5212;
    @StyleableRes public static final int MaterialCalendarItem_itemStrokeWidth = 5213;
    @StyleableRes public static final int MaterialCalendarItem_itemTextColor = 5214;

    @StyleableRes public static final int MaterialCardView_android_checkable = 5215;
    @StyleableRes public static final int MaterialCardView_cardForegroundColor = 5216;
    @StyleableRes public static final int MaterialCardView_checkedIcon = 5217;
    @StyleableRes public static final int MaterialCardView_checkedIconTint = 5218;
    @StyleableRes public static final int MaterialCardView_rippleColor = 5219;
    @StyleableRes public static final int MaterialCardView_shapeAppearance = 5220;
    @StyleableRes public static final int MaterialCardView_shapeAppearanceOverlay = 5221;
    @StyleableRes public static final int MaterialCardView_state_dragged = 5222;
    @StyleableRes public static final int MaterialCardView_strokeColor = 5223;
    @StyleableRes public static final int MaterialCardView_strokeWidth = 5224;

    @StyleableRes public static final int MaterialCheckBox_buttonTint = 5225;
    @StyleableRes public static final int MaterialCheckBox_useMaterialThemeColors = 5226;

    @StyleableRes public static final int MaterialRadioButton_buttonTint = 5227;
    @StyleableRes public static final int MaterialRadioButton_useMaterialThemeColors = 5228;

    @StyleableRes public static final int MaterialShape_shapeAppearance = 5229;
    @StyleableRes public static final int MaterialShape_shapeAppearanceOverlay = 5230;

    @StyleableRes public static final int MaterialTextAppearance_android_lineHeight = 5231;
    @StyleableRes public static final int MaterialTextAppearance_lineHeight = 5232;

    @StyleableRes public static final int MaterialTextView_android_lineHeight = 5233;
    @StyleableRes public static final int MaterialTextView_android_textAppearance = 5234;
    @StyleableRes public static final int MaterialTextView_lineHeight = 5235;

    @StyleableRes public static final int MenuGroup_android_checkableBehavior = 5236;
    @StyleableRes public static final int MenuGroup_android_enabled = 5237;
    @StyleableRes public static final int MenuGroup_android_id = 5238;
    @StyleableRes public static final int MenuGroup_android_menuCategory = 5239;
    @StyleableRes public static final int MenuGroup_android_orderInCategory = 5240;
    @StyleableRes public static final int MenuGroup_android_visible = 5241;

    @StyleableRes
    public static final int MenuItem_actionLayout = 5242;
    @StyleableRes
    public static final int MenuItem_actionProviderClass = 5243;
    @StyleableRes
    public static final int MenuItem_actionViewClass = 5244;
    @StyleableRes
    public static final int MenuItem_alphabeticModifiers = 5245;
    @StyleableRes
    public static final int MenuItem_android_alphabeticShortcut = 5246;
    @StyleableRes
    public static final int MenuItem_android_checkable = 5247;
    @StyleableRes
    public static final int MenuItem_android_checked = 5248;
    @StyleableRes
    public static final int MenuItem_android_enabled = 5249;
    /**
     * MenuItem_android_icon is the highest value in the class, 5250. A field appended after it
     * would take 5251 to keep the sequence unbroken.
     */
    @StyleableRes
    public static final int MenuItem_android_icon = 5250;
  }
}
