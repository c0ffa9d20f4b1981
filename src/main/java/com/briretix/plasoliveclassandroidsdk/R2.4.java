package com.briretix.plasoliveclassandroidsdk;

import androidx.annotation.StyleRes;

// This file is an excerpt of the R2 class. It holds the nested style resource ID constants.
public final class R2 {
	/**
	 * Each constant is a static final int set from a literal, so it is a compile-time constant.
	 * Java copies its value into every class that reads it. After a value changes, any class that
	 * uses it must be recompiled, or it keeps the old number.
	 */
	public static final class style {
		/**
		 * Every value in this class must be unique. Two names that share a number would point to
		 * the same style, and nothing here checks for that.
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
		 * The numbers follow the sorted order of the style names, not the order of the lines in
		 * this file. CardView gets 4029, which is below Crop at 4032, even though CardView is
		 * declared further down.
		 */
		@StyleRes
		public static final int CardView = 4029;

		@StyleRes
		public static final int CardView_Dark = 4030;

		@StyleRes
		public static final int CardView_Light = 4031;

		@StyleRes
		public static final int TextAppearance_AppCompat_Widget_ActionBar_Menu = 4159;

		@StyleRes
		public static final int TextAppearance_AppCompat_Widget_ActionBar_Subtitle = 4160;

		@StyleRes
		public static final int TextAppearance_AppCompat_Light_SearchResult_Title = 4134;

		@StyleRes
		public static final int TextAppearance_AppCompat_Light_SearchResult_Subtitle = 4133;

		@StyleRes
		public static final int TextAppearance_AppCompat_Light_Widget_PopupMenu_Small = 4136;

		@StyleRes
		public static final int TextAppearance_AppCompat_Light_Widget_PopupMenu_Large = 4135;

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

		/**
		 * The TextAppearance_AppCompat block is declared in descending order, from 4160 down to
		 * 4120. Those are still the sorted-name numbers, so moving a line within the file does not
		 * change any ID.
		 */
		@StyleRes
		public static final int TextAppearance_AppCompat = 4120;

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
		 * The sort puts ShapeAppearanceOverlay_Cut (4091) before
		 * ShapeAppearanceOverlay_DifferentCornerSize (4092). The declarations here appear in the
		 * opposite order, which has no effect on the values.
		 */
		@StyleRes
		public static final int ShapeAppearanceOverlay_Cut = 4091;

		@StyleRes
		public static final int ShapeAppearanceOverlay_DifferentCornerSize = 4092;

		@StyleRes
		public static final int ShapeAppearanceOverlay_BottomRightCut = 4090;

		@StyleRes
		public static final int ShapeAppearanceOverlay_BottomLeftDifferentCornerSize = 4089;

		/**
		 * This base name sorts before all of its ShapeAppearanceOverlay_ variants, so it gets the
		 * lowest number in that group, 4088.
		 */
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
		 * Base_Widget_AppCompat_Button is 3970 and comes before ButtonBar (3971) and
		 * ButtonBar_AlertDialog (3972). Button_Borderless follows at 3973 because '_' (95) sorts
		 * after 'B' (66). A new name placed in this range would shift every number after it.
		 */
		@StyleRes
		public static final int Base_Widget_AppCompat_Button = 3970;

		/**
		 * ButtonBar_AlertDialog (3972) sits between ButtonBar (3971) and Button_Borderless (3973),
		 * so these three numbers have no gaps between them.
		 */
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
		 * Base_V21_Theme_AppCompat_Light, at 3936, is the lowest value shown in this class. The
		 * numbers run without gaps up to 4160, so 225 names fill 225 IDs.
		 */
		@StyleRes
		public static final int Base_V21_Theme_AppCompat_Light = 3936;
	}
}
