package com.landarex.floatingtime;

public final class R {
    private R(){}

    public static final class color {
        public static int background_eeeeee = 2131034141;
        public static int background_ffffff = 2131034142;
        public static int black = 2131034147;
        public static int gray = 2131034208;
        public static int nav_item_color = 2131034835;
        public static int nav_item_default = 2131034836;
        public static int nav_item_selected = 2131034837;
        public static int primary_color = 2131034840;
        public static int text_color_020202 = 2131034861;
        public static int text_color_333333 = 2131034862;
        public static int text_color_d2d2d2 = 2131034863;
        public static int transparent = 2131034866;
        public static int white = 2131034867;

        private color(){}
    }

    public static final class dimen {
        public static int back_button_margin_start = 2131099730;
        public static int close_button_margin_right = 2131099735;
        public static int close_button_padding = 2131099736;
        public static int close_button_size = 2131099737;
        public static int floating_window_padding = 2131099799;
        public static int form_container_margin_bottom = 2131099800;
        public static int form_container_margin_horizontal = 2131099801;
        public static int form_item_margin_right = 2131099802;
        public static int form_label_margin_right = 2131099803;
        public static int form_row_height = 2131099804;
        public static int ms_char_width_large = 2131100233;
        public static int ms_char_width_medium = 2131100234;
        public static int ms_char_width_small = 2131100235;
        public static int ms_char_width_xlarge = 2131100236;
        public static int ms_width_padding = 2131100237;
        public static int preview_close_button_size = 2131100450;
        public static int preview_container_height = 2131100451;
        public static int preview_container_margin_horizontal = 2131100452;
        public static int preview_container_margin_top = 2131100453;
        public static int preview_time_margin_horizontal = 2131100454;
        public static int profile_menu_icon_size = 2131100455;
        public static int scrollview_margin_top = 2131100456;
        public static int scrollview_padding = 2131100457;
        public static int seekbar_margin_horizontal = 2131100458;
        public static int seekbar_margin_top = 2131100459;
        public static int time_second_end_margin = 2131100460;
        public static int time_text_default_size = 2131100461;
        public static int time_text_end_margin = 2131100462;
        public static int time_text_margin_horizontal = 2131100463;
        public static int toolbar_padding_bottom = 2131100464;
        public static int toolbar_padding_top = 2131100465;
        public static int value_text_margin_top = 2131100474;

        private dimen(){}
    }

    public static final class drawable {
        public static int alipay = 2131165303;
        public static int back = 2131165306;
        public static int floating_window_background = 2131165320;
        public static int ic_agreement = 2131165321;
        public static int ic_close = 2131165331;
        public static int ic_close_bold = 2131165332;
        public static int ic_contact = 2131165333;
        public static int ic_info = 2131165334;
        public static int ic_launcher_background = 2131165336;
        public static int ic_p_version = 2131165344;
        public static int ic_payment = 2131165345;
        public static int ic_privacy = 2131165346;
        public static int ic_set_float = 2131165348;
        public static int ic_setting = 2131165349;
        public static int icon = 2131165350;
        public static int more = 2131165373;
        public static int mosaic_background = 2131165374;
        public static int my = 2131165412;
        public static int rounded_avatar_background = 2131165426;
        public static int rounded_button = 2131165427;
        public static int rounded_button_gray = 2131165428;
        public static int switch_thumb_selector = 2131165429;
        public static int switch_track_selector = 2131165430;
        public static int time = 2131165432;
        public static int wechatpay = 2131165435;

        private drawable(){}
    }

    public static final class id {
        public static int agreement_content = 2131230791;
        public static int agreement_layout = 2131230792;
        public static int alipay_image = 2131230795;
        public static int app_icon = 2131230803;
        public static int app_name_text = 2131230804;
        public static int avatar_image = 2131230812;
        public static int back_button = 2131230813;
        public static int background_alpha_container = 2131230814;
        public static int background_alpha_label = 2131230815;
        public static int background_alpha_seekbar = 2131230816;
        public static int background_alpha_value = 2131230817;
        public static int bottom_navigation = 2131230825;
        public static int button_loading = 2131230831;
        public static int button_text = 2131230832;
        public static int close_button = 2131230853;
        public static int contact_layout = 2131230859;
        public static int floating_window_preview = 2131230931;
        public static int font_color_container = 2131230932;
        public static int font_color_label = 2131230933;
        public static int font_color_spinner = 2131230934;
        public static int font_style_bold = 2131230935;
        public static int font_style_container = 2131230936;
        public static int font_style_group = 2131230937;
        public static int font_style_italic = 2131230938;
        public static int font_style_label = 2131230939;
        public static int font_style_normal = 2131230940;
        public static int fragment_container = 2131230942;
        public static int info_container = 2131230970;
        public static int loading_progress = 2131230988;
        public static int main = 2131230990;
        public static int menu_about = 2131231016;
        public static int menu_app_settings = 2131231017;
        public static int menu_container = 2131231018;
        public static int menu_donate = 2131231019;
        public static int menu_setting = 2131231020;
        public static int menu_version = 2131231021;
        public static int ms_display_1 = 2131231032;
        public static int ms_display_2 = 2131231033;
        public static int ms_display_3 = 2131231034;
        public static int ms_display_container = 2131231035;
        public static int ms_display_group = 2131231036;
        public static int ms_display_label = 2131231037;
        public static int ms_display_none = 2131231038;
        public static int navigation_home = 2131231070;
        public static int navigation_profile = 2131231071;
        public static int payment_container = 2131231114;
        public static int preview_close_button = 2131231122;
        public static int preview_container = 2131231123;
        public static int preview_time_text = 2131231124;
        public static int privacy_content = 2131231125;
        public static int privacy_layout = 2131231126;
        public static int recent_tasks_switch = 2131231131;
        public static int root_layout = 2131231139;
        public static int show_close_container = 2131231171;
        public static int show_close_group = 2131231172;
        public static int show_close_label = 2131231173;
        public static int show_close_no = 2131231174;
        public static int show_close_yes = 2131231175;
        public static int show_floating_window_button = 2131231176;
        public static int show_time_source_container = 2131231177;
        public static int show_time_source_group = 2131231178;
        public static int show_time_source_label = 2131231179;
        public static int show_time_source_no = 2131231180;
        public static int show_time_source_yes = 2131231181;
        public static int text_size_container = 2131231239;
        public static int text_size_label = 2131231240;
        public static int text_size_seekbar = 2131231241;
        public static int text_size_value = 2131231242;
        public static int time_display = 2131231250;
        public static int time_hour = 2131231251;
        public static int time_millisecond = 2131231252;
        public static int time_minute = 2131231253;
        public static int time_prefix = 2131231254;
        public static int time_second = 2131231255;
        public static int time_separator1 = 2131231256;
        public static int time_separator2 = 2131231257;
        public static int time_separator3 = 2131231258;
        public static int time_source_container = 2131231259;
        public static int time_source_group = 2131231260;
        public static int time_source_label = 2131231261;
        public static int time_source_ntp = 2131231262;
        public static int time_source_suning = 2131231263;
        public static int toolbar_container = 2131231268;
        public static int user_info_container = 2131231285;
        public static int user_welcome_text = 2131231286;
        public static int version_item_date = 2131231287;
        public static int version_item_logs = 2131231288;
        public static int version_item_version = 2131231289;
        public static int version_log_recycler = 2131231290;
        public static int version_text = 2131231291;
        public static int wechatpay_image = 2131231301;

        private id(){}
    }

    public static final class layout {
        public static int activity_info_agreement = 2131427356;
        public static int activity_info_privacy = 2131427357;
        public static int activity_main = 2131427358;
        public static int activity_setting = 2131427359;
        public static int activity_setting_floating = 2131427360;
        public static int activity_setting_info = 2131427361;
        public static int activity_setting_payment = 2131427362;
        public static int activity_setting_version = 2131427363;
        public static int floating_time_layout = 2131427380;
        public static int fragment_home = 2131427381;
        public static int fragment_profile = 2131427382;
        public static int item_version_log = 2131427383;

        private layout(){}
    }

    public static final class menu {
        public static int bottom_nav_menu = 2131558400;

        private menu(){}
    }

    public static final class mipmap {
        public static int ic_launcher = 2131623936;
        public static int ic_launcher_foreground = 2131623937;
        public static int ic_launcher_round = 2131623938;

        private mipmap(){}
    }

    public static final class string {
        public static int about_floating_window = 2131755035;
        public static int app_name = 2131755037;
        public static int avatar_description = 2131755039;
        public static int background_alpha_default = 2131755040;
        public static int background_alpha_label = 2131755041;
        public static int checking_update = 2131755058;
        public static int contact_us = 2131755060;
        public static int floating_time_initial = 2131755066;
        public static int font_color_black = 2131755067;
        public static int font_color_blue = 2131755068;
        public static int font_color_green = 2131755069;
        public static int font_color_label = 2131755070;
        public static int font_color_purple = 2131755071;
        public static int font_color_red = 2131755072;
        public static int font_color_white = 2131755073;
        public static int font_color_yellow = 2131755074;
        public static int font_style_bold = 2131755075;
        public static int font_style_italic = 2131755076;
        public static int font_style_label = 2131755077;
        public static int font_style_normal = 2131755078;
        public static int hide_floating_window = 2131755080;
        public static int hide_option = 2131755081;
        public static int info_agreement_content = 2131755083;
        public static int info_privacy_content = 2131755084;
        public static int initial_time = 2131755085;
        public static int menu_home = 2131755125;
        public static int menu_profile = 2131755126;
        public static int menu_setting = 2131755127;
        public static int ms_display_1 = 2131755128;
        public static int ms_display_2 = 2131755129;
        public static int ms_display_3 = 2131755130;
        public static int ms_display_label = 2131755131;
        public static int ms_display_none = 2131755132;
        public static int payment_hint = 2131755200;
        public static int payment_title = 2131755201;
        public static int privacy_policy = 2131755202;
        public static int profile_welcome = 2131755203;
        public static int recent_tasks_display = 2131755204;
        public static int setting_floating_window_title = 2131755209;
        public static int setting_title = 2131755210;
        public static int settings_button_text = 2131755211;
        public static int show_close_button_label = 2131755212;
        public static int show_floating_window = 2131755213;
        public static int show_option = 2131755214;
        public static int show_time_source_label = 2131755215;
        public static int text_size_default = 2131755219;
        public static int text_size_label = 2131755220;
        public static int time_source_label = 2131755221;
        public static int time_source_ntp = 2131755222;
        public static int time_source_suning = 2131755223;
        public static int user_agreement = 2131755224;
        public static int version_log = 2131755225;
        public static int version_v1_0 = 2131755226;

        private string(){}
    }

    public static final class style {
        public static int AppTheme = 2131820555;
        public static int Base_Theme_FloatingTime = 2131820634;
        public static int RadioButtonPrimaryTheme = 2131820870;
        public static int SpinnerPrimaryTheme = 2131820950;
        public static int Theme_FloatingTime = 2131821099;

        private style(){}
    }

    public static final class xml {
        public static int backup_rules = 2131951616;
        public static int data_extraction_rules =
                2131951617;
        public static int network_security_config = 2131951618;

        private xml(){}
    }
}
