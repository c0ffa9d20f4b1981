package com.briretix.plasoliveclassandroidsdk;
import androidx.annotation.StyleableRes;

/**
 * Holds resource identifiers as compile-time constants. Because every field is a static final int
 * initialised with a literal, the value is inlined into each class that reads it. After any value
 * here changes, those classes must be recompiled or they keep the old number. Being constant
 * expressions, these fields can also be used as annotation arguments and as switch case labels.
 */
public final class R2 {
  /**
   * Each constant is named after a group, then an underscore, then an attribute name. Groups are
   * in alphabetical order and the values rise by one from the first field to the last. This file
   * gives no group its own range starting at zero.
   */
  public static final class styleable {
    @StyleableRes
    public static final int Badge_verticalOffset = 4771;

    @StyleableRes
    public static final int BottomAppBar_backgroundTint = 4772;

    @StyleableRes
    public static final int BottomAppBar_elevation = 4773;

    @StyleableRes
    public static final int BottomAppBar_fabAlignmentMode = 4774;

    @StyleableRes
    public static final int BottomAppBar_fabAnimationMode = 4775;

    @StyleableRes
    public static final int BottomAppBar_fabCradleMargin = 4776;

    @StyleableRes
    public static final int BottomAppBar_fabCradleRoundedCornerRadius = 4777;

    @StyleableRes
    public static final int BottomAppBar_fabCradleVerticalOffset = 4778;

    @StyleableRes
    public static final int BottomAppBar_hideOnScroll = 4779;

    @StyleableRes
    public static final int BottomAppBar_paddingBottomSystemWindowInsets = 4780;

    @StyleableRes
    public static final int BottomAppBar_paddingLeftSystemWindowInsets = 4781;

    @StyleableRes
    public static final int BottomAppBar_paddingRightSystemWindowInsets = 4782;

    @StyleableRes
    public static final int BottomNavigationView_backgroundTint = 4783;

    @StyleableRes
    public static final int BottomNavigationView_elevation = 4784;

    @StyleableRes
    public static final int BottomNavigationView_itemBackground = 4785;

    @StyleableRes
    public static final int BottomNavigationView_itemHorizontalTranslationEnabled = 4786;

    @StyleableRes
    public static final int BottomNavigationView_itemIconSize = 4787;

    @StyleableRes
    public static final int BottomNavigationView_itemIconTint = 4788;

    @StyleableRes
    public static final int BottomNavigationView_itemRippleColor = 4789;

    @StyleableRes
    public static final int BottomNavigationView_itemTextAppearanceActive = 4790;

    @StyleableRes
    public static final int BottomNavigationView_itemTextAppearanceInactive = 4791;

    @StyleableRes
    public static final int BottomNavigationView_itemTextColor = 4792;

    @StyleableRes
    public static final int BottomNavigationView_labelVisibilityMode = 4793;

    @StyleableRes
    public static final int BottomNavigationView_menu = 4794;

    /**
     * The "android_" infix marks a platform attribute inside a library group. It is a separate
     * constant from any unprefixed attribute of the same base name, as with
     * CardView_android_minHeight and Chip_chipMinHeight.
     */
    @StyleableRes
    public static final int BottomSheetBehavior_Layout_android_elevation = 4795;

    @StyleableRes
    public static final int BottomSheetBehavior_Layout_backgroundTint = 4796;

    @StyleableRes
    public static final int BottomSheetBehavior_Layout_behavior_draggable = 4797;

    @StyleableRes
    public static final int BottomSheetBehavior_Layout_behavior_expandedOffset = 4798;

    @StyleableRes
    public static final int BottomSheetBehavior_Layout_behavior_fitToContents = 4799;

    @StyleableRes
    public static final int BottomSheetBehavior_Layout_behavior_halfExpandedRatio = 4800;

    @StyleableRes
    public static final int BottomSheetBehavior_Layout_behavior_hideable = 4801;

    @StyleableRes
    public static final int BottomSheetBehavior_Layout_behavior_peekHeight = 4802;

    @StyleableRes
    public static final int BottomSheetBehavior_Layout_behavior_saveFlags = 4803;

    @StyleableRes
    public static final int BottomSheetBehavior_Layout_behavior_skipCollapsed = 4804;

    @StyleableRes
    public static final int BottomSheetBehavior_Layout_gestureInsetBottomIgnored = 4805;

    @StyleableRes
    public static final int BottomSheetBehavior_Layout_shapeAppearance = 4806;

    @StyleableRes
    public static final int BottomSheetBehavior_Layout_shapeAppearanceOverlay = 4807;

    @StyleableRes
    public static final int BubbleLayout_background_color = 4808;

    @StyleableRes
    public static final int BubbleLayout_direction = 4809;

    @StyleableRes
    public static final int BubbleLayout_offset = 4810;

    @StyleableRes
    public static final int BubbleLayout_radius11 = 4811;

    @StyleableRes
    public static final int BubbleLayout_shadow_color = 4812;

    @StyleableRes
    public static final int BubbleLayout_shadow_size = 4813;

    @StyleableRes
    public static final int ButtonBarLayout_allowStacking = 4814;

    @StyleableRes
    public static final int CardView_android_minHeight = 4815;

    @StyleableRes
    public static final int CardView_android_minWidth = 4816;

    @StyleableRes
    public static final int CardView_cardBackgroundColor = 4817;

    @StyleableRes
    public static final int CardView_cardCornerRadius = 4818;

    @StyleableRes
    public static final int CardView_cardElevation = 4819;

    @StyleableRes
    public static final int CardView_cardMaxElevation = 4820;

    @StyleableRes
    public static final int CardView_cardPreventCornerOverlap = 4821;

    @StyleableRes
    public static final int CardView_cardUseCompatPadding = 4822;

    @StyleableRes
    public static final int CardView_contentPadding = 4823;

    @StyleableRes
    public static final int CardView_contentPaddingBottom = 4824;

    @StyleableRes
    public static final int CardView_contentPaddingLeft = 4825;

    @StyleableRes
    public static final int CardView_contentPaddingRight = 4826;

    @StyleableRes
    public static final int CardView_contentPaddingTop = 4827;

    @StyleableRes
    public static final int Chip_android_checkable = 4828;

    @StyleableRes
    public static final int Chip_android_ellipsize = 4829;

    @StyleableRes
    public static final int Chip_android_maxWidth = 4830;

    @StyleableRes
    public static final int Chip_android_text = 4831;

    @StyleableRes
    public static final int Chip_android_textAppearance = 4832;

    @StyleableRes
    public static final int Chip_android_textColor = 4833;

    @StyleableRes
    public static final int Chip_checkedIcon = 4834;

    @StyleableRes
    public static final int Chip_checkedIconEnabled = 4835;

    @StyleableRes
    public static final int Chip_checkedIconTint = 4836;

    @StyleableRes
    public static final int Chip_checkedIconVisible = 4837;

    @StyleableRes
    public static final int Chip_chipBackgroundColor = 4838;

    @StyleableRes
    public static final int Chip_chipCornerRadius = 4839;

    @StyleableRes
    public static final int Chip_chipEndPadding = 4840;

    @StyleableRes
    public static final int Chip_chipIcon = 4841;

    @StyleableRes
    public static final int Chip_chipIconEnabled = 4842;

    @StyleableRes
    public static final int Chip_chipIconSize = 4843;

    @StyleableRes
    public static final int Chip_chipIconTint = 4844;

    @StyleableRes
    public static final int Chip_chipIconVisible = 4845;

    @StyleableRes
    public static final int Chip_chipMinHeight = 4846;

    @StyleableRes
    public static final int Chip_chipMinTouchTargetSize = 4847;

    @StyleableRes
    public static final int Chip_chipStartPadding = 4848;

    @StyleableRes
    public static final int Chip_chipStrokeColor = 4849;

    @StyleableRes
    public static final int Chip_chipStrokeWidth = 4850;

    @StyleableRes
    public static final int Chip_chipSurfaceColor = 4851;

    @StyleableRes
    public static final int Chip_closeIcon = 4852;

    @StyleableRes
    public static final int Chip_closeIconEnabled = 4853;

    @StyleableRes
    public static final int Chip_closeIconEndPadding = 4854;

    @StyleableRes
    public static final int Chip_closeIconSize = 4855;

    @StyleableRes
    public static final int Chip_closeIconStartPadding = 4856;

    @StyleableRes
    public static final int Chip_closeIconTint = 4857;

    @StyleableRes
    public static final int Chip_closeIconVisible = 4858;

    @StyleableRes
    public static final int Chip_ensureMinTouchTargetSize = 4859;

    @StyleableRes
    public static final int Chip_hideMotionSpec = 4860;

    @StyleableRes
    public static final int Chip_iconEndPadding = 4861;

    @StyleableRes
    public static final int Chip_iconStartPadding = 4862;

    @StyleableRes
    public static final int Chip_rippleColor = 4863;

    @StyleableRes
    public static final int Chip_shapeAppearance = 4864;

    @StyleableRes
    public static final int Chip_shapeAppearanceOverlay = 4865;

    @StyleableRes
    public static final int Chip_showMotionSpec = 4866;

    @StyleableRes
    public static final int Chip_textEndPadding = 4867;

    @StyleableRes
    public static final int Chip_textStartPadding = 4868;

    @StyleableRes
    public static final int ChipGroup_checkedChip = 4869;

    @StyleableRes
    public static final int ChipGroup_chipSpacing = 4870;

    @StyleableRes
    public static final int ChipGroup_chipSpacingHorizontal = 4871;

    @StyleableRes
    public static final int ChipGroup_chipSpacingVertical = 4872;

    @StyleableRes
    public static final int ChipGroup_selectionRequired = 4873;

    @StyleableRes
    public static final int ChipGroup_singleLine = 4874;

    @StyleableRes
    public static final int ChipGroup_singleSelection = 4875;

    @StyleableRes
    public static final int CircleImage_border_color = 4876;

    @StyleableRes
    public static final int CircleImage_border_width = 4877;

    @StyleableRes
    public static final int CollapsingToolbarLayout_collapsedTitleGravity = 4878;

    @StyleableRes
    public static final int CollapsingToolbarLayout_collapsedTitleTextAppearance = 4879;

    @StyleableRes
    public static final int CollapsingToolbarLayout_contentScrim = 4880;

    @StyleableRes
    public static final int CollapsingToolbarLayout_expandedTitleGravity = 4881;

    @StyleableRes
    public static final int CollapsingToolbarLayout_expandedTitleMargin = 4882;

    @StyleableRes
    public static final int CollapsingToolbarLayout_expandedTitleMarginBottom = 4883;

    @StyleableRes
    public static final int CollapsingToolbarLayout_expandedTitleMarginEnd = 4884;

    @StyleableRes
    public static final int CollapsingToolbarLayout_expandedTitleMarginStart = 4885;

    @StyleableRes
    public static final int CollapsingToolbarLayout_expandedTitleMarginTop = 4886;

    @StyleableRes
    public static final int CollapsingToolbarLayout_expandedTitleTextAppearance = 4887;

    @StyleableRes
    public static final int CollapsingToolbarLayout_maxLines = 4888;

    @StyleableRes
    public static final int CollapsingToolbarLayout_scrimAnimationDuration = 4889;

    @StyleableRes
    public static final int CollapsingToolbarLayout_scrimVisibleHeightTrigger = 4890;

    @StyleableRes
    public static final int CollapsingToolbarLayout_statusBarScrim = 4891;

    @StyleableRes
    public static final int CollapsingToolbarLayout_title = 4892;

    @StyleableRes
    public static final int CollapsingToolbarLayout_titleEnabled = 4893;

    @StyleableRes
    public static final int CollapsingToolbarLayout_toolbarId = 4894;

    @StyleableRes
    public static final int CollapsingToolbarLayout_Layout_layout_collapseMode = 4895;

    @StyleableRes
    public static final int CollapsingToolbarLayout_Layout_layout_collapseParallaxMultiplier = 4896;

    /**
     * ColorStateListItem has both alpha and android_alpha, which are two distinct constants with
     * different values. Reading one in place of the other picks a different attribute.
     */
    @StyleableRes
    public static final int ColorStateListItem_alpha = 4897;

    @StyleableRes
    public static final int ColorStateListItem_android_alpha = 4898;

    @StyleableRes
    public static final int ColorStateListItem_android_color = 4899;

    @StyleableRes
    public static final int CompoundButton_android_button = 4900;

    @StyleableRes
    public static final int CompoundButton_buttonCompat = 4901;

    @StyleableRes
    public static final int CompoundButton_buttonTint = 4902;

    @StyleableRes
    public static final int CompoundButton_buttonTintMode = 4903;

    /**
     * Names with a "_Layout_" segment belong to a separate group from the bare ConstraintLayout
     * prefix used further down. Their values still share the single ascending sequence of this
     * file.
     */
    @StyleableRes
    public static final int ConstraintLayout_Layout_android_maxHeight = 4904;

    @StyleableRes
    public static final int ConstraintLayout_Layout_android_maxWidth = 4905;

    @StyleableRes
    public static final int ConstraintLayout_Layout_android_minHeight = 4906;

    @StyleableRes
    public static final int ConstraintLayout_Layout_android_minWidth = 4907;

    @StyleableRes
    public static final int ConstraintLayout_Layout_android_orientation = 4908;

    @StyleableRes
    public static final int ConstraintLayout_Layout_barrierAllowsGoneWidgets = 4909;

    @StyleableRes
    public static final int ConstraintLayout_Layout_barrierDirection = 4910;

    @StyleableRes
    public static final int ConstraintLayout_Layout_chainUseRtl = 4911;

    @StyleableRes
    public static final int ConstraintLayout_Layout_constraintSet = 4912;

    @StyleableRes
    public static final int ConstraintLayout_Layout_constraint_referenced_ids = 4913;

    @StyleableRes
    public static final int ConstraintLayout_Layout_layout_constrainedHeight = 4914;

    @StyleableRes
    public static final int ConstraintLayout_Layout_layout_constrainedWidth = 4915;

    @StyleableRes
    public static final int ConstraintLayout_Layout_layout_constraintBaseline_creator = 4916;

    @StyleableRes
    public static final int ConstraintLayout_Layout_layout_constraintBaseline_toBaselineOf = 4917;

    @StyleableRes
    public static final int ConstraintLayout_Layout_layout_constraintBottom_creator = 4918;

    @StyleableRes
    public static final int ConstraintLayout_Layout_layout_constraintBottom_toBottomOf = 4919;

    @StyleableRes
    public static final int ConstraintLayout_Layout_layout_constraintBottom_toTopOf = 4920;

    @StyleableRes
    public static final int ConstraintLayout_Layout_layout_constraintCircle = 4921;

    @StyleableRes
    public static final int ConstraintLayout_Layout_layout_constraintCircleAngle = 4922;

    @StyleableRes
    public static final int ConstraintLayout_Layout_layout_constraintCircleRadius = 4923;

    @StyleableRes
    public static final int ConstraintLayout_Layout_layout_constraintDimensionRatio = 4924;

    @StyleableRes
    public static final int ConstraintLayout_Layout_layout_constraintEnd_toEndOf = 4925;

    @StyleableRes
    public static final int ConstraintLayout_Layout_layout_constraintEnd_toStartOf = 4926;

    @StyleableRes
    public static final int ConstraintLayout_Layout_layout_constraintGuide_begin = 4927;

    @StyleableRes
    public static final int ConstraintLayout_Layout_layout_constraintGuide_end = 4928;

    @StyleableRes
    public static final int ConstraintLayout_Layout_layout_constraintGuide_percent = 4929;

    @StyleableRes
    public static final int ConstraintLayout_Layout_layout_constraintHeight_default = 4930;

    @StyleableRes
    public static final int ConstraintLayout_Layout_layout_constraintHeight_max = 4931;

    @StyleableRes
    public static final int ConstraintLayout_Layout_layout_constraintHeight_min = 4932;

    @StyleableRes
    public static final int ConstraintLayout_Layout_layout_constraintHeight_percent = 4933;

    @StyleableRes
    public static final int ConstraintLayout_Layout_layout_constraintHorizontal_bias = 4934;

    @StyleableRes
    public static final int ConstraintLayout_Layout_layout_constraintHorizontal_chainStyle = 4935;

    @StyleableRes
    public static final int ConstraintLayout_Layout_layout_constraintHorizontal_weight = 4936;

    @StyleableRes
    public static final int ConstraintLayout_Layout_layout_constraintLeft_creator = 4937;

    @StyleableRes
    public static final int ConstraintLayout_Layout_layout_constraintLeft_toLeftOf = 4938;

    @StyleableRes
    public static final int ConstraintLayout_Layout_layout_constraintLeft_toRightOf = 4939;

    @StyleableRes
    public static final int ConstraintLayout_Layout_layout_constraintRight_creator = 4940;

    @StyleableRes
    public static final int ConstraintLayout_Layout_layout_constraintRight_toLeftOf = 4941;

    @StyleableRes
    public static final int ConstraintLayout_Layout_layout_constraintRight_toRightOf = 4942;

    @StyleableRes
    public static final int ConstraintLayout_Layout_layout_constraintStart_toEndOf = 4943;

    @StyleableRes
    public static final int ConstraintLayout_Layout_layout_constraintStart_toStartOf = 4944;

    @StyleableRes
    public static final int ConstraintLayout_Layout_layout_constraintTop_creator = 4945;

    @StyleableRes
    public static final int ConstraintLayout_Layout_layout_constraintTop_toBottomOf = 4946;

    @StyleableRes
    public static final int ConstraintLayout_Layout_layout_constraintTop_toTopOf = 4947;

    @StyleableRes
    public static final int ConstraintLayout_Layout_layout_constraintVertical_bias = 4948;

    @StyleableRes
    public static final int ConstraintLayout_Layout_layout_constraintVertical_chainStyle = 4949;

    @StyleableRes
    public static final int ConstraintLayout_Layout_layout_constraintVertical_weight = 4950;

    @StyleableRes
    public static final int ConstraintLayout_Layout_layout_constraintWidth_default = 4951;

    @StyleableRes
    public static final int ConstraintLayout_Layout_layout_constraintWidth_max = 4952;

    @StyleableRes
    public static final int ConstraintLayout_Layout_layout_constraintWidth_min = 4953;

    @StyleableRes
    public static final int ConstraintLayout_Layout_layout_constraintWidth_percent = 4954;

    @StyleableRes
    public static final int ConstraintLayout_Layout_layout_editor_absoluteX = 4955;

    @StyleableRes
    public static final int ConstraintLayout_Layout_layout_editor_absoluteY = 4956;

    @StyleableRes
    public static final int ConstraintLayout_Layout_layout_goneMarginBottom = 4957;

    @StyleableRes
    public static final int ConstraintLayout_Layout_layout_goneMarginEnd = 4958;

    @StyleableRes
    public static final int ConstraintLayout_Layout_layout_goneMarginLeft = 4959;

    @StyleableRes
    public static final int ConstraintLayout_Layout_layout_goneMarginRight = 4960;

    @StyleableRes
    public static final int ConstraintLayout_Layout_layout_goneMarginStart = 4961;

    @StyleableRes
    public static final int ConstraintLayout_Layout_layout_goneMarginTop = 4962;

    @StyleableRes
    public static final int ConstraintLayout_Layout_layout_optimizationLevel = 4963;

    /**
     * These two constants carry the ConstraintLayout prefix but follow the _Layout_ block rather
     * than sitting before it. Both still fit the single ascending sequence.
     */
    @StyleableRes
    public static final int ConstraintLayout_placeholder_content = 4964;

    @StyleableRes
    public static final int ConstraintLayout_placeholder_emptyVisibility = 4965;

    @StyleableRes
    public static final int ConstraintSet_android_alpha = 4966;

    @StyleableRes
    public static final int ConstraintSet_android_elevation = 4967;

    @StyleableRes
    public static final int ConstraintSet_android_id = 4968;

    @StyleableRes
    public static final int ConstraintSet_android_layout_height = 4969;

    @StyleableRes
    public static final int ConstraintSet_android_layout_marginBottom = 4970;

    @StyleableRes
    public static final int ConstraintSet_android_layout_marginEnd = 4971;

    @StyleableRes
    public static final int ConstraintSet_android_layout_marginLeft = 4972;

    @StyleableRes
    public static final int ConstraintSet_android_layout_marginRight = 4973;

    @StyleableRes
    public static final int ConstraintSet_android_layout_marginStart = 4974;

    @StyleableRes
    public static final int ConstraintSet_android_layout_marginTop = 4975;

    @StyleableRes
    public static final int ConstraintSet_android_layout_width = 4976;

    @StyleableRes
    public static final int ConstraintSet_android_maxHeight = 4977;

    @StyleableRes
    public static final int ConstraintSet_android_maxWidth = 4978;

    @StyleableRes
    public static final int ConstraintSet_android_minHeight = 4979;

    @StyleableRes
    public static final int ConstraintSet_android_minWidth = 4980;

    @StyleableRes
    public static final int ConstraintSet_android_orientation = 4981;

    @StyleableRes
    public static final int ConstraintSet_android_rotation = 4982;

    @StyleableRes
    public static final int ConstraintSet_android_rotationX = 4983;

    @StyleableRes
    public static final int ConstraintSet_android_rotationY = 4984;

    @StyleableRes
    public static final int ConstraintSet_android_scaleX = 4985;

    @StyleableRes
    public static final int ConstraintSet_android_scaleY = 4986;

    @StyleableRes
    public static final int ConstraintSet_android_transformPivotX = 4987;

    @StyleableRes
    public static final int ConstraintSet_android_transformPivotY = 4988;

    @StyleableRes
    public static final int ConstraintSet_android_translationX = 4989;

    @StyleableRes
    public static final int ConstraintSet_android_translationY = 4990;

    @StyleableRes
    public static final int ConstraintSet_android_translationZ = 4991;

    @StyleableRes
    public static final int ConstraintSet_android_visibility = 4992;

    @StyleableRes
    public static final int ConstraintSet_barrierAllowsGoneWidgets = 4993;

    @StyleableRes
    public static final int ConstraintSet_barrierDirection = 4994;

    @StyleableRes
    public static final int ConstraintSet_chainUseRtl = 4995;

    @StyleableRes
    public static final int ConstraintSet_constraint_referenced_ids = 4996;

    @StyleableRes
    public static final int ConstraintSet_layout_constrainedHeight = 4997;

    @StyleableRes
    public static final int ConstraintSet_layout_constrainedWidth = 4998;

    @StyleableRes
    public static final int ConstraintSet_layout_constraintBaseline_creator = 4999;

    /**
     * Values continue past 5000 with no gap. Any code that assumes a fixed width or upper bound
     * for these numbers must allow for this.
     */
    @StyleableRes
    public static final int ConstraintSet_layout_constraintBaseline_toBaselineOf = 5000;

    @StyleableRes
    public static final int ConstraintSet_layout_constraintBottom_creator = 5001;

    @StyleableRes
    public static final int ConstraintSet_layout_constraintBottom_toBottomOf = 5002;

    @StyleableRes
    public static final int ConstraintSet_layout_constraintBottom_toTopOf = 5003;

    @StyleableRes
    public static final int ConstraintSet_layout_constraintCircle = 5004;

    @StyleableRes
    public static final int ConstraintSet_layout_constraintCircleAngle = 5005;

    /**
     * This is the highest value in the class. Two constants with equal values would break any
     * switch statement that uses both as case labels, so a new entry needs a number not already
     * used here.
     */
    @StyleableRes
    public static final int ConstraintSet_layout_constraintCircleRadius = 5006;
  }
}
