package com.philips.wecall;

/** 
 * Resource ids for this application.
 */ 

public final class R {

	public static final class attr {
        public static final int customFont=0x7f010000;

    }

	
	
    public static final class anim {
        public static final int disappear=0x7f040000;
        public static final int fade_in=0x7f040001;
        public static final int fade_out=0x7f040002;
        public static final int fadein=0x7f040003;
        public static final int fadeout=0x7f040004;
        public static final int grow_from_bottom=0x7f040005;
        public static final int grow_from_bottomleft_to_topright=0x7f040006;
        public static final int grow_from_bottomright_to_topleft=0x7f040007;
        public static final int grow_from_top=0x7f040008;
        public static final int grow_from_topleft_to_bottomright=0x7f040009;
        public static final int grow_from_topright_to_bottomleft=0x7f04000a;
        public static final int pump_bottom=0x7f04000b;
        public static final int pump_top=0x7f04000c;
        public static final int shrink_from_bottom=0x7f04000d;
        public static final int shrink_from_bottomleft_to_topright=0x7f04000e;
        public static final int shrink_from_bottomright_to_topleft=0x7f04000f;
        public static final int shrink_from_top=0x7f040010;
        public static final int shrink_from_topleft_to_bottomright=0x7f040011;
        public static final int shrink_from_topright_to_bottomleft=0x7f040012;
        public static final int slide_in=0x7f040013;
        public static final int slide_out=0x7f040014;
        public static final int stack_pop=0x7f040015;
        public static final int stack_push=0x7f040016;
    }
    
	
	public static final class color {
		public static final int pressed_philips=0x7f050000;
		public static final int color_bg=0x7f050001;
		public static final int color_action_bar_bottom_bg=0x7f050002;
		public static final int color_words_green=0x7f050003;
		public static final int color_highlight_green=0x7f050004;
		public static final int color_popup_green=0x7f050005;
		public static final int color_words_gray=0x7f050006;
		public static final int color_words_black=0x7f050007;
		public static final int color_words_white=0x7f050008;
		public static final int color_call_detail_bg=0x7f050009;
		public static final int color_yellow_highlight=0x7f05000a;
	}
	
	
	public static final class dimen{
		public static final int actionbar_compat_height=0x7f060000;
		public static final int activity_bottombar_margin=0x7f060001;
		public static final int activity_horizontal_margin=0x7f060002;
		public static final int activity_vertical_margin=0x7f060003;

		/** Base textbox for the number box */
		public static final int keypad_text_box_number=0x7f060004;
		
		/** Base big text */
		public static final int keypad_text_big=0x7f060005;
		
		/** Base middle text */
		public static final int keypad_text_middle=0x7f060006;
		
		/** Base small text */
		public static final int keypad_text_small=0x7f060007;

		/**The width/height of the divider that goes between lines on a ListView or GridView.*/
		public static final int listitem_dividerheight=0x7f060008;

		/**Dimensions for the add call close button*/
		public static final int addcall_close_padding=0x7f060009;
		public static final int addcall_close_minwidth=0x7f06000a;

	}

	public static final class drawable{
		public static final int ab_bottom_solid_philips=0x7f020000;
		public static final int ab_bottom_solid_philipsactionbar=0x7f020001;
		public static final int ab_solid_philips=0x7f020002;
		public static final int ab_solid_philipsactionbar=0x7f020003;
		public static final int ab_stacked_solid_philips=0x7f020004;
		public static final int ab_stacked_solid_philipsactionbar=0x7f020005;
		public static final int ab_transparent_philips=0x7f020006;
		public static final int ab_transparent_philipsactionbar=0x7f020007;
		public static final int action_item_btn=0x7f020008;
		public static final int action_item_selected=0x7f020009;
		public static final int activated_background_holo_light=0x7f02000a;
		public static final int addcall_close=0x7f02000b;
		public static final int addcall_group=0x7f02000c;
		public static final int addcall_group2=0x7f02000d;
		public static final int arrow_down=0x7f02000e;
		public static final int arrow_up=0x7f02000f;
		public static final int black_cursor=0x7f020010;
		public static final int btn_ab_addcall=0x7f020011;
		public static final int btn_cab_done_default_philips=0x7f020012;
		public static final int btn_cab_done_default_philipsactionbar=0x7f020013;
		public static final int btn_cab_done_focused_philips=0x7f020014;
		public static final int btn_cab_done_focused_philipsactionbar=0x7f020015;
		public static final int btn_cab_done_philips=0x7f020016;
		public static final int btn_cab_done_pressed_philips=0x7f020017;
		public static final int btn_cab_done_pressed_philipsactionbar=0x7f020018;
		public static final int btn_check_holo_light=0x7f020019;
		public static final int btn_check_off_disabled_focused_holo_light=0x7f02001a;
		public static final int btn_check_off_disabled_holo_light=0x7f02001b;
		public static final int btn_check_off_focused_holo_light=0x7f02001c;
		public static final int btn_check_off_holo_light=0x7f02001d;
		public static final int btn_check_off_pressed_holo_light=0x7f02001e;
		public static final int btn_check_on_disabled_focused_holo_light=0x7f02001f;
		public static final int btn_check_on_disabled_holo_light=0x7f020020;
		public static final int btn_check_on_focused_holo_light=0x7f020021;
		public static final int btn_check_on_holo_light=0x7f020022;
		public static final int btn_check_on_pressed_holo_light=0x7f020023;
		public static final int btn_default_disabled_focused_holo_light=0x7f020024;
		public static final int btn_default_disabled_holo_light=0x7f020025;
		public static final int btn_default_focused_holo_light=0x7f020026;
		public static final int btn_default_holo_light=0x7f020027;
		public static final int btn_default_normal_holo_light=0x7f020028;
		public static final int btn_default_pressed_holo_light=0x7f020029;
		public static final int btn_dial_page_keypad=0x7f02002a;
		public static final int btn_dial_page_keypad_phonecall=0x7f02002b;
		public static final int btn_dial_page_keypad_vice=0x7f02002c;
		public static final int btn_radio_holo_light=0x7f02002d;
		public static final int btn_radio_off_disabled_focused_holo_light=0x7f02002e;
		public static final int btn_radio_off_disabled_holo_light=0x7f02002f;
		public static final int btn_radio_off_focused_holo_light=0x7f020030;
		public static final int btn_radio_off_holo_light=0x7f020031;
		public static final int btn_radio_off_pressed_holo_light=0x7f020032;
		public static final int btn_radio_on_disabled_focused_holo_light=0x7f020033;
		public static final int btn_radio_on_disabled_holo_light=0x7f020034;
		public static final int btn_radio_on_focused_holo_light=0x7f020035;
		public static final int btn_radio_on_holo_light=0x7f020036;
		public static final int btn_radio_on_pressed_holo_light=0x7f020037;
		public static final int btn_rating_star_off_focused_holo_light=0x7f020038;
		public static final int btn_rating_star_off_normal_holo_light=0x7f020039;
		public static final int btn_rating_star_off_pressed_holo_light=0x7f02003a;
		public static final int btn_rating_star_on_focused_holo_light=0x7f02003b;
		public static final int btn_rating_star_on_normal_holo_light=0x7f02003c;
		public static final int btn_rating_star_on_pressed_holo_light=0x7f02003d;
		public static final int btn_toggle_holo_light=0x7f02003e;
		public static final int btn_toggle_off_disabled_focused_holo_light=0x7f02003f;
		public static final int btn_toggle_off_disabled_holo_light=0x7f020040;
		public static final int btn_toggle_off_focused_holo_light=0x7f020041;
		public static final int btn_toggle_off_normal_holo_light=0x7f020042;
		public static final int btn_toggle_off_pressed_holo_light=0x7f020043;
		public static final int btn_toggle_on_disabled_focused_holo_light=0x7f020044;
		public static final int btn_toggle_on_disabled_holo_light=0x7f020045;
		public static final int btn_toggle_on_focused_holo_light=0x7f020046;
		public static final int btn_toggle_on_normal_holo_light=0x7f020047;
		public static final int btn_toggle_on_pressed_holo_light=0x7f020048;
		public static final int cab_background_bottom_philips=0x7f020049;
		public static final int cab_background_bottom_philipsactionbar=0x7f02004a;
		public static final int cab_background_top_philips=0x7f02004b;
		public static final int cab_background_top_philipsactionbar=0x7f02004c;
		public static final int calendar_icon=0x7f02004d;
		public static final int calendar_icon_01=0x7f02004e;
		public static final int calldetails_history_delete=0x7f02004f;
		public static final int calldetails_history_deleteold=0x7f020050;
		public static final int calldetails_history_edit=0x7f020051;
		public static final int delete_selector_list_multimode=0x7f020052;
		public static final int dial_page_dial_box_background_philips=0x7f020053;
		public static final int edit_text_holo_light=0x7f020054;
		public static final int fastscroll_thumb_default_holo=0x7f020055;
		public static final int fastscroll_thumb_holo=0x7f020056;
		public static final int fastscroll_thumb_pressed_holo=0x7f020057;
		public static final int firsttime_instruction_screen=0x7f020058;
		public static final int history_delete_green=0x7f020059;
		public static final int history_delete_white=0x7f02005a;
		public static final int home_bottom_add_icon=0x7f02005b;
		public static final int home_bottomkeypad_icon=0x7f02005c;
		public static final int home_bottommore_icon=0x7f02005d;
		public static final int home_bottomsetting_icon=0x7f02005e;
		public static final int home_call_icon=0x7f02005f;
		public static final int home_call_item_bg=0x7f020060;
		public static final int home_call_item_bg1=0x7f020061;
		public static final int home_callhistory_item_bg=0x7f020062;
		public static final int home_callhistory_item_bg2=0x7f020063;
		public static final int home_callhistory_item_phoneicon=0x7f020064;
		public static final int home_changeorder_off=0x7f020065;
		public static final int home_changeorder_on=0x7f020066;
		public static final int home_delete_off=0x7f020067;
		public static final int home_delete_on=0x7f020068;
		public static final int home_history_icon=0x7f020069;
		public static final int home_main_screen=0x7f02006a;
		public static final int ic_launcher=0x7f02006b;
		public static final int keypad_addcall_off=0x7f02006c;
		public static final int keypad_addcall_on=0x7f02006d;
		public static final int keypad_backspace_off=0x7f02006e;
		public static final int keypad_backspace_on=0x7f02006f;
		public static final int keypad_call_off=0x7f020070;
		public static final int keypad_call_on=0x7f020071;
		public static final int keypad_enterfield_off=0x7f020072;
		public static final int keypad_enterfield_on=0x7f020073;
		public static final int keypad_off=0x7f020074;
		public static final int keypad_on=0x7f020075;
		public static final int keypad_sharp=0x7f020076;
		public static final int keypad_star=0x7f020077;
		public static final int list_activated_holo=0x7f020078;
		public static final int list_focused_holo=0x7f020079;
		public static final int list_focused_philips=0x7f02007a;
		public static final int list_focused_philipsactionbar=0x7f02007b;
		public static final int list_longpressed_holo=0x7f02007c;
		public static final int list_pressed_holo_light=0x7f02007d;
		public static final int list_selector_background_transition_holo_light=0x7f02007e;
		public static final int list_selector_disabled_holo_light=0x7f02007f;
		public static final int list_selector_holo_light=0x7f020080;
		public static final int listitem_main_history_delete_selector_list_multimode=0x7f020081;
		public static final int menu_changeorder_image=0x7f020082;
		public static final int menu_delete_image=0x7f020083;
		public static final int menu_dropdown_panel_philips=0x7f020084;
		public static final int menu_dropdown_panel_philipsactionbar=0x7f020085;
		public static final int pressed_background_philips=0x7f020086;
		public static final int progress_bg_holo_light=0x7f020087;
		public static final int progress_bg_philips=0x7f020088;
		public static final int progress_bg_philipsactionbar=0x7f020089;
		public static final int progress_horizontal_holo_light=0x7f02008a;
		public static final int progress_horizontal_philips=0x7f02008b;
		public static final int progress_indeterminate_horizontal_holo_light=0x7f02008c;
		public static final int progress_primary_holo=0x7f02008d;
		public static final int progress_primary_philips=0x7f02008e;
		public static final int progress_primary_philipsactionbar=0x7f02008f;
		public static final int progress_secondary_holo=0x7f020090;
		public static final int progress_secondary_philips=0x7f020091;
		public static final int progress_secondary_philipsactionbar=0x7f020092;
		public static final int progressbar_indeterminate_holo1=0x7f020093;
		public static final int progressbar_indeterminate_holo2=0x7f020094;
		public static final int progressbar_indeterminate_holo3=0x7f020095;
		public static final int progressbar_indeterminate_holo4=0x7f020096;
		public static final int progressbar_indeterminate_holo5=0x7f020097;
		public static final int progressbar_indeterminate_holo6=0x7f020098;
		public static final int progressbar_indeterminate_holo7=0x7f020099;
		public static final int progressbar_indeterminate_holo8=0x7f02009a;
		public static final int rate_star_big_half_holo_light=0x7f02009b;
		public static final int rate_star_big_off_holo_light=0x7f02009c;
		public static final int rate_star_big_on_holo_light=0x7f02009d;
		public static final int rate_star_small_half_holo_light=0x7f02009e;
		public static final int rate_star_small_off_holo_light=0x7f02009f;
		public static final int rate_star_small_on_holo_light=0x7f0200a0;
		public static final int ratingbar_full_empty_holo_light=0x7f0200a1;
		public static final int ratingbar_full_filled_holo_light=0x7f0200a2;
		public static final int ratingbar_full_holo_light=0x7f0200a3;
		public static final int ratingbar_holo_light=0x7f0200a4;
		public static final int ratingbar_small_holo_light=0x7f0200a5;
		public static final int registration=0x7f0200a6;
		public static final int reorder_bg_green=0x7f0200a7;
		public static final int reorder_bg_white=0x7f0200a8;
		public static final int scrubber_control_disabled_holo=0x7f0200a9;
		public static final int scrubber_control_focused_holo=0x7f0200aa;
		public static final int scrubber_control_normal_holo=0x7f0200ab;
		public static final int scrubber_control_pressed_holo=0x7f0200ac;
		public static final int scrubber_control_selector_holo_light=0x7f0200ad;
		public static final int scrubber_primary_holo=0x7f0200ae;
		public static final int scrubber_progress_horizontal_holo_light=0x7f0200af;
		public static final int scrubber_secondary_holo=0x7f0200b0;
		public static final int scrubber_track_holo_light=0x7f0200b1;
		public static final int selectable_background_philips=0x7f0200b2;
		public static final int setting_about_wecall_icon=0x7f0200b3;
		public static final int spinner_ab_default_philips=0x7f0200b4;
		public static final int spinner_ab_default_philipsactionbar=0x7f0200b5;
		public static final int spinner_ab_disabled_philips=0x7f0200b6;
		public static final int spinner_ab_disabled_philipsactionbar=0x7f0200b7;
		public static final int spinner_ab_focused_philips=0x7f0200b8;
		public static final int spinner_ab_focused_philipsactionbar=0x7f0200b9;
		public static final int spinner_ab_pressed_philips=0x7f0200ba;
		public static final int spinner_ab_pressed_philipsactionbar=0x7f0200bb;
		public static final int spinner_background_ab_philips=0x7f0200bc;
		public static final int spinner_background_holo_light=0x7f0200bd;
		public static final int spinner_default_holo_light=0x7f0200be;
		public static final int spinner_disabled_holo_light=0x7f0200bf;
		public static final int spinner_focused_holo_light=0x7f0200c0;
		public static final int spinner_pressed_holo_light=0x7f0200c1;
		public static final int switch_bg_disabled_holo_light=0x7f0200c2;
		public static final int switch_bg_focused_holo_light=0x7f0200c3;
		public static final int switch_bg_holo_light=0x7f0200c4;
		public static final int switch_inner_holo_light=0x7f0200c5;
		public static final int switch_thumb_activated_holo_light=0x7f0200c6;
		public static final int switch_thumb_disabled_holo_light=0x7f0200c7;
		public static final int switch_thumb_holo_light=0x7f0200c8;
		public static final int switch_thumb_pressed_holo_light=0x7f0200c9;
		public static final int switch_track_holo_light=0x7f0200ca;
		public static final int tab_indicator_ab_philips=0x7f0200cb;
		public static final int tab_indicator_ab_philipsactionbar=0x7f0200cc;
		public static final int tab_selected_focused_philips=0x7f0200cd;
		public static final int tab_selected_focused_philipsactionbar=0x7f0200ce;
		public static final int tab_selected_philips=0x7f0200cf;
		public static final int tab_selected_philipsactionbar=0x7f0200d0;
		public static final int tab_selected_pressed_philips=0x7f0200d1;
		public static final int tab_selected_pressed_philipsactionbar=0x7f0200d2;
		public static final int tab_unselected_focused_philips=0x7f0200d3;
		public static final int tab_unselected_focused_philipsactionbar=0x7f0200d4;
		public static final int tab_unselected_pressed_philips=0x7f0200d5;
		public static final int tab_unselected_pressed_philipsactionbar=0x7f0200d6;
		public static final int textfield_activated_holo_light=0x7f0200d7;
		public static final int textfield_default_holo_light=0x7f0200d8;
		public static final int textfield_disabled_focused_holo_light=0x7f0200d9;
		public static final int textfield_disabled_holo_light=0x7f0200da;
		public static final int textfield_focused_holo_light=0x7f0200db;
		public static final int textview_effect=0x7f0200dc;
		public static final int track=0x7f0200dd;
    }

	public static final class id{

		public static final int iv_icon=0x7f0a0000;

		public static final int tv_title=0x7f0a0001;

		public static final int MainActivity_home_bg_image=0x7f0a0002;
		public static final int MainActivity_home_bottom_bar=0x7f0a0003;
		public static final int MainActivity_home_container=0x7f0a0004;
		public static final int MainActivity_home_add=0x7f0a0005;
		public static final int MainActivity_home_keyboard=0x7f0a0006;
		public static final int MainActivity_home_setting=0x7f0a0007;
		public static final int MainActivity_home_menu_setting=0x7f0a0008;

		public static final int addcall_addcall_top_description=0x7f0a0009;
		public static final int addcall_content=0x7f0a000a;
		public static final int addcall_edit_bottom=0x7f0a000b;
		public static final int addcall_name=0x7f0a000c;
		public static final int addcall_iconimg=0x7f0a000d;
		public static final int addcall_form_note=0x7f0a000e;
		public static final int addcall_form_phonenumber=0x7f0a000f;
		public static final int addcall_form_code=0x7f0a0010;
		public static final int btn_cancel=0x7f0a0011;
		public static final int btn_done=0x7f0a0012;
		public static final int adddetails_titleandimg=0x7f0a0013;
		public static final int calldetails_history_linearlayout=0x7f0a0014;
		public static final int calldetails_history_time=0x7f0a0015;
		public static final int calldetails_history_starttime=0x7f0a0016;
		public static final int calldetails_history_duration=0x7f0a0017;
		public static final int calldetails_history_addtocalls=0x7f0a0018;
		public static final int calldetails_history_callbutton=0x7f0a0019;
		public static final int calldetails_code=0x7f0a001b;
		public static final int calldetails_phone=0x7f0a001a;
		public static final int calldetails_notes=0x7f0a001c;
		public static final int calldetails_callbutton=0x7f0a001d;
		public static final int icon=0x7f0a001e;
		public static final int label=0x7f0a001f;
		public static final int labelDate=0x7f0a0020;
		public static final int labelLocation=0x7f0a0021;
		public static final int calldetails_img=0x7f0a0022;
		public static final int calldetails_title=0x7f0a0023;
		public static final int chooseLabel=0x7f0a0024;
		public static final int listViewRelative=0x7f0a0025;
		public static final int list_frag=0x7f0a0026;
		public static final int call_delete_select_all_layout=0x7f0a0027;
		public static final int call_delte_selectall_label=0x7f0a0028;
		public static final int call_delte_selectall_checkbox=0x7f0a0029;
		public static final int call_delete_listview=0x7f0a002a;
		public static final int call_reorder_listview=0x7f0a002b;
		
		public static final int common_listview=0x7f0a002c;
		public static final int custom_dialog_listview=0x7f0a002d;
		public static final int custom_form_label=0x7f0a002e;
		public static final int custom_form_edittext=0x7f0a002f;
		public static final int custom_form_clearimg=0x7f0a0030;
		public static final int custom_ratio_textview_textview_label=0x7f0a0031;
		public static final int custom_ratio_textview_textview_details=0x7f0a0032;
		public static final int dial_page_phone_box=0x7f0a0033;
		public static final int dial_page_code_box=0x7f0a0034;
		public static final int dialpad_0=0x7f0a0035;
		public static final int dialpad_1=0x7f0a0036;
		public static final int dialpad_2=0x7f0a0037;
		public static final int dialpad_3=0x7f0a0038;
		public static final int dialpad_4=0x7f0a0039;
		public static final int dialpad_5=0x7f0a003a;
		public static final int dialpad_6=0x7f0a003b;
		public static final int dialpad_7=0x7f0a003c;
		public static final int dialpad_8=0x7f0a003d;
		public static final int dialpad_9=0x7f0a003e;
		public static final int dialpad_10=0x7f0a003f;
		public static final int dialpad_11=0x7f0a0040;
		public static final int dialpad_12=0x7f0a0041;
		public static final int dialpad_13=0x7f0a0042;
		public static final int dialpad_14=0x7f0a0043;
		public static final int dial_page_box_text=0x7f0a0044;
		public static final int dial_page_box_number=0x7f0a0045;
		public static final int top_text=0x7f0a0046;
		public static final int bottom_text=0x7f0a0047;
		public static final int img=0x7f0a0048;
		public static final int firsttime_screen_image=0x7f0a0049;
		public static final int alertTitle=0x7f0a0062;
		public static final int Button01=0x7f0a0057;
		public static final int button1=0x7f0a0058;
		public static final int arrow_down=0x7f0a005c;
		public static final int popup_icon=0x7f0a005d;
		public static final int arrow_up=0x7f0a005b;
		public static final int popup_title=0x7f0a005e;
		public static final int scroller=0x7f0a0059;
		public static final int tracks=0x7f0a005a;
		public static final int parentPanel=0x7f0a005f;
		public static final int topPanel=0x7f0a0060;
		public static final int title_template=0x7f0a0061;
		public static final int message=0x7f0a0066;
		public static final int customPanel=0x7f0a0067;
		public static final int scrollView=0x7f0a0065;
		public static final int contentPanel=0x7f0a0064;
		public static final int titleDivider=0x7f0a0063;
		public static final int dial_assist_layout=0x7f0a0069;
		public static final int setting_version=0x7f0a0068;
		public static final int dial_assist_pause_layout=0x7f0a006a;
		public static final int dial_assist_prefix=0x7f0a006b;
		public static final int dial_assist_infix=0x7f0a006c;
		public static final int dial_assist_Suffix=0x7f0a006d;
		public static final int call_samples=0x7f0a006e;
		public static final int call_samples_details=0x7f0a006f;
		public static final int pager=0x7f0a0070;
		public static final int setting_register_cancel_and_submit=0x7f0a0071;
		public static final int imageView1=0x7f0a0072;
		public static final int btn_reg1_cancel=0x7f0a0073;
		public static final int btn_reg1_next=0x7f0a0074;
		public static final int registration_2_title=0x7f0a0075;
		public static final int registration_email=0x7f0a0076;
		public static final int registration_devicecode=0x7f0a0077;
		public static final int btn_submit=0x7f0a0078;
		public static final int tab_icon=0x7f0a0079;
		public static final int tab_to_title=0x7f0a007a;
		public static final int action_addcall_addfromcalendar=0x7f0a007b;
		public static final int action_addcall_manual_entry=0x7f0a007c;
		public static final int addcallentry_menu_cancel=0x7f0a007d;
		public static final int addcallentry_menu_save=0x7f0a007e;
		public static final int newEventMenuItem=0x7f0a007f;
		public static final int calldetails_edit=0x7f0a0080;
		public static final int calldetails_addcall=0x7f0a0082;
		public static final int calldetails_delete=0x7f0a0081;
		public static final int calldetails_editmode_done=0x7f0a0083;
		public static final int deleteentry_cancel=0x7f0a0084;
		public static final int deleteentry_done=0x7f0a0085;
		public static final int action_settings=0x7f0a0086;
		public static final int share=0x7f0a008a;
		public static final int action_more=0x7f0a0087;
		public static final int action_one=0x7f0a0088;
		public static final int action_two=0x7f0a0089;
		public static final int listitem_delete_img=0x7f0a004a;
		public static final int listitem_delete_label=0x7f0a004b;
		public static final int listitem_delete_checkbox=0x7f0a004c;
		public static final int listitem_main_callpage_img=0x7f0a004d;
		public static final int listitem_main_callpage_text=0x7f0a004e;
		public static final int listitem_main_callpage_phoneicon=0x7f0a004f;
		public static final int listitem_main_callhistory_img=0x7f0a0050;
		public static final int listitem_main_callhistory_text=0x7f0a0051;
		public static final int listitem_main_callhistory_text_time=0x7f0a0052;
		public static final int listitem_main_callhistory_phone=0x7f0a0053;
		public static final int listitem_reorder_img=0x7f0a0054;
		public static final int listitem_reorder_label=0x7f0a0055;
		public static final int listitem_reorder_dragndrop_img=0x7f0a0056;
	}

	public static final class menu{

		public static final int addcall=0x7f090000;
		public static final int addcallentry=0x7f090001;
		public static final int main=0x7f090008;
		public static final int calldetails=0x7f090003;
		public static final int calldetails_edit=0x7f090005;
		public static final int share_menu=0x7f09000b;
		public static final int calldetails_addcall=0x7f090004;
		public static final int calldetails_manualphonecall_deleteonly=0x7f090006;
		public static final int calendarmenu=0x7f090002;
		public static final int deletecallentry=0x7f090007;
		public static final int popup=0x7f09000a;
		public static final int none_menu=0x7f090009;
	}

	public static final class layout{

		public static final int activity_main=0x7f030002;
		public static final int qustom_dialog_layout=0x7f030022;
		public static final int addcall_addcall=0x7f030003;
		public static final int addcall_calldetails=0x7f030004;
		public static final int blackup_addcall_addcall=0x7f030005;
		public static final int common_listview=0x7f03000b;
		public static final int call_delete=0x7f030009;
		public static final int call_reorder=0x7f03000a;
		public static final int calendarview=0x7f030008;
		public static final int calendar_rows=0x7f030006;
		public static final int calendar_view=0x7f030007;
		public static final int custom_dialog_layout=0x7f03000c;
		public static final int custom_form_label_edittext=0x7f03000d;
		public static final int custom_ratio_textview_textview=0x7f03000e;
		public static final int dial_page=0x7f03000f;
		public static final int dial_page_box=0x7f030010;
		public static final int dial_page_keyboard_img_text=0x7f030011;
		public static final int dial_page_keybord=0x7f030012;
		public static final int dial_page_keybord_img_only=0x7f030013;
		public static final int firsttime_screen=0x7f030014;
		public static final int horiz_separator=0x7f030015;
		public static final int listitem_delete_call=0x7f030016;
		public static final int listitem_delete_call2=0x7f030017;
		public static final int listitem_main_callpage=0x7f030018;
		public static final int listitem_main_callpage2=0x7f030019;
		public static final int listitem_main_history=0x7f03001a;
		public static final int listitem_main_history2=0x7f03001b;
		public static final int listitem_recorder_call2=0x7f03001c;
		public static final int listitem_reorder_call=0x7f03001d;
		public static final int popup_dialog=0x7f03001e;
		public static final int simple_list_item_wecall_small_big=0x7f03002b;
		public static final int tab_img_text=0x7f03002c;
		public static final int separator=0x7f030023;
		public static final int setting_about=0x7f030024;
		public static final int setting_dial_assist=0x7f030025;
		public static final int setting_page=0x7f030026;
		public static final int setting_registration=0x7f030027;
		public static final int setting_registration_1=0x7f030028;
		public static final int setting_registration_2=0x7f030029;
		public static final int setting_registration_3=0x7f03002a;
		public static final int popup_vertical=0x7f030020;
		public static final int popupmenu_item=0x7f030021;
		public static final int popup_horizontal=0x7f03001f;
	    public static final int action_item_horizontal = 0x7f030000;
	    public static final int action_item_vertical = 0x7f030001;
	    
	}

	/** 
	 * The strings from this application
	 */
	public static final class string {
		
		public static final int app_name=0x7f080000;
		public static final int action_settings=0x7f080001;
		public static final int hello_world=0x7f080002;
		public static final int home_call=0x7f080003;
		public static final int home_history=0x7f080004;
		public static final int home_del=0x7f080005;
		public static final int home_changeorder=0x7f080006;
		
		public static final int call_details_edit=0x7f080053;
		public static final int call_details_delete_all=0x7f080054;
		public static final int delete_call=0x7f080059;
		public static final int addcall_cannotaccess_photolibrary=0x7f080048;
		public static final int addcall_calldetails_addtocall_button = 0x7f08004f;
		public static final int addcall_calldetails_callbutton = 0x7f080050;
		public static final int addcall_from_calendar_subtitle = 0x7f080073;
		public static final int popup_code = 0x7f080075;
		public static final int popup_phone = 0x7f080074;
		 
		//title
		public static final int dial_page_title=0x7f08002e;
		
		public static final int delete_history=0x7f080055;

		
		public static final int dial_page_keypad_codebox=0x7f080030;
		public static final int dial_page_keypad_codebox_hint=0x7f080031;
		public static final int dial_page_keypad_phonebox=0x7f08002f;
		public static final int call_select_all=0x7f080051;
		public static final int call_details_title=0x7f080052;
		public static final int history_view_deletecallhistory_dialog=0x7f080056;
		public static final int history_view_itemselected=0x7f080057;
		public static final int addcall_grantaccess_calendar = 0x7f080049;
		public static final int before_the_phone_number = 0x7f08004a;
		public static final int after_the_phone_number = 0x7f08004b;
		public static final int after_the_code = 0x7f08004c;
		public static final int example_email = 0x7f08004d;
		public static final int example_code = 0x7f08004e;
		
		public static final int setting_pause=0x7f08000a;
		public static final int save=0x7f08006a;
		public static final int large=0x7f080067;
		public static final int medium=0x7f080068;
		public static final int small=0x7f080069;
		public static final int none=0x7f080066;
		public static final int ok=0x7f080065;
		public static final int changes=0x7f080064;
		public static final int noCalendarsSelected=0x7f080063;
		public static final int emptyMsg=0x7f080062;
		public static final int now=0x7f080061;
		public static final int allDay=0x7f080060;
		public static final int today=0x7f08005e;
		public static final int tomorrow=0x7f08005f;
		public static final int cancel=0x7f08005d;
		public static final int yes=0x7f08005a;
		public static final int no=0x7f08005b;
		public static final int done=0x7f08005c;
		
		public static final int second=0x7f08006f;
		public static final int seconds=0x7f080070;
		public static final int minute=0x7f08006d;
		public static final int minutes=0x7f08006e;
		public static final int hour=0x7f08006b;
		public static final int hours=0x7f08006c;
		
		public static final int take_a_photo = 0x7f080071;
		public static final int choose_from_library = 0x7f080072;
		
		//addcall
		public static final int addcall = 0x7f080058;
		public static final int addcall_title = 0x7f080032;
		public static final int addcall_subtitle = 0x7f080033;
		public static final int addcall_manual_entry = 0x7f080035;
		public static final int addcall_addfromcalendar = 0x7f080034;
		public static final int addcall_form_call_number_title = 0x7f080036;
		public static final int addcall_form_code_number_title = 0x7f080037;
		public static final int addcall_form_note_title = 0x7f080038;
		public static final int addcall_form_hint_name = 0x7f08003a;
		public static final int addcall_from_note_title_summury = 0x7f080039;
		public static final int addcall_form_hint_call_number = 0x7f08003b;
		public static final int addcall_form_hint_code_number = 0x7f08003c;
		public static final int addcall_form_hint_note = 0x7f08003d;
		public static final int addcall_done = 0x7f08003e;
		public static final int addcall_cancel = 0x7f08003f;
		public static final int addcall_delete = 0x7f080040;
		public static final int addcall_missing_data = 0x7f080041;
		public static final int addcall_missing_phonenumber = 0x7f080042;
		public static final int addcall_incorrect_phonenumber = 0x7f080043;
		public static final int addcall_incorrect_codenumber = 0x7f080045;
		public static final int addcall_missing_title = 0x7f080044;
		public static final int addcall_nocamera = 0x7f080046;
		public static final int addcall_nophotolibrary = 0x7f080047;
		
		
		public static final int setting_title=0x7f080009;
		public static final int setting_dial_assist=0x7f08000b;
		
		public static final int setting_dial_assist_prefix=0x7f080011;
		public static final int setting_dial_assist_infix=0x7f080012;
		public static final int setting_dial_assist_suffix=0x7f080013;
		public static final int setting_dial_assist_call_sample=0x7f080014;
		public static final int setting_dial_assist_call_sample_details=0x7f080015;
		public static final int setting_registration=0x7f08000c;
		public static final int setting_about=0x7f08000d;
		public static final int setting_about_final_version_number=0x7f08000e;
		public static final int setting_about_version=0x7f08000f;
		public static final int setting_about_description=0x7f080010;
		
		public static final int registration_1_title=0x7f080016;
		public static final int registration_extend_warranty=0x7f080017;
		public static final int registration_exclsive_offer_discount= 0x7f080018;
		public static final int registration_btn_cancel=0x7f080019;
		public static final int registration_btn_next=0x7f08001a;
		public static final int registration_btn_submit=0x7f08001b;
		public static final int registration_2_title=0x7f08001c;
		public static final int registration_email_hint=0x7f08001d;
		public static final int registration_devicemodel_hint=0x7f08001e;
		public static final int registration_3_title=0x7f08001f;
		public static final int registration_done=0x7f080020;
		public static final int registration_incorrect_emailaddress=0x7f080021;
		public static final int registration_incorrect_device_model=0x7f080022;
		public static final int registration_connection_fail=0x7f080023;
		
		public static final int registration_where_to_find_the_model_number=0x7f080025;
		public static final int registration_modelnumber_description=0x7f080026;
		public static final int registration_on_the_pack=0x7f080027;
		public static final int registration_on_the_product=0x7f080028;
		public static final int registration_in_the_product=0x7f080029;
		public static final int registration_on_the_manual=0x7f08002a;
		public static final int registration_be_one_of_the_first_to_find_out_new_products_special_offers=0x7f08002b;
		public static final int registration_chances_to_win_prizes=0x7f08002c;
		public static final int registration_give_your_option_in_surveys=0x7f08002d;
		
		
		public static final int reorder=0x7f080007;
		public static final int choose_calls=0x7f080008;
		
		public static final int pause_message=0x7f080024;
	}
	
	

	public static final class style {
		
		/**
	     * Default theme for the app
	     */
	    public static final int AppTheme=0x7f070019;
	    
	    
	    /** 
	     * Base application theme.
	     */ 
	    public static final int AppBaseTheme=0x7f070018;
	    
		/** The default theme for the phillips theme  */
		public static final int PhilipsTheme=0x7f070017;

		  /** The theme for the alert dialog **/
    	public static final int alert_dialog_theme=0x7f070013;


    	 /** Title of the dialog window **/
    	public static final int DialogWindowTitle=0x7f070015;
		
		/** The theme for the button - for dial page keypad **/
    	public static final int PhilipsCustomButtonStyle=0x7f070014;
    	
	    public static final int MyTextAppearance=0x7f070016;
	    
	    /** Custom Dialpage **/
	    public static final int CustomDialPage_Edittext=0x7f070012;

		/** The theme for the autocomplete text view */
		public static final int AutoCompleteTextViewPhilipsTheme=0x7f070000;
		public static final int ButtonPhilipsTheme=0x7f070001;
		public static final int ImageButtonPhilipsTheme=0x7f070002;
		public static final int SpinnerPhilipsTheme=0x7f070003;
		public static final int ProgressBarPhilipsTheme=0x7f070004;
		public static final int SeekBarPhilipsTheme=0x7f070005;
		public static final int RatingBarPhilipsTheme=0x7f070006;
		public static final int RatingBarBigPhilipsTheme=0x7f070007;
		public static final int RatingBarSmallPhilipsTheme=0x7f070008;
		public static final int TogglePhilipsTheme=0x7f070009;
		public static final int ActionBar_Solid_Philips=0x7f07000a; 
		public static final int ActionBar_Transparent_Philips=0x7f07000b;
		public static final int ActionBarTabStyle_Philips=0x7f07000e;
		public static final int DropDownListView_Philips=0x7f07000d;
		public static final int PopupMenuPhilips=0x7f07000c;
		public static final int ProgressBar_Philips=0x7f070010;
		public static final int DropDownNav_Philips=0x7f07000f;
		public static final int ActionButton_CloseMode_Philips=0x7f070011;
		
		
		 /** Pop down menu **/
	    public static final int Animations=0x7f07001a;
	    public static final int Animations_PopDownMenu=0x7f07001b;
	    public static final int Animations_PopDownMenu_Center=0x7f07001c;
	    public static final int Animations_PopDownMenu_Left=0x7f07001d;
	    public static final int Animations_PopDownMenu_Right=0x7f07001e;
	    public static final int Animations_PopDownMenu_Reflect=0x7f07001f;

	    /** Popup_menu **/
	    public static final int Animations_PopUpMenu=0x7f070020;
	    public static final int Animations_PopUpMenu_Center=0x7f070021;
	    public static final int Animations_PopUpMenu_Left=0x7f070022;
	    public static final int Animations_PopUpMenu_Right=0x7f070023;
	    public static final int Animations_PopUpMenu_Reflect=0x7f070024;

	}
	
	
	public static final class styleable {
        public static final int TextViewPlus_customFont=0;
        public static final int[] TextViewPlus=new int[]{
                0x7f010000
        };
	}
	
}
