package com.solsario.thenews;

public final class R {
    public static final class array {
        public static final int pref_sync_frequency_titles=0x7f0b0000;
        public static final int pref_sync_frequency_values=0x7f0b0001;
        public static final int pref_text_margin=0x7f0b0004;
        public static final int pref_text_margin_values=0x7f0b0005;
        public static final int pref_text_size=0x7f0b0002;
        public static final int pref_text_size_values=0x7f0b0003;
        public static final int pref_text_style=0x7f0b0006;
        public static final int pref_text_style_values=0x7f0b0007;
    }
    public static final class attr {
        public static final int show_pictures=0x7f010000;
        public static final int extra_fields=0x7f010001;
        public static final int show_title_bar=0x7f010002;
        public static final int title_text=0x7f010003;
        public static final int done_button_text=0x7f010004;
        public static final int title_bar_background=0x7f010005;
        public static final int done_button_background=0x7f010006;
        public static final int multi_select=0x7f010007;
        public static final int radius_in_meters=0x7f010008;
        public static final int results_limit=0x7f010009;
        public static final int search_text=0x7f01000a;
        public static final int show_search_box=0x7f01000b;
        public static final int confirm_logout=0x7f01000c;
        public static final int fetch_user_info=0x7f01000d;
        public static final int login_text=0x7f01000e;
        public static final int logout_text=0x7f01000f;
        public static final int preset_size=0x7f010010;
        public static final int is_cropped=0x7f010011;
        public static final int collapsed_height=0x7f010012;
        public static final int drag_scroll_start=0x7f010013;
        public static final int max_drag_scroll_speed=0x7f010014;
        public static final int float_background_color=0x7f010015;
        public static final int remove_mode=0x7f010016;
        public static final int track_drag_sort=0x7f010017;
        public static final int float_alpha=0x7f010018;
        public static final int slide_shuffle_speed=0x7f010019;
        public static final int remove_animation_duration=0x7f01001a;
        public static final int drop_animation_duration=0x7f01001b;
        public static final int drag_enabled=0x7f01001c;
        public static final int sort_enabled=0x7f01001d;
        public static final int remove_enabled=0x7f01001e;
        public static final int drag_start_mode=0x7f01001f;
        public static final int drag_handle_id=0x7f010020;
        public static final int fling_handle_id=0x7f010021;
        public static final int click_remove_id=0x7f010022;
        public static final int use_default_controller=0x7f010023;
    }
    public static final class color {
        public static final int com_facebook_blue=0x7f080000;
        public static final int com_facebook_usersettingsfragment_connected_shadow_color=0x7f080002;
        public static final int com_facebook_usersettingsfragment_connected_text_color=0x7f080001;
        public static final int com_facebook_loginview_text_color=0x7f080004;
        public static final int com_facebook_usersettingsfragment_not_connected_text_color=0x7f080003;
        public static final int bg_handle_pressed=0x7f08000b;
        public static final int black=0x7f08000a;
        public static final int blue=0x7f080005;
        public static final int darkblue=0x7f080006;
        public static final int grayEnd=0x7f080009;
        public static final int grayStart=0x7f080008;
        public static final int red=0x7f080007;
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f09000c;
        public static final int activity_vertical_margin=0x7f09000d;
        public static final int com_facebook_loginview_height=0x7f090007;
        public static final int com_facebook_loginview_padding_bottom=0x7f090005;
        public static final int com_facebook_loginview_padding_left=0x7f090002;
        public static final int com_facebook_loginview_padding_right=0x7f090003;
        public static final int com_facebook_loginview_padding_top=0x7f090004;
        public static final int com_facebook_loginview_text_size=0x7f090008;
        public static final int com_facebook_loginview_width=0x7f090006;
        public static final int com_facebook_profilepictureview_preset_size_large=0x7f09000b;
        public static final int com_facebook_profilepictureview_preset_size_normal=0x7f09000a;
        public static final int com_facebook_profilepictureview_preset_size_small=0x7f090009;
        public static final int com_facebook_usersettingsfragment_profile_picture_height=0x7f090001;
        public static final int com_facebook_usersettingsfragment_profile_picture_width=0x7f090000;
        public static final int item_height=0x7f09000e;
        public static final int section_div_height=0x7f09000f;
    }
    public static final class drawable {
        public static final int com_facebook_button_check=0x7f020000;
        public static final int com_facebook_button_check_off=0x7f020001;
        public static final int com_facebook_button_check_on=0x7f020002;
        public static final int com_facebook_button_grey_focused=0x7f020003;
        public static final int com_facebook_button_grey_normal=0x7f020004;
        public static final int com_facebook_button_grey_pressed=0x7f020005;
        public static final int com_facebook_close=0x7f020006;
        public static final int com_facebook_icon=0x7f020007;
        public static final int com_facebook_list_divider=0x7f020008;
        public static final int com_facebook_list_section_header_background=0x7f020009;
        public static final int com_facebook_loginbutton_blue=0x7f02000a;
        public static final int com_facebook_loginbutton_blue_focused=0x7f02000b;
        public static final int com_facebook_loginbutton_blue_normal=0x7f02000c;
        public static final int com_facebook_loginbutton_blue_pressed=0x7f02000d;
        public static final int com_facebook_loginbutton_silver=0x7f02000e;
        public static final int com_facebook_logo=0x7f02000f;
        public static final int com_facebook_picker_item_background=0x7f020010;
        public static final int com_facebook_picker_list_focused=0x7f020011;
        public static final int com_facebook_picker_list_longpressed=0x7f020012;
        public static final int com_facebook_picker_list_pressed=0x7f020013;
        public static final int com_facebook_picker_list_selector=0x7f020014;
        public static final int com_facebook_picker_list_selector_background_transition=0x7f020015;
        public static final int com_facebook_picker_list_selector_disabled=0x7f020016;
        public static final int com_facebook_picker_top_button=0x7f020017;
        public static final int com_facebook_place_default_icon=0x7f020018;
        public static final int com_facebook_profile_default_icon=0x7f020019;
        public static final int com_facebook_profile_picture_blank_portrait=0x7f02001a;
        public static final int com_facebook_profile_picture_blank_square=0x7f02001b;
        public static final int com_facebook_top_background=0x7f02001c;
        public static final int com_facebook_top_button=0x7f02001d;
        public static final int com_facebook_usersettingsfragment_background_gradient=0x7f02001e;
        public static final int facebook=0x7f02001f;
        public static final int google=0x7f020020;
        public static final int grabber=0x7f020021;
        public static final int ic_action_overflow=0x7f020022;
        public static final int ic_action_refresh=0x7f020023;
        public static final int ic_action_search=0x7f020024;
        public static final int ic_action_share=0x7f020025;
        public static final int ic_launcher=0x7f020026;
        public static final int icmpmove=0x7f020027;
        public static final int launchericon=0x7f020028;
        public static final int newspaper_icon=0x7f020029;
        public static final int readability_icon=0x7f02002a;
        public static final int splashscreen=0x7f02002b;
        public static final int stub=0x7f02002c;
        public static final int tut_article=0x7f02002d;
        public static final int tut_newspaper=0x7f02002e;
        public static final int tut_readability=0x7f02002f;
        public static final int tut_sections=0x7f020030;
        public static final int tut_web=0x7f020031;
        public static final int twitter=0x7f020032;
    }
    public static final class id {
        public static final int small=0x7f060000;
        public static final int normal=0x7f060001;
        public static final int large=0x7f060002;
        public static final int clickRemove=0x7f060003;
        public static final int flingRemove=0x7f060004;
        public static final int onDown=0x7f060005;
        public static final int onMove=0x7f060006;
        public static final int onLongPress=0x7f060007;
        public static final int drag_handle=0x7f060008;
        public static final int click_remove=0x7f060009;
        public static final int newspaper_title=0x7f06000a;
        public static final int newspaper_icon=0x7f06000b;
        public static final int section_title=0x7f06000c;
        public static final int iconabout=0x7f06000d;
        public static final int info_text=0x7f06000e;
        public static final int shareInfo=0x7f06000f;
        public static final int shareProgress=0x7f060010;
        public static final int googleShareInfo=0x7f060011;
        public static final int shareBarGoogle=0x7f060012;
        public static final int adView=0x7f060015;
        public static final int myFilter=0x7f060013;
        public static final int listView1=0x7f060014;
        public static final int newspaperProgress=0x7f060016;
        public static final int pager=0x7f060017;
        public static final int pager_title_strip=0x7f060018;
        public static final int rssfeed=0x7f060019;
        public static final int feedProgress=0x7f06001a;
        public static final int sectionFilter=0x7f06001b;
        public static final int sectionsList=0x7f06001c;
        public static final int webView=0x7f06001d;
        public static final int com_facebook_picker_list_view=0x7f06001e;
        public static final int com_facebook_picker_activity_circle=0x7f06001f;
        public static final int com_facebook_login_activity_progress_bar=0x7f060020;
        public static final int com_facebook_picker_row_activity_circle=0x7f060021;
        public static final int com_facebook_picker_checkbox=0x7f060022;
        public static final int com_facebook_picker_image=0x7f060023;
        public static final int com_facebook_picker_profile_pic_stub=0x7f060024;
        public static final int com_facebook_picker_title=0x7f060025;
        public static final int com_facebook_picker_list_section_header=0x7f060027;
        public static final int com_facebook_picker_checkbox_stub=0x7f060026;
        public static final int com_facebook_picker_top_bar=0x7f060028;
        public static final int com_facebook_picker_divider=0x7f06002a;
        public static final int com_facebook_picker_done_button=0x7f060029;
        public static final int com_facebook_picker_title_bar_stub=0x7f06002b;
        public static final int com_facebook_picker_title_bar=0x7f06002c;
        public static final int com_facebook_placepickerfragment_search_box_stub=0x7f06002d;
        public static final int search_box=0x7f06002e;
        public static final int picker_subtitle=0x7f06002f;
        public static final int com_facebook_usersettingsfragment_logo_image=0x7f060030;
        public static final int com_facebook_usersettingsfragment_profile_name=0x7f060031;
        public static final int com_facebook_usersettingsfragment_login_button=0x7f060032;
        public static final int imageView1=0x7f06003f;
        public static final int imageholder_tutorial=0x7f060038;
        public static final int desc=0x7f060039;
        public static final int downloadBar=0x7f06003e;
        public static final int help=0x7f06003d;
        public static final int about=0x7f06003c;
        public static final int action_settings=0x7f060043;
        public static final int switch_to_readability=0x7f060045;
        public static final int menu_settings=0x7f060040;
        public static final int menu_refresh=0x7f060041;
        public static final int menu_search=0x7f060042;
        public static final int menu_share=0x7f060044;
        public static final int title_rss_item=0x7f06003a;
        public static final int description_rss_item=0x7f06003b;
        public static final int continue_reading=0x7f060037;
        public static final int article_description=0x7f060036;
        public static final int author=0x7f060035;
        public static final int pub_date=0x7f060034;
        public static final int title_view=0x7f060033;
    }
    public static final class layout {
        public static final int about_dialog=0x7f030000;
        public static final int activity_facebook_share=0x7f030001;
        public static final int activity_google_plus=0x7f030002;
        public static final int activity_main=0x7f030003;
        public static final int activity_newspaper_settings=0x7f030004;
        public static final int activity_rss_article_viewer=0x7f030005;
        public static final int activity_rss_feed=0x7f030006;
        public static final int activity_sections=0x7f030007;
        public static final int activity_tutorial=0x7f030008;
        public static final int activity_web_view=0x7f030009;
        public static final int com_facebook_friendpickerfragment=0x7f03000a;
        public static final int com_facebook_login_activity_layout=0x7f03000b;
        public static final int com_facebook_picker_activity_circle_row=0x7f03000c;
        public static final int com_facebook_picker_checkbox=0x7f03000d;
        public static final int com_facebook_picker_image=0x7f03000e;
        public static final int com_facebook_picker_list_row=0x7f03000f;
        public static final int com_facebook_picker_list_section_header=0x7f030010;
        public static final int com_facebook_picker_search_box=0x7f030011;
        public static final int com_facebook_picker_title_bar=0x7f030012;
        public static final int com_facebook_picker_title_bar_stub=0x7f030013;
        public static final int com_facebook_placepickerfragment=0x7f030014;
        public static final int com_facebook_placepickerfragment_list_row=0x7f030015;
        public static final int com_facebook_usersettingsfragment=0x7f030016;
        public static final int fragment_rss_article_viewer=0x7f030017;
        public static final int fragment_tutorial=0x7f030018;
        public static final int newspaper_item=0x7f030019;
        public static final int rsslistitem=0x7f03001a;
        public static final int section_item=0x7f03001b;
        public static final int settingsbuttons=0x7f03001c;
        public static final int splash=0x7f03001d;
        public static final int tutorial_screen=0x7f03001e;
    }
    public static final class menu {
        public static final int activity_main=0x7f0c0000;
        public static final int facebook_share=0x7f0c0001;
        public static final int google_plus=0x7f0c0002;
        public static final int rss_article_viewer=0x7f0c0003;
        public static final int rss_feed=0x7f0c0004;
        public static final int sections=0x7f0c0005;
        public static final int tutorial=0x7f0c0006;
        public static final int web_view=0x7f0c0007;
    }
    public static final class raw {
        public static final int info=0x7f050000;
    }
    public static final class string {
        public static final int com_facebook_dialogloginactivity_ok_button=0x7f070000;
        public static final int com_facebook_loginview_log_in_button=0x7f070002;
        public static final int com_facebook_loginview_log_out_button=0x7f070001;
        public static final int com_facebook_loginview_logged_in_as=0x7f070003;
        public static final int com_facebook_loginview_logged_in_using_facebook=0x7f070004;
        public static final int com_facebook_loginview_log_out_action=0x7f070005;
        public static final int com_facebook_loginview_cancel_action=0x7f070006;
        public static final int com_facebook_logo_content_description=0x7f070007;
        public static final int com_facebook_usersettingsfragment_log_in_button=0x7f070008;
        public static final int com_facebook_usersettingsfragment_logged_in=0x7f070009;
        public static final int com_facebook_usersettingsfragment_not_logged_in=0x7f07000a;
        public static final int com_facebook_placepicker_subtitle_catetory_only_format=0x7f07000c;
        public static final int com_facebook_placepicker_subtitle_format=0x7f07000b;
        public static final int com_facebook_placepicker_subtitle_were_here_only_format=0x7f07000d;
        public static final int com_facebook_picker_done_button_text=0x7f07000e;
        public static final int com_facebook_choose_friends=0x7f07000f;
        public static final int com_facebook_nearby=0x7f070010;
        public static final int com_facebook_loading=0x7f070011;
        public static final int com_facebook_internet_permission_error_title=0x7f070012;
        public static final int com_facebook_internet_permission_error_message=0x7f070013;
        public static final int com_facebook_requesterror_web_login=0x7f070014;
        public static final int com_facebook_requesterror_relogin=0x7f070015;
        public static final int com_facebook_requesterror_password_changed=0x7f070016;
        public static final int com_facebook_requesterror_reconnect=0x7f070017;
        public static final int com_facebook_requesterror_permissions=0x7f070018;
        public static final int image=0x7f07001b;
        public static final int menu_settings=0x7f07001a;
        public static final int newspaper_header=0x7f07001c;
        public static final int title_activity_newspapers=0x7f07001d;
        public static final int newspaper_hint=0x7f07001e;
        public static final int title_activity_rss_feed=0x7f07001f;
        public static final int section_hint=0x7f070022;
        public static final int title_activity_sections=0x7f070023;
        public static final int reader_settings=0x7f070021;
        public static final int hello_world=0x7f070024;
        public static final int app_name=0x7f070019;
        public static final int menu_refresh_newspapers=0x7f070028;
        public static final int action_settings=0x7f070020;
        public static final int pref_header_general=0x7f070025;
        public static final int pref_title_sync_frequency=0x7f070026;
        public static final int summary_update_frequency=0x7f070027;
        public static final int pref_header_connection=0x7f07002a;
        public static final int connection_description_header=0x7f07002b;
        public static final int pref_title_system_sync_settings=0x7f070029;
        public static final int title_activity_newspaper_settings=0x7f07002c;
        public static final int menu_search=0x7f07002d;
        public static final int menu_share=0x7f07002f;
        public static final int title_activity_rss_article_viewer=0x7f07002e;
        public static final int menu_view_online=0x7f070030;
        public static final int title_activity_web_view=0x7f070031;
        public static final int title_activity_google_plus=0x7f070032;
        public static final int title_activity_facebook_share=0x7f070033;
        public static final int app_id=0x7f070035;
        public static final int switch_read_mode=0x7f070034;
        public static final int title_activity_tutorial=0x7f070036;
        public static final int title_activity_reader_settings=0x7f070037;
        public static final int pref_text_size_header=0x7f070038;
        public static final int pref_text_margin_header=0x7f070039;
        public static final int pref_text_style_header=0x7f07003a;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f0a0002;
        public static final int AppTheme=0x7f0a0003;
        public static final int com_facebook_loginview_default_style=0x7f0a0000;
        public static final int com_facebook_loginview_silver_style=0x7f0a0001;
    }
    public static final class styleable {
        public static final int[] DragSortListView = {
            0x7f010012, 0x7f010013, 0x7f010014, 0x7f010015,
            0x7f010016, 0x7f010017, 0x7f010018, 0x7f010019,
            0x7f01001a, 0x7f01001b, 0x7f01001c, 0x7f01001d,
            0x7f01001e, 0x7f01001f, 0x7f010020, 0x7f010021,
            0x7f010022, 0x7f010023
        };
        public static final int DragSortListView_collapsed_height = 0;
        public static final int DragSortListView_drag_scroll_start = 1;
        public static final int DragSortListView_max_drag_scroll_speed = 2;
        public static final int DragSortListView_float_background_color = 3;
        public static final int DragSortListView_remove_mode = 4;
        public static final int DragSortListView_track_drag_sort = 5;
        public static final int DragSortListView_float_alpha = 6;
        public static final int DragSortListView_slide_shuffle_speed = 7;
        public static final int DragSortListView_remove_animation_duration = 8;
        public static final int DragSortListView_drop_animation_duration = 9;
        public static final int DragSortListView_drag_enabled = 10;
        public static final int DragSortListView_sort_enabled = 11;
        public static final int DragSortListView_remove_enabled = 12;
        public static final int DragSortListView_drag_start_mode = 13;
        public static final int DragSortListView_drag_handle_id = 14;
        public static final int DragSortListView_fling_handle_id = 15;
        public static final int DragSortListView_click_remove_id = 16;
        public static final int DragSortListView_use_default_controller = 17;
        public static final int[] com_facebook_friend_picker_fragment = {
            0x7f010007
        };
        public static final int com_facebook_friend_picker_fragment_multi_select = 0;
        public static final int[] com_facebook_login_view = {
            0x7f01000c, 0x7f01000d, 0x7f01000e, 0x7f01000f
        };
        public static final int com_facebook_login_view_confirm_logout = 0;
        public static final int com_facebook_login_view_fetch_user_info = 1;
        public static final int com_facebook_login_view_login_text = 2;
        public static final int com_facebook_login_view_logout_text = 3;
        public static final int[] com_facebook_picker_fragment = {
            0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003,
            0x7f010004, 0x7f010005, 0x7f010006
        };
        public static final int com_facebook_picker_fragment_show_pictures = 0;
        public static final int com_facebook_picker_fragment_extra_fields = 1;
        public static final int com_facebook_picker_fragment_show_title_bar = 2;
        public static final int com_facebook_picker_fragment_title_text = 3;
        public static final int com_facebook_picker_fragment_done_button_text = 4;
        public static final int com_facebook_picker_fragment_title_bar_background = 5;
        public static final int com_facebook_picker_fragment_done_button_background = 6;
        public static final int[] com_facebook_place_picker_fragment = {
            0x7f010008, 0x7f010009, 0x7f01000a, 0x7f01000b
        };
        public static final int com_facebook_place_picker_fragment_radius_in_meters = 0;
        public static final int com_facebook_place_picker_fragment_results_limit = 1;
        public static final int com_facebook_place_picker_fragment_search_text = 2;
        public static final int com_facebook_place_picker_fragment_show_search_box = 3;
        public static final int[] com_facebook_profile_picture_view = {
            0x7f010010, 0x7f010011
        };
        public static final int com_facebook_profile_picture_view_preset_size = 0;
        public static final int com_facebook_profile_picture_view_is_cropped = 1;
    }
    public static final class xml {
        public static final int newspaper_settings=0x7f040000;
        public static final int reader_settings=0x7f040001;
    }
}
