package com.tencent.karaokeskin;

public final class R {

    private R() {
    }

    public static final class dimen {
        public static int tab_select_line_height = 2131100346;
        public static int tab_select_line_width = 2131100347;

        private dimen() {
        }
    }

    public static final class mipmap {
        public static int back_icon_a = 2131558400;
        public static int choose_song_right_arrow_icon = 2131558401;
        public static int dialog_loading_icon = 2131558402;
        public static int home_logo_icon = 2131558403;
        public static int home_search_icon = 2131558404;
        public static int privinix_e245_close_a = 2131558405;
        public static int privinix_mic_connect_step_two = 2131558406;
        public static int login_ic_box = 2131558407;
        public static int login_ic_box_checked = 2131558408;
        public static int login_qrcode_default = 2131558409;
        public static int mine_rbtn_checked_icon = 2131558410;
        public static int mine_rbtn_normal_icon = 2131558411;
        public static int mine_setting_icon = 2131558412;
        public static int q_music_fail_img = 2131558413;
        public static int radio_rbtn_checked_icon = 2131558414;
        public static int radio_rbtn_normal_icon = 2131558415;
        public static int score_lable_icon = 2131558416;
        public static int setting_app_name_icon = 2131558417;
        public static int song_cross_increase = 2131558418;
        public static int theme_cover_default = 2131558419;
        public static int vip_lable_icon = 2131558420;

        private mipmap() {
        }
    }

    public static final class string {
        public static int app_name = 2131689500;

        private string() {
        }
    }

    public static final class xml {
        public static int backup_rules = 2131886080;
        public static int data_extraction_rules = 2131886081;

        private xml() {
        }
    }

    public static final class color {
        public static int banner_indicator_normal_color = 2131034145;
        public static int banner_indicator_selected_color = 2131034146;
        public static int choose_song_content_title_color = 2131034159;
        public static int choose_song_hot_singer_text_color = 2131034160;
        public static int choose_song_hot_theme_text_color = 2131034161;
        public static int choose_song_language_content_tv_color = 2131034162;
        public static int choose_song_top_list_singer_text_color = 2131034163;
        public static int choose_song_top_list_song_text_color = 2131034164;
        public static int common_color_a = 2131034165;
        public static int common_color_b = 2131034166;
        public static int common_loading_state_btn_text_color = 2131034167;
        public static int common_loading_state_color = 2131034168;
        public static int confirm_btn_color = 2131034169;
        public static int dialog_load_error_tv_color = 2131034208;
        public static int e245_setting_color = 2131034213;
        public static int e245_title_color = 2131034214;
        public static int home_search_text_color = 2131034221;
        public static int home_tab_text_color = 2131034222;
        public static int item_choose_song_banner_bottom_title_text_color = 2131034223;
        public static int loading_more_text_color = 2131034224;
        public static int loading_text_color_a = 2131034225;
        public static int loading_text_color_b = 2131034226;
        public static int loading_text_color_c = 2131034227;
        public static int loading_text_color_d = 2131034228;
        public static int login_protocol_color = 2131034229;
        public static int mine_account_name_tv_color = 2131034695;
        public static int mine_none_product_hint_color = 2131034696;
        public static int mine_vip_text_color = 2131034697;
        public static int playlist_btn_text_color = 2131034755;
        public static int playlist_text_color = 2131034756;
        public static int q_music_warn_content_text_color = 2131034765;
        public static int q_music_warn_text_color = 2131034766;
        public static int search_mv_text_color = 2131034769;
        public static int search_text_color = 2131034770;
        public static int second_fragment_title_tv_color = 2131034771;
        public static int selector_playinglist_title_color = 2131034776;
        public static int selector_singer_selection_text_color = 2131034777;
        public static int setting_about_tv_color = 2131034778;
        public static int setting_card_content_tv_color = 2131034779;
        public static int setting_card_title_tv_color = 2131034780;
        public static int singer_selection_title_tv_checked_color = 2131034781;
        public static int singer_selection_title_tv_color = 2131034782;
        public static int theme_content_tv_color = 2131034789;
        public static int theme_detail_number_text_color = 2131034790;
        public static int theme_list_item_title_color = 2131034791;
        public static int theme_title_tv_color = 2131034792;
        public static int toast_text_color = 2131034793;
        public static int vip_end_time_text_color = 2131034796;

        private color() {
        }
    }

    public static final class drawable {
        public static int bar_btn_list_n = 2131165306;
        public static int base_tab_selector = 2131165307;
        public static int close_icon = 2131165316;
        public static int dialog_loading = 2131165322;
        public static int dialog_login_bg = 2131165323;
        public static int dialog_protocol_bg = 2131165324;
        public static int dialog_refresh_icon = 2131165325;
        public static int home_search_bg_shape = 2131165326;
        public static int privinix_confirm_cancel_btn_bg = 2131165339;
        public static int mine_rbtn_selector = 2131165361;
        public static int mine_vip_bg_select = 2131165362;
        public static int minibar_item_list_num_bg = 2131165363;
        public static int minibar_mv_icon = 2131165364;
        public static int radio_rbtn_selector = 2131165415;
        public static int retry_btn_bg = 2131165416;
        public static int selector_edit_check = 2131165417;
        public static int selector_login_checkbox = 2131165418;
        public static int setting_btn_bg_shape = 2131165419;
        public static int setting_card_bg_shape = 2131165420;
        public static int shape_buy_mic_qr_code_bg = 2131165421;
        public static int shape_common_loading_state_btn_bg = 2131165422;
        public static int shape_e245_buy_vip_bg = 2131165423;
        public static int shape_e245_history_view_bg = 2131165424;
        public static int shape_e245_privinix_change_bg = 2131165425;
        public static int shape_e245_more_vip_bg = 2131165426;
        public static int shape_e245_playdialog_btn_bg = 2131165427;
        public static int shape_e245_playinglist_bg = 2131165428;
        public static int shape_search_bg = 2131165429;
        public static int shape_search_bg_e245 = 2131165430;
        public static int shape_singer_selection_bg = 2131165431;
        public static int song_collection_selector = 2131165432;
        public static int svg_e245_ambient = 2131165433;
        public static int svg_e245_change_bg = 2131165434;
        public static int svg_e245_pause = 2131165435;
        public static int svg_e245_play_next = 2131165436;
        public static int svg_e245_replay = 2131165437;
        public static int svg_edit_checked = 2131165438;
        public static int svg_edit_unchecked = 2131165439;
        public static int svg_history_del = 2131165440;
        public static int svg_ic_close_circle = 2131165441;
        public static int svg_ic_list_setting = 2131165442;
        public static int svg_ic_search = 2131165443;
        public static int svg_ic_top = 2131165444;
        public static int svg_karaoke_mic = 2131165445;
        public static int svg_selected_heart = 2131165446;
        public static int svg_unselect_heart = 2131165447;
        public static int theme_line = 2131165449;
        public static int theme_line1 = 2131165450;
        public static int toast_bg_shape = 2131165451;
        public static int warn_icon = 2131165454;

        private drawable() {
        }
    }
}
