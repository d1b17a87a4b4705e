package com.elmetia.ball;

public final class R {

    public static final class anim {
        public static final int umeng_fb_audio_play_anim = 2130968576;
        public static final int umeng_fb_dialog_enter_anim = 2130968577;
        public static final int umeng_fb_dialog_exit_anim = 2130968578;
    }

    public static final class array {
        public static final int umeng_fb_contact_key_array = 2131361793;
        public static final int umeng_fb_contact_type_array = 2131361792;
    }

    public static final class attr {
    }

    public static final class color {
        public static final int tb_munion_item_force = 2131230720;
        public static final int umeng_fb_audo_dialog_bg = 2131230726;
        public static final int umeng_fb_gray = 2131230722;
        public static final int umeng_fb_lightblue = 2131230721;
        public static final int umeng_fb_line = 2131230723;
        public static final int umeng_fb_secondary_text_light = 2131230724;
        public static final int umeng_fb_white = 2131230725;
    }

    public static final class dimen {
        public static final int umeng_fb_item_content_size = 2131296257;
        public static final int umeng_fb_item_height = 2131296256;
        public static final int umeng_fb_item_line_height = 2131296259;
        public static final int umeng_fb_item_time_size = 2131296258;
        public static final int umeng_fb_record_btn_text_size = 2131296261;
        public static final int umeng_fb_spinner_padding_left = 2131296260;
    }

    public static final class drawable {
        public static final int arrow_right = 2130837504;
        public static final int back = 2130837505;
        public static final int ball_small = 2130837506;
        public static final int ball_small_click = 2130837507;
        public static final int ball_view = 2130837508;
        public static final int bg = 2130837509;
        public static final int bg_click = 2130837510;
        public static final int btn_check_off = 2130837511;
        public static final int btn_check_on = 2130837512;
        public static final int btn_check_selector = 2130837513;
        public static final int ic_launcher = 2130837514;
        public static final int icon = 2130837515;
        public static final int mylist_view = 2130837516;
        public static final int tb_munion_icon = 2130837517;
        public static final int tb_munion_item_selector = 2130837518;
        public static final int umeng_common_gradient_green = 2130837519;
        public static final int umeng_common_gradient_orange = 2130837520;
        public static final int umeng_common_gradient_red = 2130837521;
        public static final int umeng_fb_action_replay = 2130837522;
        public static final int umeng_fb_arrow_right = 2130837523;
        public static final int umeng_fb_audio_dialog_cancel = 2130837524;
        public static final int umeng_fb_audio_dialog_content = 2130837525;
        public static final int umeng_fb_audio_play_01 = 2130837526;
        public static final int umeng_fb_audio_play_02 = 2130837527;
        public static final int umeng_fb_audio_play_03 = 2130837528;
        public static final int umeng_fb_audio_play_bg = 2130837529;
        public static final int umeng_fb_keyboard = 2130837530;
        public static final int umeng_fb_plus = 2130837531;
        public static final int umeng_fb_record = 2130837532;
        public static final int umeng_update_btn_check_off_focused_holo_light = 2130837533;
        public static final int umeng_update_btn_check_off_holo_light = 2130837534;
        public static final int umeng_update_btn_check_off_pressed_holo_light = 2130837535;
        public static final int umeng_update_btn_check_on_focused_holo_light = 2130837536;
        public static final int umeng_update_btn_check_on_holo_light = 2130837537;
        public static final int umeng_update_btn_check_on_pressed_holo_light = 2130837538;
        public static final int umeng_update_button_cancel_bg_focused = 2130837539;
        public static final int umeng_update_button_cancel_bg_normal = 2130837540;
        public static final int umeng_update_button_cancel_bg_selector = 2130837541;
        public static final int umeng_update_button_cancel_bg_tap = 2130837542;
        public static final int umeng_update_button_check_selector = 2130837543;
        public static final int umeng_update_button_close_bg_selector = 2130837544;
        public static final int umeng_update_button_ok_bg_focused = 2130837545;
        public static final int umeng_update_button_ok_bg_normal = 2130837546;
        public static final int umeng_update_button_ok_bg_selector = 2130837547;
        public static final int umeng_update_button_ok_bg_tap = 2130837548;
        public static final int umeng_update_close_bg_normal = 2130837549;
        public static final int umeng_update_close_bg_tap = 2130837550;
        public static final int umeng_update_dialog_bg = 2130837551;
        public static final int umeng_update_title_bg = 2130837552;
        public static final int umeng_update_wifi_disable = 2130837553;
    }

    public static final class id {
        public static final int ad_image = 2131427353;
        public static final int app_image = 2131427343;
        public static final int app_list = 2131427346;
        public static final int app_name = 2131427331;
        public static final int arrow = 2131427333;
        public static final int back = 2131427345;
        public static final int ball = 2131427347;
        public static final int ballset = 2131427337;
        public static final int ballset_back = 2131427348;
        public static final int bt_ballset_reset = 2131427350;
        public static final int cb_restart = 2131427339;
        public static final int city_name = 2131427328;
        public static final int fb_reply_item_view_line = 2131427387;
        public static final int fb_reply_item_view_tag = 2131427386;
        public static final int feedback = 2131427340;
        public static final int loading = 2131427357;
        public static final int lock_checked = 2131427344;
        public static final int open_close_ball = 2131427329;
        public static final int progress_frame = 2131427355;
        public static final int promoter_frame = 2131427354;
        public static final int radioBack = 2131427335;
        public static final int radioCloseScreen = 2131427336;
        public static final int rl_background = 2131427349;
        public static final int rl_restart = 2131427338;
        public static final int seekbar_alpha = 2131427351;
        public static final int seekbar_size = 2131427352;
        public static final int select_app = 2131427330;
        public static final int single_radiogroup = 2131427334;
        public static final int status_msg = 2131427356;
        public static final int textView1 = 2131427342;
        public static final int textView2 = 2131427341;
        public static final int tips = 2131427332;
        public static final int umeng_common_icon_view = 2131427358;
        public static final int umeng_common_notification = 2131427362;
        public static final int umeng_common_notification_controller = 2131427359;
        public static final int umeng_common_progress_bar = 2131427365;
        public static final int umeng_common_progress_text = 2131427364;
        public static final int umeng_common_rich_notification_cancel = 2131427361;
        public static final int umeng_common_rich_notification_continue = 2131427360;
        public static final int umeng_common_title = 2131427363;
        public static final int umeng_fb_action_collapse = 2131427372;
        public static final int umeng_fb_audio_dialog_count_down_tag_tv = 2131427370;
        public static final int umeng_fb_audio_dialog_count_down_tv = 2131427368;
        public static final int umeng_fb_audio_dialog_count_tv = 2131427369;
        public static final int umeng_fb_audio_dialog_layout = 2131427367;
        public static final int umeng_fb_contact_spinner = 2131427381;
        public static final int umeng_fb_contact_title = 2131427371;
        public static final int umeng_fb_container = 2131427366;
        public static final int umeng_fb_image_detail_imageview = 2131427377;
        public static final int umeng_fb_input_layout = 2131427378;
        public static final int umeng_fb_keyboard_tag_btn = 2131427388;
        public static final int umeng_fb_plus_btn = 2131427385;
        public static final int umeng_fb_record_btn = 2131427389;
        public static final int umeng_fb_record_tag_btn = 2131427384;
        public static final int umeng_fb_reply_audio_duration = 2131427393;
        public static final int umeng_fb_reply_audio_layout = 2131427391;
        public static final int umeng_fb_reply_audio_play_anim = 2131427392;
        public static final int umeng_fb_reply_content = 2131427396;
        public static final int umeng_fb_reply_content_layout = 2131427390;
        public static final int umeng_fb_reply_date = 2131427394;
        public static final int umeng_fb_reply_image = 2131427397;
        public static final int umeng_fb_reply_item_view_line = 2131427380;
        public static final int umeng_fb_reply_item_view_tag = 2131427379;
        public static final int umeng_fb_reply_list = 2131427376;
        public static final int umeng_fb_resend = 2131427395;
        public static final int umeng_fb_send_btn = 2131427382;
        public static final int umeng_fb_send_content = 2131427383;
        public static final int umeng_fb_send_layout = 2131427374;
        public static final int umeng_fb_spinnerTarget = 2131427373;
        public static final int umeng_fb_swipe_container = 2131427375;
        public static final int umeng_fb_welcome_info = 2131427398;
        public static final int umeng_update_content = 2131427402;
        public static final int umeng_update_frame = 2131427399;
        public static final int umeng_update_id_cancel = 2131427405;
        public static final int umeng_update_id_check = 2131427403;
        public static final int umeng_update_id_close = 2131427401;
        public static final int umeng_update_id_ignore = 2131427406;
        public static final int umeng_update_id_ok = 2131427404;
        public static final int umeng_update_wifi_indicator = 2131427400;
    }

    public static final class layout {
        public static final int activity_main = 2130903040;
        public static final int app_item = 2130903041;
        public static final int app_list = 2130903042;
        public static final int ball_layout = 2130903043;
        public static final int ball_set = 2130903044;
        public static final int tb_munion_aditem = 2130903045;
        public static final int tb_munion_adview = 2130903046;
        public static final int umeng_common_download_notification = 2130903047;
        public static final int umeng_fb_activity_conversation = 2130903048;
        public static final int umeng_fb_audio_dialog = 2130903049;
        public static final int umeng_fb_contact = 2130903050;
        public static final int umeng_fb_contact_spinner = 2130903051;
        public static final int umeng_fb_fragment = 2130903052;
        public static final int umeng_fb_image_dialog = 2130903053;
        public static final int umeng_fb_input_contact = 2130903054;
        public static final int umeng_fb_input_conversation = 2130903055;
        public static final int umeng_fb_input_conversation_audio = 2130903056;
        public static final int umeng_fb_reply_item_audio = 2130903057;
        public static final int umeng_fb_reply_item_image = 2130903058;
        public static final int umeng_fb_reply_item_text = 2130903059;
        public static final int umeng_fb_welcome_item = 2130903060;
        public static final int umeng_update_dialog = 2130903061;
    }

    public static final class string {
        public static final int UMAppUpdate = 2131099713;
        public static final int UMBreak_Network = 2131099705;
        public static final int UMDialog_InstallAPK = 2131099717;
        public static final int UMGprsCondition = 2131099711;
        public static final int UMIgnore = 2131099715;
        public static final int UMNewVersion = 2131099707;
        public static final int UMNotNow = 2131099714;
        public static final int UMTargetSize = 2131099710;
        public static final int UMToast_IsUpdating = 2131099716;
        public static final int UMUpdateCheck = 2131099718;
        public static final int UMUpdateContent = 2131099708;
        public static final int UMUpdateNow = 2131099712;
        public static final int UMUpdateSize = 2131099709;
        public static final int UMUpdateTitle = 2131099706;
        public static final int app_name = 2131099648;
        public static final int doubletap = 2131099651;
        public static final int doubletap_appname = 2131099652;
        public static final int start_ball = 2131099649;
        public static final int stop_ball = 2131099650;
        public static final int tb_munion_tip_download_prefix = 2131099653;
        public static final int umeng_common_action_cancel = 2131099658;
        public static final int umeng_common_action_continue = 2131099657;
        public static final int umeng_common_action_info_exist = 2131099654;
        public static final int umeng_common_action_pause = 2131099656;
        public static final int umeng_common_download_failed = 2131099664;
        public static final int umeng_common_download_finish = 2131099665;
        public static final int umeng_common_download_notification_prefix = 2131099659;
        public static final int umeng_common_icon = 2131099668;
        public static final int umeng_common_info_interrupt = 2131099655;
        public static final int umeng_common_network_break_alert = 2131099663;
        public static final int umeng_common_patch_finish = 2131099666;
        public static final int umeng_common_pause_notification_prefix = 2131099660;
        public static final int umeng_common_silent_download_finish = 2131099667;
        public static final int umeng_common_start_download_notification = 2131099661;
        public static final int umeng_common_start_patch_notification = 2131099662;
        public static final int umeng_fb_back = 2131099670;
        public static final int umeng_fb_change_contact_title = 2131099673;
        public static final int umeng_fb_contact_email = 2131099687;
        public static final int umeng_fb_contact_info = 2131099674;
        public static final int umeng_fb_contact_info_hint = 2131099669;
        public static final int umeng_fb_contact_key_email = 2131099693;
        public static final int umeng_fb_contact_key_other = 2131099695;
        public static final int umeng_fb_contact_key_phone = 2131099694;
        public static final int umeng_fb_contact_key_qq = 2131099692;
        public static final int umeng_fb_contact_other = 2131099689;
        public static final int umeng_fb_contact_phone = 2131099688;
        public static final int umeng_fb_contact_qq = 2131099686;
        public static final int umeng_fb_contact_save = 2131099681;
        public static final int umeng_fb_count_down = 2131099701;
        public static final int umeng_fb_feedback = 2131099680;
        public static final int umeng_fb_no_record_permission = 2131099703;
        public static final int umeng_fb_notification_content_formatter_multiple_msg = 2131099679;
        public static final int umeng_fb_notification_content_formatter_single_msg = 2131099678;
        public static final int umeng_fb_notification_ticker_text = 2131099677;
        public static final int umeng_fb_please_select_picture = 2131099704;
        public static final int umeng_fb_press_speech = 2131099696;
        public static final int umeng_fb_record_fail = 2131099702;
        public static final int umeng_fb_record_time_short = 2131099700;
        public static final int umeng_fb_release_cancel = 2131099698;
        public static final int umeng_fb_release_send = 2131099697;
        public static final int umeng_fb_reply_content_default = 2131099676;
        public static final int umeng_fb_send = 2131099675;
        public static final int umeng_fb_send_fail = 2131099690;
        public static final int umeng_fb_sending = 2131099691;
        public static final int umeng_fb_slide_up_cancel = 2131099699;
        public static final int umeng_fb_time_minutes_ago = 2131099683;
        public static final int umeng_fb_time_pre_year_format = 2131099685;
        public static final int umeng_fb_time_right_now = 2131099682;
        public static final int umeng_fb_time_this_year_format = 2131099684;
        public static final int umeng_fb_title = 2131099671;
        public static final int umeng_fb_write_contact_title = 2131099672;
    }

    public static final class style {
        public static final int AppBaseTheme = 2131165184;
        public static final int AppTheme = 2131165185;
        public static final int umeng_fb_image_dialog_anim = 2131165187;
        public static final int umeng_fb_speech_dialog_style = 2131165186;
    }

    public static final class xml {
        public static final int device_admin = 2131034112;
    }
}
