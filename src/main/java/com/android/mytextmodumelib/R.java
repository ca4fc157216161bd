package com.android.mytextmodumelib;

/** Automatically generated file. DO NOT MODIFY */
public final class R {
	public static final class array {
		public static final int FontFamily = 0x7f0a0000;
	}
	public static final class color {
		public static final int black = 0x7f080003;
		public static final int black2 = 0x7f080004;
		public static final int bluenhat1 = 0x7f080005;
		public static final int bluenhat2 = 0x7f080006;
		public static final int white = 0x7f080000;
		public static final int white2 = 0x7f080001;
		public static final int white3 = 0x7f080002;
	}
	public static final class dimen {
		public static final int activity_horizontal_margin = 0x7f090000;
		public static final int activity_vertical_margin = 0x7f090001;
		public static final int ambilwarna_hsvHeight = 0x7f090002;
		public static final int ambilwarna_hsvWidth = 0x7f090003;
		public static final int ambilwarna_hueWidth = 0x7f090004;
		public static final int ambilwarna_spacer = 0x7f090005;
	}
	public static final class drawable {
		public static final int ambilwarna_arrow_down = 0x7f020000;
		public static final int ambilwarna_arrow_right = 0x7f020001;
		public static final int ambilwarna_cursor = 0x7f020002;
		public static final int ambilwarna_hue = 0x7f020003;
		public static final int ambilwarna_target = 0x7f020004;
		public static final int bgdialog = 0x7f02000c;
		public static final int btnmain = 0x7f020046;
		public static final int button_bl = 0x7f020048;
		public static final int button_bl_default = 0x7f020049;
		public static final int button_bl_disable = 0x7f02004a;
		public static final int button_bl_press = 0x7f02004b;
		public static final int button_main_default = 0x7f02004c;
		public static final int button_main_dis = 0x7f02004d;
		public static final int button_main_press = 0x7f02004e;
		public static final int ic_launcher = 0x7f020091;
		public static final int ico_add2 = 0x7f020098;
		public static final int ico_color = 0x7f020099;
		public static final int ico_g_center = 0x7f02009a;
		public static final int ico_g_left = 0x7f02009b;
		public static final int ico_glary = 0x7f02009c;
		public static final int ico_glary2 = 0x7f02009d;
		public static final int ico_sub2 = 0x7f02009e;
		public static final int icon_othershare = 0x7f02009f;
		public static final int item_bg_20 = 0x7f0200a3;
		public static final int none = 0x7f0200ab;
		public static final int panel_dialogcontent = 0x7f0200e8;
		public static final int text_button = 0x7f020100;
	}
	public static final class id {
		public static final int action_settings = 0x7f0b0070;
		public static final int ambilwarna_cursor = 0x7f0b004a;
		public static final int ambilwarna_state = 0x7f0b004c;
		public static final int ambilwarna_target = 0x7f0b004b;
		public static final int ambilwarna_viewContainer = 0x7f0b0047;
		public static final int ambilwarna_viewHue = 0x7f0b0049;
		public static final int ambilwarna_viewSatBri = 0x7f0b0048;
		public static final int ambilwarna_warnaBaru = 0x7f0b004e;
		public static final int ambilwarna_warnaLama = 0x7f0b004d;
		public static final int btnAdd = 0x7f0b005d;
		public static final int btnApply = 0x7f0b005f;
		public static final int btnB = 0x7f0b0057;
		public static final int btnBI = 0x7f0b0059;
		public static final int btnClear = 0x7f0b0060;
		public static final int btnColor = 0x7f0b003a;
		public static final int btnI = 0x7f0b0058;
		public static final int btnN = 0x7f0b005a;
		public static final int btnSub = 0x7f0b005b;
		public static final int fontGalley = 0x7f0b005e;
		public static final int root = 0x7f0b0054;
		public static final int scrollView1 = 0x7f0b0055;
		public static final int tvw = 0x7f0b0056;
		public static final int tvwFontSize = 0x7f0b005c;
	}
	public static final class layout {
		public static final int ambilwarna_dialog = 0x7f030004;
		public static final int dialog_text_module = 0x7f030006;
	}
	public static final class menu {
		public static final int main = 0x7f0d0000;
	}
	public static final class string {
		public static final int action_settings = 0x7f060007;
		public static final int app_name = 0x7f060006;
		public static final int hello_world = 0x7f060008;
	}
	public static final class style {
		public static final int AppBaseTheme = 0x7f070001;
		public static final int AppTheme = 0x7f070002;
		public static final int button_bl = 0x7f070005;
		public static final int textviewmain = 0x7f070004;
		public static final int title_textview = 0x7f070003;
	}
}
