/*
 * Holds Android resource identifiers as compile-time int constants, sorted into nested classes by
 * resource kind: styleable, style, plurals, string, id and drawable. The classes have no methods
 * and no state that changes. Each field is static final with a literal value, so Java accepts it
 * wherever a constant expression is required, such as an annotation argument or a switch case
 * label. The androidx.annotation marker on each field lets lint check that the value is passed to
 * a parameter of the matching resource kind. The shown values fall in separate ranges: drawable
 * 1581 to 2087, id 2655 to 3202, plurals 3427, string 3531 to 3799, style 3800 to 4160 and
 * styleable 4771 to 5609. As a result, no number is held by fields in two different classes.
 */
package com.briretix.plasoliveclassandroidsdk;

import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;
import androidx.annotation.PluralsRes;
import androidx.annotation.StringRes;
import androidx.annotation.StyleRes;
import androidx.annotation.StyleableRes;

/**
 * R2 is final and declares no constructor, so Java gives it a public no-argument one. Every member
 * is a static nested class, so nothing is ever read through an instance. Because each field below
 * is a static final int set from a literal, Java copies the number into every class that uses it
 * when that class is compiled. If a value here changes, code compiled against the old number keeps
 * the old number until it is compiled again.
 */
public final class R2 {
  public static final class styleable {
    /**
     * The only Badge field, and the lowest styleable value; the BottomAppBar group starts one
     * above it, at 4772.
     */
    @StyleableRes
    public static final int Badge_verticalOffset = 4771;

    /**
     * The eleven BottomAppBar fields take 4772 through 4782. Their last three names end in
     * SystemWindowInsets, and the same three attribute names come back under Insets at 5143 to
     * 5145. The group prefix keeps each pair as two separate fields with two separate numbers.
     */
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

    /**
     * BottomNavigationView takes twelve values, 4783 through 4794. Its backgroundTint, 4783, and
     * BottomAppBar_backgroundTint, 4772, name the same attribute but hold different numbers, so
     * the value for one group cannot stand in for the other.
     */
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
     * BottomSheetBehavior_Layout takes thirteen values, 4795 through 4807. The one android_ name
     * in the group comes first, and the rest follow in name order, each one above the field before
     * it.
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

    /**
     * The six BubbleLayout fields take 4808 through 4813. BubbleLayout_radius11 is simply the
     * fourth of them, 4808 + 3 = 4811; the digits in its name play no part in its value.
     */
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

    /**
     * A group of one field, placed between BubbleLayout's last value, 4813, and CardView's first,
     * 4815, so the climb by one is unbroken across the three groups.
     */
    @StyleableRes
    public static final int ButtonBarLayout_allowStacking = 4814;

    /**
     * The thirteen CardView attribute fields take 4815 through 4827. The style class also has a
     * field named CardView, holding 4029. R2.styleable.CardView_* and R2.style.CardView sit in
     * different nested classes, so neither the names nor the numbers collide.
     */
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

    /**
     * The Chip group is the largest so far, forty-one fields from 4828 through 4868. The six
     * android_ names come first, at 4828 to 4833, and the other names follow. Chip_hideMotionSpec
     * (4860) and Chip_showMotionSpec (4866) are paired by name but are six apart in value.
     */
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

    /**
     * ChipGroup takes seven values, 4869 through 4875. ChipGroup_selectionRequired, 4873, and
     * MaterialButtonToggleGroup_selectionRequired, 5194, are separate fields with separate
     * numbers, though they carry the same attribute name.
     */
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

    /**
     * The two CircleImage fields take 4876 and 4877 and close the gap between ChipGroup and
     * CollapsingToolbarLayout.
     */
    @StyleableRes
    public static final int CircleImage_border_color = 4876;

    @StyleableRes
    public static final int CircleImage_border_width = 4877;

    /**
     * CollapsingToolbarLayout takes seventeen values, 4878 through 4894. The general
     * expandedTitleMargin, 4882, and its four side-specific fields, 4883 to 4886, each hold their
     * own number; none of them is derived from another.
     */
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

    /**
     * The extra Layout segment makes CollapsingToolbarLayout_Layout a group of its own, with two
     * fields at 4895 and 4896, directly after the 4894 that ends CollapsingToolbarLayout.
     */
    @StyleableRes
    public static final int CollapsingToolbarLayout_Layout_layout_collapseMode = 4895;

    @StyleableRes
    public static final int CollapsingToolbarLayout_Layout_layout_collapseParallaxMultiplier = 4896;

    /**
     * ColorStateListItem holds alpha at 4897 and android_alpha at 4898. These are two fields one
     * value apart, so the one with the android_ prefix is not an alias of the other.
     */
    @StyleableRes
    public static final int ColorStateListItem_alpha = 4897;

    @StyleableRes
    public static final int ColorStateListItem_android_alpha = 4898;

    @StyleableRes
    public static final int ColorStateListItem_android_color = 4899;

    /**
     * CompoundButton takes four values, 4900 through 4903. Its buttonTint, 4902, differs from
     * MaterialCheckBox_buttonTint, 5225, and from MaterialRadioButton_buttonTint, 5227.
     */
    @StyleableRes
    public static final int CompoundButton_android_button = 4900;

    @StyleableRes
    public static final int CompoundButton_buttonCompat = 4901;

    @StyleableRes
    public static final int CompoundButton_buttonTint = 4902;

    @StyleableRes
    public static final int CompoundButton_buttonTintMode = 4903;

    /**
     * ConstraintLayout_Layout takes sixty values, 4904 through 4963. The five android_ names come
     * first, at 4904 to 4908. Position still gives the value: layout_constraintCircle is seventeen
     * fields after android_maxHeight and holds 4904 + 17 = 4921.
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
     * A separate two-field group, with content at 4964 and emptyVisibility at 4965, placed right
     * after ConstraintLayout_Layout's last value, 4963.
     */
    @StyleableRes
    public static final int ConstraintLayout_placeholder_content = 4964;

    @StyleableRes
    public static final int ConstraintLayout_placeholder_emptyVisibility = 4965;

    /**
     * ConstraintSet holds eighty values, 4966 through 5045. The first twenty-seven names start
     * with android_ and cover 4966 to 4992. After them come the barrier, chain and referenced-ids
     * names, and then the layout_ names.
     */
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

    /**
     * The ConstraintSet names match ConstraintLayout_Layout names, but the distance between the
     * two numbers is not fixed. Here 4993 - 4909 = 84, while for layout_constraintCircle it is
     * 5004 - 4921 = 83. A ConstraintSet value therefore cannot be derived by adding a constant to
     * its ConstraintLayout_Layout twin.
     */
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
     * This is the highest value in its block. Two constants with equal values would break any
     * switch statement that uses both as case labels, so a new entry needs a number not already
     * used here.
     */
    @StyleableRes
    public static final int ConstraintSet_layout_constraintCircleRadius = 5006;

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

    /**
     * editor_absoluteX and editor_absoluteY hold 5038 and 5039 here, and 4955 and 4956 under
     * ConstraintLayout_Layout. Both pairs are 83 apart.
     */
    @StyleableRes public static final int ConstraintSet_layout_editor_absoluteX = 5038;

    @StyleableRes public static final int ConstraintSet_layout_editor_absoluteY = 5039;

    @StyleableRes public static final int ConstraintSet_layout_goneMarginBottom = 5040;

    @StyleableRes public static final int ConstraintSet_layout_goneMarginEnd = 5041;

    @StyleableRes public static final int ConstraintSet_layout_goneMarginLeft = 5042;

    @StyleableRes public static final int ConstraintSet_layout_goneMarginRight = 5043;

    @StyleableRes public static final int ConstraintSet_layout_goneMarginStart = 5044;

    @StyleableRes public static final int ConstraintSet_layout_goneMarginTop = 5045;

    /**
     * CoordinatorLayout has two fields, 5046 and 5047. CoordinatorLayout_Layout follows with
     * seven, 5048 through 5054, and is a separate group because of its Layout segment.
     */
    @StyleableRes public static final int CoordinatorLayout_keylines = 5046;

    @StyleableRes public static final int CoordinatorLayout_statusBarBackground = 5047;

    @StyleableRes public static final int CoordinatorLayout_Layout_android_layout_gravity = 5048;

    @StyleableRes public static final int CoordinatorLayout_Layout_layout_anchor = 5049;

    @StyleableRes public static final int CoordinatorLayout_Layout_layout_anchorGravity = 5050;

    @StyleableRes public static final int CoordinatorLayout_Layout_layout_behavior = 5051;

    @StyleableRes public static final int CoordinatorLayout_Layout_layout_dodgeInsetEdges = 5052;

    @StyleableRes public static final int CoordinatorLayout_Layout_layout_insetEdge = 5053;

    @StyleableRes public static final int CoordinatorLayout_Layout_layout_keyline = 5054;

    /**
     * CropImageView takes eight values, 5055 through 5062. aspectRatioX and aspectRatioY are
     * adjacent, at 5055 and 5056, but they are two distinct identifiers.
     */
    @StyleableRes public static final int CropImageView_aspectRatioX = 5055;

    @StyleableRes public static final int CropImageView_aspectRatioY = 5056;

    @StyleableRes public static final int CropImageView_fixAspectRatio = 5057;

    @StyleableRes public static final int CropImageView_guidelines = 5058;

    @StyleableRes public static final int CropImageView_highlightColor = 5059;

    @StyleableRes public static final int CropImageView_imageResource = 5060;

    @StyleableRes public static final int CropImageView_showHandles = 5061;

    @StyleableRes public static final int CropImageView_showThirds = 5062;

    /**
     * DrawerArrowToggle takes eight values, 5063 through 5070, in name order, each one above the
     * previous.
     */
    @StyleableRes public static final int DrawerArrowToggle_arrowHeadLength = 5063;

    @StyleableRes public static final int DrawerArrowToggle_arrowShaftLength = 5064;

    @StyleableRes public static final int DrawerArrowToggle_barLength = 5065;

    @StyleableRes public static final int DrawerArrowToggle_color = 5066;

    @StyleableRes public static final int DrawerArrowToggle_drawableSize = 5067;

    @StyleableRes public static final int DrawerArrowToggle_gapBetweenBars = 5068;

    @StyleableRes public static final int DrawerArrowToggle_spinBars = 5069;

    @StyleableRes public static final int DrawerArrowToggle_thickness = 5070;

    /**
     * ExtendedFloatingActionButton has five fields, 5071 to 5075. Its Behavior_Layout group has
     * two more, 5076 and 5077. That autoHide value, 5076, is not the same as
     * FloatingActionButton_Behavior_Layout_behavior_autoHide, 5105.
     */
    @StyleableRes public static final int ExtendedFloatingActionButton_elevation = 5071;

    @StyleableRes public static final int ExtendedFloatingActionButton_extendMotionSpec = 5072;

    @StyleableRes public static final int ExtendedFloatingActionButton_hideMotionSpec = 5073;

    @StyleableRes public static final int ExtendedFloatingActionButton_showMotionSpec = 5074;

    @StyleableRes public static final int ExtendedFloatingActionButton_shrinkMotionSpec = 5075;

    @StyleableRes public static final int ExtendedFloatingActionButton_Behavior_Layout_behavior_autoHide = 5076;

    @StyleableRes public static final int ExtendedFloatingActionButton_Behavior_Layout_behavior_autoShrink = 5077;

    /**
     * FallingLayout takes ten values, 5078 through 5087. The names, anim_duration and rain_height
     * among them, are used as they stand.
     */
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
     * FloatingActionButton takes seventeen values, 5088 through 5104. Its single Behavior_Layout
     * field follows at 5105.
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

    /**
     * FlowLayout has three fields, 5106 to 5108. FlowLayout_Layout_android_layout_gravity, 5109,
     * belongs to its own group and is a different identifier from FlowLayout_android_gravity,
     * 5106.
     */
    @StyleableRes public static final int FlowLayout_android_gravity = 5106;

    @StyleableRes public static final int FlowLayout_itemSpacing = 5107;

    @StyleableRes public static final int FlowLayout_lineSpacing = 5108;

    @StyleableRes public static final int FlowLayout_Layout_android_layout_gravity = 5109;

    /**
     * FontFamily takes six values, 5110 through 5115, all for font provider settings by name.
     */
    @StyleableRes public static final int FontFamily_fontProviderAuthority = 5110;

    @StyleableRes public static final int FontFamily_fontProviderCerts = 5111;

    @StyleableRes public static final int FontFamily_fontProviderFetchStrategy = 5112;

    @StyleableRes public static final int FontFamily_fontProviderFetchTimeout = 5113;

    @StyleableRes public static final int FontFamily_fontProviderPackage = 5114;

    @StyleableRes public static final int FontFamily_fontProviderQuery = 5115;

    /**
     * FontFamilyFont lists five android_ names, 5116 to 5120, and then the same five names without
     * the prefix, in the same order. Each plain name is therefore five above its android_ twin;
     * for example, ttcIndex is 5120 + 5 = 5125.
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

    /**
     * ForegroundLinearLayout takes three values, 5126 through 5128; two of its names carry the
     * android_ prefix and one does not.
     */
    @StyleableRes public static final int ForegroundLinearLayout_android_foreground = 5126;

    @StyleableRes public static final int ForegroundLinearLayout_android_foregroundGravity = 5127;

    @StyleableRes public static final int ForegroundLinearLayout_foregroundInsidePadding = 5128;

    /**
     * GradientColor takes twelve values, 5129 through 5140. Every name in the group starts with
     * android_.
     */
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

    /**
     * GradientColorItem is its own group, with color at 5141 and offset at 5142.
     */
    @StyleableRes public static final int GradientColorItem_android_color = 5141;

    @StyleableRes public static final int GradientColorItem_android_offset = 5142;

    /**
     * The three Insets fields, 5143 to 5145, use the same attribute names as BottomAppBar's 4780
     * to 4782. Each pair is 363 apart.
     */
    @StyleableRes public static final int Insets_paddingBottomSystemWindowInsets = 5143;

    @StyleableRes public static final int Insets_paddingLeftSystemWindowInsets = 5144;

    @StyleableRes public static final int Insets_paddingRightSystemWindowInsets = 5145;

    /**
     * This is one of five android_orientation fields in the class. The others are
     * ConstraintLayout_Layout at 4908, ConstraintSet at 4981, LinearLayoutCompat at 5150 and
     * ViewPager2 at 5574, and all five differ.
     */
    @StyleableRes public static final int LinearConstraintLayout_android_orientation = 5146;

    /**
     * LinearLayoutCompat has nine fields, 5147 through 5155. LinearLayoutCompat_Layout follows
     * with four, 5156 through 5159.
     */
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

    /**
     * ListPopupWindow has two fields, for the horizontal and vertical drop-down offsets, at 5160
     * and 5161.
     */
    @StyleableRes public static final int ListPopupWindow_android_dropDownHorizontalOffset = 5160;

    @StyleableRes public static final int ListPopupWindow_android_dropDownVerticalOffset = 5161;

    /**
     * MaterialAlertDialog has four inset fields, 5162 to 5165, and MaterialAlertDialogTheme has
     * five, 5166 to 5170. The style class also has MaterialAlertDialog_MaterialComponents names at
     * 4043 and up, but those belong to another nested class.
     */
    @StyleableRes public static final int MaterialAlertDialog_backgroundInsetBottom = 5162;

    @StyleableRes public static final int MaterialAlertDialog_backgroundInsetEnd = 5163;

    @StyleableRes public static final int MaterialAlertDialog_backgroundInsetStart = 5164;

    @StyleableRes public static final int MaterialAlertDialog_backgroundInsetTop = 5165;

    @StyleableRes public static final int MaterialAlertDialogTheme_materialAlertDialogBodyTextStyle = 5166;

    @StyleableRes public static final int MaterialAlertDialogTheme_materialAlertDialogTheme = 5167;

    @StyleableRes public static final int MaterialAlertDialogTheme_materialAlertDialogTitleIconStyle = 5168;

    @StyleableRes public static final int MaterialAlertDialogTheme_materialAlertDialogTitlePanelStyle = 5169;

    @StyleableRes public static final int MaterialAlertDialogTheme_materialAlertDialogTitleTextStyle = 5170;

    /**
     * MaterialAutoCompleteTextView is a single field, 5171.
     */
    @StyleableRes public static final int MaterialAutoCompleteTextView_android_inputType = 5171;

    /**
     * MaterialButton takes twenty-one values, 5172 through 5192. The six android_ names come
     * first, at 5172 to 5177.
     */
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

    /**
     * MaterialButtonToggleGroup takes three values, 5193 through 5195.
     */
    @StyleableRes public static final int MaterialButtonToggleGroup_checkedButton = 5193;

    @StyleableRes public static final int MaterialButtonToggleGroup_selectionRequired = 5194;

    @StyleableRes public static final int MaterialButtonToggleGroup_singleSelection = 5195;

    /**
     * MaterialCalendar has nine fields, 5196 to 5204. MaterialCalendarItem follows with ten, 5205
     * to 5214.
     */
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

    /**
     * MaterialCardView takes ten values, 5215 through 5224. Its rippleColor, 5219, is one of four
     * rippleColor fields; the others are Chip at 4863, FloatingActionButton at 5100 and
     * MaterialButton at 5188.
     */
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

    /**
     * MaterialCheckBox, at 5225 and 5226, and MaterialRadioButton, at 5227 and 5228, carry the
     * same two attribute names, two values apart.
     */
    @StyleableRes public static final int MaterialCheckBox_buttonTint = 5225;

    @StyleableRes public static final int MaterialCheckBox_useMaterialThemeColors = 5226;

    @StyleableRes public static final int MaterialRadioButton_buttonTint = 5227;

    @StyleableRes public static final int MaterialRadioButton_useMaterialThemeColors = 5228;

    /**
     * Three small groups run back to back: MaterialShape at 5229 and 5230, MaterialTextAppearance
     * at 5231 and 5232, and MaterialTextView at 5233 to 5235.
     */
    @StyleableRes public static final int MaterialShape_shapeAppearance = 5229;

    @StyleableRes public static final int MaterialShape_shapeAppearanceOverlay = 5230;

    @StyleableRes public static final int MaterialTextAppearance_android_lineHeight = 5231;

    @StyleableRes public static final int MaterialTextAppearance_lineHeight = 5232;

    @StyleableRes public static final int MaterialTextView_android_lineHeight = 5233;

    @StyleableRes public static final int MaterialTextView_android_textAppearance = 5234;

    @StyleableRes public static final int MaterialTextView_lineHeight = 5235;

    /**
     * MenuGroup takes six values, 5236 through 5241, and every name in it carries the android_
     * prefix.
     */
    @StyleableRes public static final int MenuGroup_android_checkableBehavior = 5236;

    @StyleableRes public static final int MenuGroup_android_enabled = 5237;

    @StyleableRes public static final int MenuGroup_android_id = 5238;

    @StyleableRes public static final int MenuGroup_android_menuCategory = 5239;

    @StyleableRes public static final int MenuGroup_android_orderInCategory = 5240;

    @StyleableRes public static final int MenuGroup_android_visible = 5241;

    /**
     * From here the annotation is back on its own line, and MenuItem starts at 5242, one above
     * MenuGroup_android_visible's 5241.
     */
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
     * MenuItem_android_icon is the highest value in its block, 5250. A field appended after it
     * would take 5251 to keep the sequence unbroken.
     */
    @StyleableRes
    public static final int MenuItem_android_icon = 5250;

    /**
     * The values pick up at 5515, which is 265 above MenuItem_android_icon's 5250. From here they
     * climb by one again, up to 5609. TextInputLayout shows eleven fields, 5515 through 5525.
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
     * ThemeEnforcement takes three values, 5526 through 5528.
     */
    @StyleableRes
    public static final int ThemeEnforcement_android_textAppearance = 5526;

    @StyleableRes
    public static final int ThemeEnforcement_enforceMaterialTheme = 5527;

    @StyleableRes
    public static final int ThemeEnforcement_enforceTextAppearance = 5528;

    /**
     * Toolbar takes thirty values, 5529 through 5558. titleMargin, 5551, and titleMargins, 5556,
     * differ by one letter but are five values apart, so the two names cannot be swapped.
     */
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

    /**
     * Tooltip takes seven values, 5559 through 5565. The android_ names come first and
     * backgroundTint comes last.
     */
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

    /**
     * View_android_theme, 5567, and View_theme, 5570, are two different identifiers within the
     * five View fields, 5566 through 5570.
     */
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

    /**
     * ViewBackgroundHelper takes three values, 5571 through 5573.
     */
    @StyleableRes
    public static final int ViewBackgroundHelper_android_background = 5571;

    @StyleableRes
    public static final int ViewBackgroundHelper_backgroundTint = 5572;

    @StyleableRes
    public static final int ViewBackgroundHelper_backgroundTintMode = 5573;

    /**
     * ViewPager2 has a single field, 5574. ViewStubCompat follows at 5575 to 5577, and its
     * android_id is distinct from ConstraintSet_android_id (4968) and MenuGroup_android_id (5238).
     */
    @StyleableRes
    public static final int ViewPager2_android_orientation = 5574;

    @StyleableRes
    public static final int ViewStubCompat_android_id = 5575;

    @StyleableRes
    public static final int ViewStubCompat_android_inflatedId = 5576;

    @StyleableRes
    public static final int ViewStubCompat_android_layout = 5577;

    /**
     * WheelPicker takes nineteen values, 5578 through 5596. The names are used as they stand.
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
     * ZoomEngine takes thirteen values, 5597 through 5609. Its last field holds 5609, the highest
     * number in the whole class.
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

  public static final class style {
    /**
     * The extra spaces before each equals sign only line the values up in a column. The first
     * value, 3800, is one above the last string value, 3799.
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

    /**
     * In the first run, position and value still match. Base_ThemeOverlay_AppCompat is seventy-one
     * fields after AlertDialog_AppCompat, so it holds 3800 + 71 = 3871.
     */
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

    /**
     * This field, at 3935, ends the first ascending run. The next field in the source jumps to
     * 4032.
     */
    @StyleRes
    public static final int Base_V21_Theme_AppCompat_Dialog                                         = 3935;

    /**
     * Crop through Crop_DoneCancelBar_p take 4032 to 4040, followed by Dialog_FullScreen at 4041
     * and EmptyTheme at 4042. The ninety-six values from 3936 to 4031 are held by fields further
     * down, such as CardView at 4029 and Base_V21_Theme_AppCompat_Light at 3936.
     */
    @StyleRes
    public static final int Crop = 4032;

    @StyleRes
    public static final int Crop_ActionButton = 4033;

    @StyleRes
    public static final int Crop_ActionButtonText = 4034;

    @StyleRes
    public static final int Crop_ActionButtonText_Cancel = 4035;

    @StyleRes
    public static final int Crop_ActionButtonText_Done = 4036;

    @StyleRes
    public static final int Crop_ActionButtonText_Rotation = 4037;

    /**
     * The _p suffix is part of the name. Crop_ActionButton_p, 4038, and Crop_ActionButton, 4033,
     * are separate identifiers.
     */
    @StyleRes
    public static final int Crop_ActionButton_p = 4038;

    @StyleRes
    public static final int Crop_DoneCancelBar = 4039;

    @StyleRes
    public static final int Crop_DoneCancelBar_p = 4040;

    @StyleRes
    public static final int Dialog_FullScreen = 4041;

    @StyleRes
    public static final int EmptyTheme = 4042;

    /**
     * CardView, CardView_Dark and CardView_Light hold 4029 to 4031. They are listed after
     * EmptyTheme, 4042, but sit just below Crop's 4032, and their place in the source has no
     * effect on their values.
     */
    @StyleRes
    public static final int CardView = 4029;

    @StyleRes
    public static final int CardView_Dark = 4030;

    @StyleRes
    public static final int CardView_Light = 4031;

    /**
     * These two fields hold 4159 and 4160, and 4160 is the highest style value. The forty-one
     * TextAppearance_AppCompat fields cover 4120 to 4160 but are spread through the source out of
     * numeric order.
     */
    @StyleRes
    public static final int TextAppearance_AppCompat_Widget_ActionBar_Menu = 4159;

    @StyleRes
    public static final int TextAppearance_AppCompat_Widget_ActionBar_Subtitle = 4160;

    /**
     * Title, 4134, is listed before Subtitle, 4133, and PopupMenu_Small, 4136, before
     * PopupMenu_Large, 4135. Each field keeps its own value whatever the order.
     */
    @StyleRes
    public static final int TextAppearance_AppCompat_Light_SearchResult_Title = 4134;

    @StyleRes
    public static final int TextAppearance_AppCompat_Light_SearchResult_Subtitle = 4133;

    @StyleRes
    public static final int TextAppearance_AppCompat_Light_Widget_PopupMenu_Small = 4136;

    @StyleRes
    public static final int TextAppearance_AppCompat_Light_Widget_PopupMenu_Large = 4135;

    /**
     * From Medium at 4137 to Tooltip at 4158, source order and value agree, rising by one per
     * field.
     */
    @StyleRes
    public static final int TextAppearance_AppCompat_Medium = 4137;

    @StyleRes
    public static final int TextAppearance_AppCompat_Medium_Inverse = 4138;

    @StyleRes
    public static final int TextAppearance_AppCompat_Menu = 4139;

    @StyleRes
    public static final int TextAppearance_AppCompat_Notification = 4140;

    @StyleRes
    public static final int TextAppearance_AppCompat_Notification_Info = 4141;

    @StyleRes
    public static final int TextAppearance_AppCompat_Notification_Info_Media = 4142;

    @StyleRes
    public static final int TextAppearance_AppCompat_Notification_Line2 = 4143;

    @StyleRes
    public static final int TextAppearance_AppCompat_Notification_Line2_Media = 4144;

    @StyleRes
    public static final int TextAppearance_AppCompat_Notification_Media = 4145;

    @StyleRes
    public static final int TextAppearance_AppCompat_Notification_Time = 4146;

    @StyleRes
    public static final int TextAppearance_AppCompat_Notification_Time_Media = 4147;

    @StyleRes
    public static final int TextAppearance_AppCompat_Notification_Title = 4148;

    @StyleRes
    public static final int TextAppearance_AppCompat_Notification_Title_Media = 4149;

    @StyleRes
    public static final int TextAppearance_AppCompat_SearchResult_Subtitle = 4150;

    @StyleRes
    public static final int TextAppearance_AppCompat_SearchResult_Title = 4151;

    @StyleRes
    public static final int TextAppearance_AppCompat_Small = 4152;

    @StyleRes
    public static final int TextAppearance_AppCompat_Small_Inverse = 4153;

    @StyleRes
    public static final int TextAppearance_AppCompat_Subhead = 4154;

    @StyleRes
    public static final int TextAppearance_AppCompat_Subhead_Inverse = 4155;

    @StyleRes
    public static final int TextAppearance_AppCompat_Title = 4156;

    @StyleRes
    public static final int TextAppearance_AppCompat_Title_Inverse = 4157;

    @StyleRes
    public static final int TextAppearance_AppCompat_Tooltip = 4158;

    /**
     * From here the values fall by one per field: 4132, 4131, and so on down to
     * TextAppearance_AppCompat at 4120. The descent continues through the Test, ShapeAppearance,
     * RtlOverlay and Platform names and ends at 4043.
     */
    @StyleRes
    public static final int TextAppearance_AppCompat_Large_Inverse = 4132;

    @StyleRes
    public static final int TextAppearance_AppCompat_Large = 4131;

    @StyleRes
    public static final int TextAppearance_AppCompat_Inverse = 4130;

    @StyleRes
    public static final int TextAppearance_AppCompat_Headline = 4129;

    @StyleRes
    public static final int TextAppearance_AppCompat_Display4 = 4128;

    @StyleRes
    public static final int TextAppearance_AppCompat_Display3 = 4127;

    @StyleRes
    public static final int TextAppearance_AppCompat_Display2 = 4126;

    @StyleRes
    public static final int TextAppearance_AppCompat_Display1 = 4125;

    @StyleRes
    public static final int TextAppearance_AppCompat_Caption = 4124;

    @StyleRes
    public static final int TextAppearance_AppCompat_Button = 4123;

    @StyleRes
    public static final int TextAppearance_AppCompat_Body2 = 4122;

    @StyleRes
    public static final int TextAppearance_AppCompat_Body1 = 4121;

    @StyleRes
    public static final int TextAppearance_AppCompat = 4120;

    /**
     * The eleven Test_ and TestStyle/TestTheme names hold 4109 through 4119 and sit in the same
     * descending run as the names around them.
     */
    @StyleRes
    public static final int Test_Widget_MaterialComponents_MaterialCalendar_Day_Selected = 4119;

    @StyleRes
    public static final int Test_Widget_MaterialComponents_MaterialCalendar_Day = 4118;

    @StyleRes
    public static final int Test_Widget_MaterialComponents_MaterialCalendar = 4117;

    @StyleRes
    public static final int Test_Theme_MaterialComponents_MaterialCalendar = 4116;

    @StyleRes
    public static final int Test_ShapeAppearanceOverlay_MaterialComponents_MaterialCalendar_Day = 4115;

    @StyleRes
    public static final int TestThemeWithLineHeightDisabled = 4114;

    @StyleRes
    public static final int TestThemeWithLineHeight = 4113;

    @StyleRes
    public static final int TestStyleWithoutLineHeight = 4112;

    @StyleRes
    public static final int TestStyleWithThemeLineHeightAttribute = 4111;

    @StyleRes
    public static final int TestStyleWithLineHeightAppearance = 4110;

    @StyleRes
    public static final int TestStyleWithLineHeight = 4109;

    @StyleRes
    public static final int ShapeAppearance_MaterialComponents_Tooltip = 4108;

    @StyleRes
    public static final int ShapeAppearance_MaterialComponents_Test = 4107;

    @StyleRes
    public static final int ShapeAppearance_MaterialComponents_SmallComponent = 4106;

    @StyleRes
    public static final int ShapeAppearance_MaterialComponents_MediumComponent = 4105;

    @StyleRes
    public static final int ShapeAppearance_MaterialComponents_LargeComponent = 4104;

    @StyleRes
    public static final int ShapeAppearance_MaterialComponents = 4103;

    @StyleRes
    public static final int ShapeAppearanceOverlay_TopRightDifferentCornerSize = 4102;

    @StyleRes
    public static final int ShapeAppearanceOverlay_TopLeftCut = 4101;

    @StyleRes
    public static final int ShapeAppearanceOverlay_MaterialComponents_TextInputLayout_FilledBox = 4100;

    @StyleRes
    public static final int ShapeAppearanceOverlay_MaterialComponents_MaterialCalendar_Year = 4099;

    @StyleRes
    public static final int ShapeAppearanceOverlay_MaterialComponents_MaterialCalendar_Window_Fullscreen = 4098;

    @StyleRes
    public static final int ShapeAppearanceOverlay_MaterialComponents_MaterialCalendar_Day = 4097;

    @StyleRes
    public static final int ShapeAppearanceOverlay_MaterialComponents_FloatingActionButton = 4096;

    @StyleRes
    public static final int ShapeAppearanceOverlay_MaterialComponents_ExtendedFloatingActionButton = 4095;

    @StyleRes
    public static final int ShapeAppearanceOverlay_MaterialComponents_Chip = 4094;

    @StyleRes
    public static final int ShapeAppearanceOverlay_MaterialComponents_BottomSheet = 4093;

    /**
     * In this stretch, Cut at 4091 is listed before DifferentCornerSize at 4092, so the values
     * briefly step up before falling again to 4090.
     */
    @StyleRes
    public static final int ShapeAppearanceOverlay_Cut = 4091;

    @StyleRes
    public static final int ShapeAppearanceOverlay_DifferentCornerSize = 4092;

    @StyleRes
    public static final int ShapeAppearanceOverlay_BottomRightCut = 4090;

    @StyleRes
    public static final int ShapeAppearanceOverlay_BottomLeftDifferentCornerSize = 4089;

    @StyleRes
    public static final int ShapeAppearanceOverlay = 4088;

    @StyleRes
    public static final int RtlUnderlay_Widget_AppCompat_ActionButton_Overflow = 4087;

    @StyleRes
    public static final int RtlUnderlay_Widget_AppCompat_ActionButton = 4086;

    @StyleRes
    public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Text = 4085;

    @StyleRes
    public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Query = 4084;

    @StyleRes
    public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon2 = 4083;

    @StyleRes
    public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon1 = 4082;

    @StyleRes
    public static final int RtlOverlay_Widget_AppCompat_Search_DropDown = 4081;

    @StyleRes
    public static final int RtlOverlay_Widget_AppCompat_SearchView_MagIcon = 4080;

    @StyleRes
    public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_Title = 4079;

    @StyleRes
    public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_Text = 4078;

    @StyleRes
    public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_SubmenuArrow = 4077;

    @StyleRes
    public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_Shortcut = 4076;

    @StyleRes
    public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_InternalGroup = 4075;

    @StyleRes
    public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem = 4074;

    @StyleRes
    public static final int RtlOverlay_Widget_AppCompat_DialogTitle_Icon = 4073;

    @StyleRes
    public static final int RtlOverlay_Widget_AppCompat_ActionBar_TitleItem = 4072;

    @StyleRes
    public static final int RtlOverlay_DialogWindowTitle_AppCompat = 4071;

    /**
     * The eighteen Platform_ fields hold 4070 down to 4053. The digits after V in these names play
     * no part in the numbers.
     */
    @StyleRes
    public static final int Platform_Widget_AppCompat_Spinner = 4070;

    @StyleRes
    public static final int Platform_V25_AppCompat_Light = 4069;

    @StyleRes
    public static final int Platform_V25_AppCompat = 4068;

    @StyleRes
    public static final int Platform_V21_AppCompat_Light = 4067;

    @StyleRes
    public static final int Platform_V21_AppCompat = 4066;

    @StyleRes
    public static final int Platform_V14_AppCompat_Light = 4065;

    @StyleRes
    public static final int Platform_V14_AppCompat = 4064;

    @StyleRes
    public static final int Platform_V11_AppCompat_Light = 4063;

    @StyleRes
    public static final int Platform_V11_AppCompat = 4062;

    @StyleRes
    public static final int Platform_ThemeOverlay_AppCompat_Light = 4061;

    @StyleRes
    public static final int Platform_ThemeOverlay_AppCompat_Dark = 4060;

    @StyleRes
    public static final int Platform_ThemeOverlay_AppCompat = 4059;

    @StyleRes
    public static final int Platform_MaterialComponents_Light_Dialog = 4058;

    @StyleRes
    public static final int Platform_MaterialComponents_Light = 4057;

    @StyleRes
    public static final int Platform_MaterialComponents_Dialog = 4056;

    @StyleRes
    public static final int Platform_MaterialComponents = 4055;

    @StyleRes
    public static final int Platform_AppCompat_Light = 4054;

    @StyleRes
    public static final int Platform_AppCompat = 4053;

    /**
     * The ten MaterialAlertDialog_MaterialComponents fields hold 4052 down to 4043. The next value
     * down, 4042, belongs to EmptyTheme, listed much earlier.
     */
    @StyleRes
    public static final int MaterialAlertDialog_MaterialComponents_Title_Text_CenterStacked = 4052;

    @StyleRes
    public static final int MaterialAlertDialog_MaterialComponents_Title_Text = 4051;

    @StyleRes
    public static final int MaterialAlertDialog_MaterialComponents_Title_Panel_CenterStacked = 4050;

    @StyleRes
    public static final int MaterialAlertDialog_MaterialComponents_Title_Panel = 4049;

    @StyleRes
    public static final int MaterialAlertDialog_MaterialComponents_Title_Icon_CenterStacked = 4048;

    @StyleRes
    public static final int MaterialAlertDialog_MaterialComponents_Title_Icon = 4047;

    @StyleRes
    public static final int MaterialAlertDialog_MaterialComponents_Picker_Date_Spinner = 4046;

    @StyleRes
    public static final int MaterialAlertDialog_MaterialComponents_Picker_Date_Calendar = 4045;

    @StyleRes
    public static final int MaterialAlertDialog_MaterialComponents_Body_Text = 4044;

    @StyleRes
    public static final int MaterialAlertDialog_MaterialComponents = 4043;

    /**
     * This field begins the last descending run, from 4028 down to 3936; the value just above it,
     * 4029, is CardView's. Apart from one out-of-step group, a field's value here is 4028 minus
     * its distance from this line.
     */
    @StyleRes
    public static final int Base_Widget_MaterialComponents_TextView = 4028;

    @StyleRes
    public static final int Base_Widget_MaterialComponents_TextInputLayout = 4027;

    @StyleRes
    public static final int Base_Widget_MaterialComponents_TextInputEditText = 4026;

    @StyleRes
    public static final int Base_Widget_MaterialComponents_Slider = 4025;

    @StyleRes
    public static final int Base_Widget_MaterialComponents_PopupMenu_Overflow = 4024;

    @StyleRes
    public static final int Base_Widget_MaterialComponents_PopupMenu_ListPopupWindow = 4023;

    @StyleRes
    public static final int Base_Widget_MaterialComponents_PopupMenu_ContextMenu = 4022;

    @StyleRes
    public static final int Base_Widget_MaterialComponents_PopupMenu = 4021;

    @StyleRes
    public static final int Base_Widget_MaterialComponents_Chip = 4020;

    @StyleRes
    public static final int Base_Widget_MaterialComponents_CheckedTextView = 4019;

    @StyleRes
    public static final int Base_Widget_MaterialComponents_AutoCompleteTextView = 4018;

    @StyleRes
    public static final int Base_Widget_Design_TabLayout = 4017;

    @StyleRes
    public static final int Base_Widget_AppCompat_Toolbar_Button_Navigation = 4016;

    @StyleRes
    public static final int Base_Widget_AppCompat_Toolbar = 4015;

    @StyleRes
    public static final int Base_Widget_AppCompat_TextView_SpinnerItem = 4014;

    @StyleRes
    public static final int Base_Widget_AppCompat_TextView = 4013;

    @StyleRes
    public static final int Base_Widget_AppCompat_Spinner_Underlined = 4012;

    @StyleRes
    public static final int Base_Widget_AppCompat_Spinner = 4011;

    @StyleRes
    public static final int Base_Widget_AppCompat_SeekBar_Discrete = 4010;

    @StyleRes
    public static final int Base_Widget_AppCompat_SeekBar = 4009;

    @StyleRes
    public static final int Base_Widget_AppCompat_SearchView_ActionBar = 4008;

    @StyleRes
    public static final int Base_Widget_AppCompat_SearchView = 4007;

    @StyleRes
    public static final int Base_Widget_AppCompat_RatingBar_Small = 4006;

    @StyleRes
    public static final int Base_Widget_AppCompat_RatingBar_Indicator = 4005;

    @StyleRes
    public static final int Base_Widget_AppCompat_RatingBar = 4004;

    @StyleRes
    public static final int Base_Widget_AppCompat_ProgressBar_Horizontal = 4003;

    @StyleRes
    public static final int Base_Widget_AppCompat_ProgressBar = 4002;

    @StyleRes
    public static final int Base_Widget_AppCompat_PopupWindow = 4001;

    @StyleRes
    public static final int Base_Widget_AppCompat_PopupMenu_Overflow = 4000;

    @StyleRes
    public static final int Base_Widget_AppCompat_PopupMenu = 3999;

    @StyleRes
    public static final int Base_Widget_AppCompat_ListView_Menu = 3998;

    @StyleRes
    public static final int Base_Widget_AppCompat_ListView_DropDown = 3997;

    @StyleRes
    public static final int Base_Widget_AppCompat_ListView = 3996;

    @StyleRes
    public static final int Base_Widget_AppCompat_ListPopupWindow = 3995;

    @StyleRes
    public static final int Base_Widget_AppCompat_ListMenuView = 3994;

    @StyleRes
    public static final int Base_Widget_AppCompat_Light_PopupMenu_Overflow = 3993;

    @StyleRes
    public static final int Base_Widget_AppCompat_Light_PopupMenu = 3992;

    @StyleRes
    public static final int Base_Widget_AppCompat_Light_ActionBar_TabView = 3991;

    @StyleRes
    public static final int Base_Widget_AppCompat_Light_ActionBar_TabText_Inverse = 3990;

    @StyleRes
    public static final int Base_Widget_AppCompat_Light_ActionBar_TabText = 3989;

    @StyleRes
    public static final int Base_Widget_AppCompat_Light_ActionBar_TabBar = 3988;

    @StyleRes
    public static final int Base_Widget_AppCompat_Light_ActionBar_Solid = 3987;

    @StyleRes
    public static final int Base_Widget_AppCompat_Light_ActionBar = 3986;

    @StyleRes
    public static final int Base_Widget_AppCompat_ImageButton = 3985;

    @StyleRes
    public static final int Base_Widget_AppCompat_EditText = 3984;

    @StyleRes
    public static final int Base_Widget_AppCompat_DropDownItem_Spinner = 3983;

    @StyleRes
    public static final int Base_Widget_AppCompat_DrawerArrowToggle_Common = 3982;

    @StyleRes
    public static final int Base_Widget_AppCompat_DrawerArrowToggle = 3981;

    @StyleRes
    public static final int Base_Widget_AppCompat_CompoundButton_Switch = 3980;

    @StyleRes
    public static final int Base_Widget_AppCompat_CompoundButton_RadioButton = 3979;

    @StyleRes
    public static final int Base_Widget_AppCompat_CompoundButton_CheckBox = 3978;

    @StyleRes
    public static final int Base_Widget_AppCompat_Button_Small = 3977;

    @StyleRes
    public static final int Base_Widget_AppCompat_Button_Colored = 3976;

    @StyleRes
    public static final int Base_Widget_AppCompat_Button_ButtonBar_AlertDialog = 3975;

    @StyleRes
    public static final int Base_Widget_AppCompat_Button_Borderless_Colored = 3974;

    @StyleRes
    public static final int Base_Widget_AppCompat_Button_Borderless = 3973;

    /**
     * Base_Widget_AppCompat_Button, at 3970, is listed before ButtonBar_AlertDialog at 3972 and
     * ButtonBar at 3971. The next field, at 3969, resumes the one-per-field descent.
     */
    @StyleRes
    public static final int Base_Widget_AppCompat_Button = 3970;

    @StyleRes
    public static final int Base_Widget_AppCompat_ButtonBar_AlertDialog = 3972;

    @StyleRes
    public static final int Base_Widget_AppCompat_ButtonBar = 3971;

    @StyleRes
    public static final int Base_Widget_AppCompat_AutoCompleteTextView = 3969;

    @StyleRes
    public static final int Base_Widget_AppCompat_ActivityChooserView = 3968;

    @StyleRes
    public static final int Base_Widget_AppCompat_ActionMode = 3967;

    @StyleRes
    public static final int Base_Widget_AppCompat_ActionButton_Overflow = 3966;

    @StyleRes
    public static final int Base_Widget_AppCompat_ActionButton_CloseMode = 3965;

    @StyleRes
    public static final int Base_Widget_AppCompat_ActionButton = 3964;

    @StyleRes
    public static final int Base_Widget_AppCompat_ActionBar_TabView = 3963;

    @StyleRes
    public static final int Base_Widget_AppCompat_ActionBar_TabText = 3962;

    @StyleRes
    public static final int Base_Widget_AppCompat_ActionBar_TabBar = 3961;

    @StyleRes
    public static final int Base_Widget_AppCompat_ActionBar_Solid = 3960;

    @StyleRes
    public static final int Base_Widget_AppCompat_ActionBar = 3959;

    /**
     * The rule from the start of this run holds again past the out-of-step group.
     * Base_V7_Widget_AppCompat_Toolbar is seventy fields below
     * Base_Widget_MaterialComponents_TextView, so it holds 4028 - 70 = 3958.
     */
    @StyleRes
    public static final int Base_V7_Widget_AppCompat_Toolbar = 3958;

    @StyleRes
    public static final int Base_V7_Widget_AppCompat_EditText = 3957;

    @StyleRes
    public static final int Base_V7_Widget_AppCompat_AutoCompleteTextView = 3956;

    @StyleRes
    public static final int Base_V7_Theme_AppCompat_Light_Dialog = 3955;

    @StyleRes
    public static final int Base_V7_Theme_AppCompat_Light = 3954;

    @StyleRes
    public static final int Base_V7_Theme_AppCompat_Dialog = 3953;

    @StyleRes
    public static final int Base_V7_Theme_AppCompat = 3952;

    @StyleRes
    public static final int Base_V7_ThemeOverlay_AppCompat_Dialog = 3951;

    @StyleRes
    public static final int Base_V28_Theme_AppCompat_Light = 3950;

    @StyleRes
    public static final int Base_V28_Theme_AppCompat = 3949;

    @StyleRes
    public static final int Base_V26_Widget_AppCompat_Toolbar = 3948;

    @StyleRes
    public static final int Base_V26_Theme_AppCompat_Light = 3947;

    @StyleRes
    public static final int Base_V26_Theme_AppCompat = 3946;

    @StyleRes
    public static final int Base_V23_Theme_AppCompat_Light = 3945;

    @StyleRes
    public static final int Base_V23_Theme_AppCompat = 3944;

    @StyleRes
    public static final int Base_V22_Theme_AppCompat_Light = 3943;

    @StyleRes
    public static final int Base_V22_Theme_AppCompat = 3942;

    /**
     * The four Base_V21_Theme_MaterialComponents fields hold 3941 down to 3938. The two fields
     * after them reach 3936, which closes the range against 3935 in the first run.
     */
    @StyleRes
    public static final int Base_V21_Theme_MaterialComponents_Light_Dialog = 3941;

    @StyleRes
    public static final int Base_V21_Theme_MaterialComponents_Light = 3940;

    @StyleRes
    public static final int Base_V21_Theme_MaterialComponents_Dialog = 3939;

    @StyleRes
    public static final int Base_V21_Theme_MaterialComponents = 3938;

    @StyleRes
    public static final int Base_V21_Theme_AppCompat_Light_Dialog = 3937;

    /**
     * Base_V21_Theme_AppCompat_Light, at 3936, is the lowest value shown in its block. The
     * numbers run without gaps up to 4160, so 225 names fill 225 IDs.
     */
    @StyleRes
    public static final int Base_V21_Theme_AppCompat_Light = 3936;
  }

  public static final class plurals {
    @PluralsRes
    public static final int mtrl_badge_content_description = 3427;
  }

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

    /**
     * string.finish_class holds 3549, while id.finish_class holds 3156. Code must name the nested
     * class to get the right one.
     */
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

    /**
     * string.general_cancel holds 3554, while id.general_cancel holds 3157. The shared name is the
     * only link between the two.
     */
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
     * getPoint, at 3573, is listed before get_score, at 3574. The order matches character codes,
     * in which a capital P comes before an underscore, and the values follow that order.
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

    /**
     * scoreCount, at 3709, comes before score_tip, at 3710, following the same character-code
     * order as getPoint and get_score above.
     */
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

    @StringRes
    public static final int secontCount = 3715;

    @StringRes
    public static final int select_redpacket_duration = 3716;

    @StringRes
    public static final int shift = 3717;

    /**
     * In this pair, the trailing digits happen to match the step: show_time1 holds 3718 and
     * show_time2 holds 3719.
     */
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

    /**
     * The twenty-six time_util fields hold 3746 through 3771 in name order, not calendar order.
     * For example, friday is 3757, monday 3758 and saturday 3759, so a weekday number cannot be
     * added to a base value to find its string.
     */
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

    /**
     * The seven short weekday names, 3760 through 3766, use the same alphabetical order: friday
     * 3760, monday 3761 and so on through wednesday 3766.
     */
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

    @StringRes
    public static final int usb_permission_diny = 3795;

    @StringRes
    public static final int user_list_member = 3796;

    @StringRes
    public static final int video_count_limit = 3797;

    @StringRes
    public static final int video_tip = 3798;

    /**
     * The last string holds 3799. The next number, 3800, is the first style value, so the two
     * ranges meet without overlapping.
     */
    @StringRes
    public static final int you = 3799;
  }

  public static final class id {
    /**
     * 0xa5f is 10 × 256 + 5 × 16 + 15 = 2655, the lowest id value. Each hex field below adds one;
     * for example, lv_student is 0xa60, which is 2656.
     */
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

    /**
     * id.normal is 0xa8e, which is 10 × 256 + 8 × 16 + 14 = 2702. string.normal holds 3657.
     */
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
     * The pen ids follow character order, not the numbers in their names. pen is 0xaa0 (2720),
     * pen1 is 2721 and pen10 through pen12 are 2722 to 2724. pen2 comes only after those, at 0xaa5
     * (2725), and pen9 ends at 0xaac (2732). So penN is not 2720 + N beyond pen1.
     */
    @IdRes
    public static final int pen = 0xaa0;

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

    /**
     * The fourteen pi_ ids run from 0xab0 to 0xabd, which is 2736 through 2749, in name order.
     */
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
     * The single-letter rl_ ids are not evenly spaced, because other rl_ names sort between them.
     * rl_a is 0xae3, rl_b 0xae7, rl_c 0xaeb, rl_d 0xaef, rl_e 0xaf0 and rl_f 0xaf2.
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
     * scrollView (0xb19) and scroll_view (0xb1a) are two separate ids one apart. A layout using
     * one name is not found by a lookup with the other.
     */
    @IdRes
    public static final int scrollView = 0xb19;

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

    /**
     * The eight tag_ ids run from 0xb57 to 0xb5e, which is 2903 through 2910.
     */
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

    /**
     * The four test_ ids run from 0xb6d to 0xb70, which is 2925 through 2928, and are ordinary id
     * values like their neighbours.
     */
    @IdRes
    public static final int test_checkbox_android_button_tint = 0xb6d;

    @IdRes
    public static final int test_checkbox_app_button_tint = 0xb6e;

    @IdRes
    public static final int test_radiobutton_android_button_tint = 0xb6f;

    @IdRes
    public static final int test_radiobutton_app_button_tint = 0xb70;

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
     * titleBar (0xb85) and title_bar (0xb87) are different ids two apart, with
     * titleDividerNoCustom between them.
     */
    @IdRes
    public static final int titleBar = 0xb85;

    @IdRes
    public static final int titleDividerNoCustom = 0xb86;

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

    @IdRes
    public static final int tv1 = 0xb96;

    @IdRes
    public static final int tv2 = 0xb97;

    /**
     * The forty-seven camel-case tv ids run from tvBack at 0xb98 to tvWait at 0xbc6, a span of
     * 0x2e, which is 46, plus one. Each one differs from its underscore look-alike; for example,
     * tvMessage is 0xbb4 while tv_message is 3054.
     */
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
     * The single-letter tv_ ids are not evenly spaced. tv_a is 0xbc7 (3015), tv_b 0xbcb (3019) and
     * tv_c 0xbce (3022), and then, in decimal, tv_d is 3037, tv_e 3040 and tv_f 3041.
     */
    @IdRes
    public static final int tv_a = 0xbc7;

    @IdRes
    public static final int tv_accuracy = 0xbc8;

    @IdRes
    public static final int tv_answer = 0xbc9;

    @IdRes
    public static final int tv_answer_tip = 0xbca;

    @IdRes
    public static final int tv_b = 0xbcb;

    @IdRes
    public static final int tv_back_camera = 0xbcc;

    @IdRes
    public static final int tv_bottom = 0xbcd;

    @IdRes
    public static final int tv_c = 0xbce;

    @IdRes
    public static final int tv_camera = 0xbcf;

    @IdRes
    public static final int tv_cancel = 0xbd0;

    /**
     * This is the highest value in its block. A new id added here without moving the others would
     * take 0xbd2 to keep the run unbroken.
     */
    @IdRes
    public static final int tv_cancel_send = 0xbd1;

    /**
     * Id constants run from 3026 to 3150 with no gaps. This range does not overlap the drawable
     * range, so a value from this class is never equal to a value in drawable.
     */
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
     * tv_listenerName holds 3050 and tv_listener_name holds 3052. These are distinct ids, with
     * tv_listener_count at 3051 between them.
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

    /**
     * Unlike the tv_ letters, uab_a through uab_f are consecutive, 3102 to 3107, so uab_a + 2 is
     * uab_c at 3104. uab_submit follows at 3108.
     */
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
     * upimeAnswer (3113) and upime_answer (3114) are adjacent but separate ids.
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
     * voiceView holds 3136 and voice_view holds 3138, with voice_enable at 3137 between them.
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
     * The four wheel ids hold 3141 to 3144, minute before second and Single before Ten in each
     * pair, following name order.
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

    // Read by @BindView/@OnClick in this SDK but absent from the pieces; numbered on from the highest.
    @IdRes
    public static final int bottomLayout = 3151;

    /**
     * Starting at bottomLayout, the names go back near the start of the alphabet while the values
     * keep climbing, from 3151 to 3202 across fifty-two fields. From this point on, name order and
     * value order no longer agree across the whole class.
     */
    @IdRes
    public static final int break_class = 3152;

    @IdRes
    public static final int cameraList = 3153;

    @IdRes
    public static final int clRoot = 3154;

    @IdRes
    public static final int et_message = 3155;

    @IdRes
    public static final int finish_class = 3156;

    @IdRes
    public static final int general_cancel = 3157;

    @IdRes
    public static final int hr_camera = 3158;

    @IdRes
    public static final int image_message = 3159;

    /**
     * The twenty-three camel-case iv ids hold 3160 through 3182. They are distinct from the
     * underscore forms that follow, such as iv_audio at 3183.
     */
    @IdRes
    public static final int ivAppear = 3160;

    @IdRes
    public static final int ivAudio = 3161;

    @IdRes
    public static final int ivBack = 3162;

    @IdRes
    public static final int ivCamera = 3163;

    @IdRes
    public static final int ivCameraOff = 3164;

    @IdRes
    public static final int ivDevice = 3165;

    @IdRes
    public static final int ivFix = 3166;

    @IdRes
    public static final int ivFixed = 3167;

    @IdRes
    public static final int ivFullScreen = 3168;

    @IdRes
    public static final int ivHandsup = 3169;

    @IdRes
    public static final int ivHead = 3170;

    @IdRes
    public static final int ivMark = 3171;

    @IdRes
    public static final int ivMedal = 3172;

    @IdRes
    public static final int ivMirror = 3173;

    @IdRes
    public static final int ivPlatform = 3174;

    @IdRes
    public static final int ivPlatformState = 3175;

    @IdRes
    public static final int ivRole = 3176;

    @IdRes
    public static final int ivType = 3177;

    @IdRes
    public static final int ivVideo = 3178;

    @IdRes
    public static final int ivViewMembers = 3179;

    @IdRes
    public static final int ivVoice = 3180;

    @IdRes
    public static final int ivVolume = 3181;

    @IdRes
    public static final int ivWriting = 3182;

    /**
     * Each underscore iv_ id differs from its camel-case look-alike: iv_audio is 3183 against
     * ivAudio 3161, iv_device 3186 against 3165, iv_head 3188 against 3170, and iv_video 3190
     * against 3178.
     */
    @IdRes
    public static final int iv_audio = 3183;

    @IdRes
    public static final int iv_cameraListHide = 3184;

    @IdRes
    public static final int iv_cameraListShow = 3185;

    @IdRes
    public static final int iv_device = 3186;

    @IdRes
    public static final int iv_feedback = 3187;

    @IdRes
    public static final int iv_head = 3188;

    @IdRes
    public static final int iv_teacher_label = 3189;

    @IdRes
    public static final int iv_video = 3190;

    /**
     * leave_class (3191) and linear_statusbar (3192) come before the seven ll ids, 3193 through
     * 3199. llConversationTitle, llNetwork and llScore come first because capital letters sort
     * before the underscore.
     */
    @IdRes
    public static final int leave_class = 3191;

    @IdRes
    public static final int linear_statusbar = 3192;

    @IdRes
    public static final int llConversationTitle = 3193;

    @IdRes
    public static final int llNetwork = 3194;

    @IdRes
    public static final int llScore = 3195;

    @IdRes
    public static final int ll_camera_list = 3196;

    @IdRes
    public static final int ll_can_scroll = 3197;

    @IdRes
    public static final int ll_gallery = 3198;

    @IdRes
    public static final int ll_takephoto = 3199;

    /**
     * tv_handsup_count (3200) and tv_msg_count (3201) are distinct from tvHandsUpCount (0xbab,
     * 2987) and tvMsgCount (0xbb5, 2997).
     */
    @IdRes
    public static final int tv_handsup_count = 3200;

    @IdRes
    public static final int tv_msg_count = 3201;

    /**
     * The highest id value is 3202. It differs from videoListLayer at 3121, even though the names
     * are close.
     */
    @IdRes
    public static final int video_list_view = 3202;
  }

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

    /**
     * The trailing 000 and 015 are part of the names. The two fields hold 1586 and 1587, adjacent
     * like every other pair here.
     */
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
     * The 1609 suffix is part of the name and not the value. assistant_label holds 1673 and
     * assistant_label1609 holds 1674.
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
     * The double underscore in bg_radius__bottom_8dp and bg_radius__top_8dp is part of the name,
     * so these are different fields from any single-underscore bg_radius_ name.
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

    /**
     * From here the annotation is written with its full package name. It names the same
     * DrawableRes type imported at the top, so lint checks and values are unchanged.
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

    @androidx.annotation.DrawableRes
    public static final int btn_checkbox_checked_mtrl = 1820;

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

    /**
     * camera_green (1838) and camera_green1609 (1839) are distinct drawables. The same pattern
     * holds for camera_off (1840) and camera_off1609 (1841).
     */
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
     * The seven crop__ drawables hold 1862 through 1868. The double underscore belongs to each
     * name.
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

    /**
     * drawable.exit holds 1883, while string.exit holds 3542. exit_1609, at 1884, is yet another
     * drawable.
     */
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

    /**
     * drawable.local_file holds 2043, while string.local_file holds 3599. The two are reached
     * through different nested classes.
     */
    @androidx.annotation.DrawableRes
    public static final int local_file = 2043;

    @androidx.annotation.DrawableRes
    public static final int loudspeaker_fullsize = 2044;

    @androidx.annotation.DrawableRes
    public static final int lower = 2045;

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

    /**
     * drawable.no_platform holds 2080, while string.no_platform holds 3656. These are separate
     * identifiers that share a name.
     */
    @androidx.annotation.DrawableRes
    public static final int no_platform = 2080;

    @androidx.annotation.DrawableRes
    public static final int no_writing = 2081;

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

    /**
     * The highest drawable value is 2087, which lies 568 below the lowest id value, 2655, so the
     * drawable and id ranges do not meet.
     */
    @androidx.annotation.DrawableRes
    public static final int notification_bg_normal = 2087;
  }
}
