package com.rennerix;

/**
 * String ids, type byte 0x08, entries 0x0000 to 0x008e, 143 in all, not in name order: cancel is
 * 0x00 and finish is 0x01. The number names the resource; the text is picked from the device's
 * current configuration when it is resolved. So the same id can yield different text per locale.
 */
public final class R$string {
    /**
     * add_question_title 0x51 precedes add_question_detail_title 0x53, with edit_question_title
     * 0x52 between them; neighbours by name are not neighbours by number.
     */
    public static final int add_question_detail_title = 0x7f080053;
    public static final int add_question_title = 0x7f080051;
    public static final int app_downloading = 0x7f08003b;
    public static final int app_name = 0x7f08003e;
    public static final int application_cancel = 0x7f080058;
    public static final int application_done = 0x7f080057;
    public static final int application_release = 0x7f080059;
    public static final int application_submit = 0x7f080056;
    /**
     * An int here is an id, not text. An API with both int and CharSequence overloads, such as
     * TextView.setText, treats it as a resource to look up. String.valueOf on it yields digits,
     * 2131230720 for this field.
     */
    public static final int cancel = 0x7f080000;
    public static final int certificate_Reset_Password_title = 0x7f08004d;
    public static final int certificate_login_title = 0x7f08004c;
    public static final int certificate_register_confirm_title = 0x7f08004f;
    public static final int certificate_register_title = 0x7f08004e;
    /**
     * The share platform names are spread from 0x18 (sinaweibo) to 0x36 (mingdao), in a fixed
     * order that is not alphabetical.
     */
    public static final int douban = 0x7f080027;
    public static final int download_faield = 0x7f08003a;
    public static final int dropbox = 0x7f080031;
    public static final int edit_question_detail_title = 0x7f080054;
    public static final int edit_question_title = 0x7f080052;
    public static final int email = 0x7f080022;
    public static final int evernote = 0x7f080029;
    public static final int facebook = 0x7f08001e;
    public static final int failed_to_start_incentive_page = 0x7f080039;
    public static final int finish = 0x7f080001;
    public static final int flickr = 0x7f08002f;
    public static final int focus_list_title = 0x7f080042;
    public static final int foursquare = 0x7f08002c;
    public static final int google_plus_client_inavailable = 0x7f080013;
    public static final int googleplus = 0x7f08002b;
    public static final int incentive_title = 0x7f080038;
    public static final int instagram = 0x7f080033;
    public static final int instagram_client_inavailable = 0x7f080016;
    public static final int kaixin = 0x7f080021;
    public static final int linkedin = 0x7f08002a;
    public static final int list_friends = 0x7f080009;
    public static final int mingdao = 0x7f080036;
    public static final int mingdao_share_content = 0x7f08003c;
    public static final int multi_share = 0x7f080005;
    public static final int neteasemicroblog = 0x7f080026;
    public static final int pinterest = 0x7f08002e;
    public static final int pinterest_client_inavailable = 0x7f080015;
    public static final int platform_news_list_title = 0x7f08003f;
    public static final int profile_answer_title = 0x7f080047;
    public static final int profile_answer_title_other = 0x7f080048;
    public static final int profile_focus_question_title = 0x7f08004a;
    public static final int profile_focus_topic_title = 0x7f08004b;
    public static final int profile_home_title = 0x7f080043;
    public static final int profile_information_title = 0x7f080044;
    public static final int profile_message_title = 0x7f080049;
    public static final int profile_question_title = 0x7f080045;
    public static final int profile_question_title_other = 0x7f080046;
    public static final int pull_to_refresh = 0x7f08000b;
    public static final int qq = 0x7f08002d;
    public static final int qq_client_inavailable = 0x7f080014;
    public static final int qzone = 0x7f08001a;
    public static final int refreshing = 0x7f08000d;
    public static final int release_to_refresh = 0x7f08000c;
    public static final int renren = 0x7f080020;
    public static final int review_answer_title = 0x7f080055;
    public static final int select_one_plat_at_least = 0x7f080008;
    public static final int setting_title = 0x7f080050;
    public static final int shake2share = 0x7f08000e;
    public static final int share = 0x7f080004;
    public static final int share_canceled = 0x7f080007;
    public static final int share_completed = 0x7f080006;
    public static final int share_failed = 0x7f08000a;
    public static final int share_to = 0x7f080003;
    public static final int share_to_mingdao = 0x7f08003d;
    public static final int share_to_qzone = 0x7f080037;
    public static final int sharing = 0x7f080002;
    public static final int shortmessage = 0x7f080023;
    public static final int sinaweibo = 0x7f080018;
    public static final int sohumicroblog = 0x7f080024;
    public static final int sohusuishenkan = 0x7f080025;
    public static final int tencentweibo = 0x7f080019;
    public static final int topic_list_right_title = 0x7f080041;
    public static final int topic_list_title = 0x7f080040;
    public static final int tumblr = 0x7f080030;
    public static final int twitter = 0x7f08001f;
    /**
     * umeng_common_ strings run 0x72 to 0x80, and umeng_fb_ strings run 0x81 to 0x8e, the last
     * entry. One past it, 0x7f08008f, is not a string in this table.
     */
    public static final int umeng_common_action_cancel = 0x7f080076;
    public static final int umeng_common_action_continue = 0x7f080075;
    public static final int umeng_common_action_info_exist = 0x7f080072;
    public static final int umeng_common_action_pause = 0x7f080074;
    public static final int umeng_common_download_failed = 0x7f08007c;
    public static final int umeng_common_download_finish = 0x7f08007d;
    public static final int umeng_common_download_notification_prefix = 0x7f080077;
    public static final int umeng_common_icon = 0x7f080080;
    public static final int umeng_common_info_interrupt = 0x7f080073;
    public static final int umeng_common_network_break_alert = 0x7f08007b;
    public static final int umeng_common_patch_finish = 0x7f08007e;
    public static final int umeng_common_pause_notification_prefix = 0x7f080078;
    public static final int umeng_common_silent_download_finish = 0x7f08007f;
    public static final int umeng_common_start_download_notification = 0x7f080079;
    public static final int umeng_common_start_patch_notification = 0x7f08007a;
    public static final int umeng_fb_back = 0x7f080083;
    public static final int umeng_fb_contact_info = 0x7f080086;
    public static final int umeng_fb_contact_info_hint = 0x7f080081;
    public static final int umeng_fb_contact_title = 0x7f080085;
    public static final int umeng_fb_contact_update_at = 0x7f080082;
    public static final int umeng_fb_notification_content_formatter_multiple_msg = 0x7f08008e;
    public static final int umeng_fb_notification_content_formatter_single_msg = 0x7f08008d;
    public static final int umeng_fb_notification_ticker_text = 0x7f08008c;
    public static final int umeng_fb_powered_by = 0x7f08008b;
    public static final int umeng_fb_reply_content_default = 0x7f080089;
    public static final int umeng_fb_reply_content_hint = 0x7f080087;
    public static final int umeng_fb_reply_date_default = 0x7f08008a;
    public static final int umeng_fb_send = 0x7f080088;
    public static final int umeng_fb_title = 0x7f080084;
    /**
     * The validation_ messages take 0x60 to 0x71, 18 entries; validation_nick_name_empty is 0x60
     * and validation_nick_name_Mix_length is 0x61. Field names are case-sensitive, so the capital
     * M must be kept as written.
     */
    public static final int validation_answer_empty = 0x7f08006e;
    public static final int validation_answer_length = 0x7f08006f;
    public static final int validation_comment_empty = 0x7f080070;
    public static final int validation_comment_length = 0x7f080071;
    public static final int validation_nick_name_Mix_length = 0x7f080061;
    public static final int validation_nick_name_empty = 0x7f080060;
    public static final int validation_nick_name_length = 0x7f080062;
    public static final int validation_password_empty = 0x7f080066;
    public static final int validation_password_length = 0x7f080068;
    public static final int validation_phone_number_empty = 0x7f080064;
    public static final int validation_phone_number_length = 0x7f080065;
    public static final int validation_question_detail_empty = 0x7f08006d;
    public static final int validation_question_empty = 0x7f08006b;
    public static final int validation_question_length = 0x7f08006c;
    public static final int validation_sex_empty = 0x7f080067;
    public static final int validation_sign_name_length = 0x7f080063;
    public static final int validation_vcode_empty = 0x7f080069;
    public static final int validation_vcode_length = 0x7f08006a;
    public static final int vkontakte = 0x7f080032;
    public static final int website = 0x7f080010;
    public static final int wechat = 0x7f08001b;
    public static final int wechat_client_inavailable = 0x7f080012;
    public static final int wechatfavorite = 0x7f08001d;
    public static final int wechatmoments = 0x7f08001c;
    public static final int weibo_oauth_regiseter = 0x7f08000f;
    public static final int weibo_upload_content = 0x7f080011;
    /**
     * The xlistview_ strings sit together at 0x5a to 0x5f: header hints 0x5a to 0x5c, last time
     * 0x5d, footer hints 0x5e and 0x5f.
     */
    public static final int xlistview_footer_hint_normal = 0x7f08005e;
    public static final int xlistview_footer_hint_ready = 0x7f08005f;
    public static final int xlistview_header_hint_loading = 0x7f08005c;
    public static final int xlistview_header_hint_normal = 0x7f08005a;
    public static final int xlistview_header_hint_ready = 0x7f08005b;
    public static final int xlistview_header_last_time = 0x7f08005d;
    public static final int yixin = 0x7f080034;
    public static final int yixin_client_inavailable = 0x7f080017;
    public static final int yixinmoments = 0x7f080035;
    public static final int youdao = 0x7f080028;
}
