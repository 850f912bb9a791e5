package com.rennerix;

/**
 * View ids, type byte 0x0a, entries 0x0000 to 0x00c5, 198 in all. Unlike drawables and layouts,
 * these are not in name order: action_txt is 0x93 while fragment_main is 0x00. Compare ids for
 * equality only; a range taken by name would not match the same range taken by number.
 */
public final class R$id {
    /**
     * There is one id per name across every layout, so two layouts that use the same name share
     * this number. A lookup finds whichever matching view sits in the tree it searches, so search
     * from the inflated root of the intended layout.
     */
    public static final int action_txt = 0x7f0a0093;
    public static final int action_user_txt = 0x7f0a0096;
    public static final int add_image = 0x7f0a001e;
    public static final int add_topic_txt = 0x7f0a005a;
    public static final int agree_count_txt = 0x7f0a0082;
    public static final int agree_row = 0x7f0a0081;
    public static final int answer_btn = 0x7f0a0097;
    public static final int answer_count_txt = 0x7f0a009b;
    public static final int answer_edit = 0x7f0a001b;
    public static final int answer_row = 0x7f0a0094;
    public static final int answer_txt = 0x7f0a007c;
    public static final int bpush_download_icon = 0x7f0a0009;
    public static final int bpush_download_progress = 0x7f0a000d;
    public static final int bpush_media_list_from_text = 0x7f0a0013;
    public static final int bpush_media_list_img = 0x7f0a0011;
    public static final int bpush_media_list_return_btn = 0x7f0a000e;
    public static final int bpush_media_list_time_text = 0x7f0a0014;
    public static final int bpush_media_list_title = 0x7f0a0012;
    public static final int bpush_media_none_layout = 0x7f0a000f;
    public static final int bpush_progress_percent = 0x7f0a000a;
    public static final int bpush_progress_text = 0x7f0a000c;
    public static final int bpush_progress_title = 0x7f0a000b;
    public static final int bpush_type_listview = 0x7f0a0010;
    /**
     * The field name is the key that layout and code share, so it cannot be changed on one side
     * only.
     */
    public static final int cachDiscUsageTxt = 0x7f0a005f;
    public static final int cancel_btn = 0x7f0a0039;
    public static final int checkCode_txt = 0x7f0a002c;
    public static final int clear_cache_row = 0x7f0a005e;
    public static final int comment_edit = 0x7f0a001f;
    public static final int comment_layout = 0x7f0a0089;
    public static final int comment_txt = 0x7f0a008a;
    public static final int common_tabbar = 0x7f0a0006;
    public static final int content_text_view = 0x7f0a0015;
    public static final int delete_img = 0x7f0a0091;
    public static final int description_txt = 0x7f0a005b;
    public static final int dialog_cancel = 0x7f0a0018;
    public static final int dialog_ok = 0x7f0a0017;
    public static final int disapprove_row = 0x7f0a0083;
    public static final int edit_img = 0x7f0a007d;
    public static final int edit_txt = 0x7f0a007e;
    public static final int error_msg_txt = 0x7f0a0007;
    public static final int female_txt = 0x7f0a0065;
    public static final int flag_txt = 0x7f0a0090;
    public static final int focus_btn = 0x7f0a0078;
    public static final int focus_loading = 0x7f0a0079;
    public static final int focused_count_txt = 0x7f0a0095;
    public static final int follow_txt = 0x7f0a0077;
    public static final int forget_btn = 0x7f0a0028;
    /**
     * These ids are compile-time constants in a final class, so they can serve as switch case
     * labels and are copied into each caller at compile time. After the table changes, every class
     * that uses them must be recompiled together.
     */
    public static final int fragment_main = 0x7f0a0000;
    public static final int from_photo = 0x7f0a0021;
    public static final int fullscreen_content = 0x7f0a0008;
    public static final int image_action_row = 0x7f0a001d;
    public static final int images_grid_view = 0x7f0a001c;
    public static final int img_view = 0x7f0a008f;
    public static final int loading = 0x7f0a0034;
    public static final int login_btn = 0x7f0a0036;
    public static final int login_mblog = 0x7f0a0029;
    public static final int login_wechat = 0x7f0a002a;
    public static final int logout_row = 0x7f0a0061;
    public static final int male_txt = 0x7f0a0063;
    public static final int nav_layout = 0x7f0a002d;
    public static final int navbar_left_button = 0x7f0a0030;
    public static final int navbar_left_text = 0x7f0a0031;
    public static final int navbar_right_button = 0x7f0a0032;
    public static final int navbar_right_text = 0x7f0a0033;
    public static final int navbar_title = 0x7f0a002e;
    public static final int navbar_title_image = 0x7f0a002f;
    public static final int nick_name_txt = 0x7f0a0040;
    /**
     * none_data_layout 0x01, none_data_label 0x02, none_network_layout 0x03, none_network_label
     * 0x04 and refresh_btn 0x05 sit at the start of the table, far from their name-order places.
     */
    public static final int none_data_label = 0x7f0a0002;
    public static final int none_data_layout = 0x7f0a0001;
    public static final int none_item_label = 0x7f0a003d;
    public static final int none_item_layout = 0x7f0a003c;
    public static final int none_network_label = 0x7f0a0004;
    public static final int none_network_layout = 0x7f0a0003;
    public static final int nothing_label = 0x7f0a003b;
    public static final int nothing_layout = 0x7f0a003a;
    /**
     * notification_icon 0xa2, title 0xa3, text 0xa4, time 0xa5: the numbering follows this
     * sequence, not the alphabet, which would put text before time before title.
     */
    public static final int notification_icon = 0x7f0a00a2;
    public static final int notification_text = 0x7f0a00a4;
    public static final int notification_time = 0x7f0a00a5;
    public static final int notification_title = 0x7f0a00a3;
    public static final int ok_text_view = 0x7f0a0019;
    public static final int option_bar = 0x7f0a0016;
    public static final int overflow_size = 0x7f0a0053;
    public static final int password_txt = 0x7f0a0025;
    public static final int phone_txt = 0x7f0a0024;
    public static final int push_msg_img = 0x7f0a005d;
    public static final int push_msg_row = 0x7f0a005c;
    /**
     * question_1 to question_3 alternate row and text, from 0x9c (row) and 0x9d (text) up to 0xa1.
     * Each row id and its text id differ by one here, but code should not derive one from the
     * other by arithmetic.
     */
    public static final int question_1_row = 0x7f0a009c;
    public static final int question_1_txt = 0x7f0a009d;
    public static final int question_2_row = 0x7f0a009e;
    public static final int question_2_txt = 0x7f0a009f;
    public static final int question_3_row = 0x7f0a00a0;
    public static final int question_3_txt = 0x7f0a00a1;
    public static final int question_action_row = 0x7f0a0056;
    public static final int question_count_txt = 0x7f0a0099;
    public static final int question_detail_text = 0x7f0a001a;
    public static final int question_edit = 0x7f0a0052;
    public static final int question_extend_img = 0x7f0a0088;
    public static final int question_extend_row = 0x7f0a0086;
    public static final int question_extend_txt = 0x7f0a0087;
    public static final int question_row = 0x7f0a0098;
    public static final int question_txt = 0x7f0a0085;
    public static final int refresh_btn = 0x7f0a0005;
    public static final int register_btn = 0x7f0a0037;
    public static final int register_layout = 0x7f0a0035;
    public static final int report_txt = 0x7f0a007f;
    public static final int review_answer_row = 0x7f0a008d;
    public static final int review_answer_txt = 0x7f0a008e;
    public static final int search_edit = 0x7f0a0038;
    public static final int send_btn = 0x7f0a0020;
    public static final int send_code_btn = 0x7f0a002b;
    public static final int sex_female_row = 0x7f0a0064;
    public static final int sex_male_row = 0x7f0a0062;
    public static final int sex_row = 0x7f0a004f;
    public static final int sex_txt = 0x7f0a0050;
    public static final int sign_txt = 0x7f0a007b;
    public static final int submit_btn = 0x7f0a0026;
    public static final int submit_loading = 0x7f0a0027;
    public static final int support_num_txt = 0x7f0a0043;
    public static final int switch_follow_txt = 0x7f0a009a;
    /**
     * tabbar_layout is 0x66, and the per-tab ids follow from 0x67 to 0x75.
     */
    public static final int tabbar_1_image_view = 0x7f0a0068;
    public static final int tabbar_1_layout = 0x7f0a0067;
    public static final int tabbar_1_text_view = 0x7f0a0069;
    public static final int tabbar_2_image_view = 0x7f0a006b;
    public static final int tabbar_2_layout = 0x7f0a006a;
    public static final int tabbar_2_text_view = 0x7f0a006c;
    public static final int tabbar_3_image_view = 0x7f0a006e;
    public static final int tabbar_3_layout = 0x7f0a006d;
    public static final int tabbar_4_image_view = 0x7f0a0070;
    public static final int tabbar_4_layout = 0x7f0a006f;
    public static final int tabbar_4_text_view = 0x7f0a0071;
    public static final int tabbar_5_flag = 0x7f0a0075;
    public static final int tabbar_5_image_view = 0x7f0a0073;
    public static final int tabbar_5_layout = 0x7f0a0072;
    public static final int tabbar_5_text_view = 0x7f0a0074;
    public static final int tabbar_layout = 0x7f0a0066;
    public static final int take_photo = 0x7f0a0022;
    public static final int time_txt = 0x7f0a0080;
    public static final int topic_1_txt = 0x7f0a0057;
    public static final int topic_2_txt = 0x7f0a0058;
    public static final int topic_3_txt = 0x7f0a0059;
    public static final int topic_action_row = 0x7f0a0054;
    public static final int topic_edit = 0x7f0a0055;
    public static final int topic_row = 0x7f0a0084;
    public static final int topic_txt = 0x7f0a0076;
    /**
     * umeng_common_ ids take 0xa6 to 0xad, and umeng_fb_ ids take 0xae to 0xbc.
     */
    public static final int umeng_common_icon_view = 0x7f0a00a6;
    public static final int umeng_common_notification = 0x7f0a00aa;
    public static final int umeng_common_notification_controller = 0x7f0a00a7;
    public static final int umeng_common_progress_bar = 0x7f0a00ad;
    public static final int umeng_common_progress_text = 0x7f0a00ac;
    public static final int umeng_common_rich_notification_cancel = 0x7f0a00a9;
    public static final int umeng_common_rich_notification_continue = 0x7f0a00a8;
    public static final int umeng_common_title = 0x7f0a00ab;
    public static final int umeng_fb_back = 0x7f0a00af;
    public static final int umeng_fb_contact_header = 0x7f0a00ae;
    public static final int umeng_fb_contact_info = 0x7f0a00b1;
    public static final int umeng_fb_contact_update_at = 0x7f0a00b2;
    public static final int umeng_fb_conversation_contact_entry = 0x7f0a00b4;
    public static final int umeng_fb_conversation_header = 0x7f0a00b3;
    public static final int umeng_fb_conversation_list_wrapper = 0x7f0a00b5;
    public static final int umeng_fb_conversation_umeng_logo = 0x7f0a00ba;
    public static final int umeng_fb_list_reply_header = 0x7f0a00bb;
    public static final int umeng_fb_reply_content = 0x7f0a00b9;
    public static final int umeng_fb_reply_content_wrapper = 0x7f0a00b7;
    public static final int umeng_fb_reply_date = 0x7f0a00bc;
    public static final int umeng_fb_reply_list = 0x7f0a00b6;
    public static final int umeng_fb_save = 0x7f0a00b0;
    public static final int umeng_fb_send = 0x7f0a00b8;
    public static final int user_answer_count_txt = 0x7f0a0048;
    public static final int user_answer_row = 0x7f0a0047;
    public static final int user_ask_count_txt = 0x7f0a0046;
    public static final int user_avatar_img = 0x7f0a003f;
    public static final int user_avatar_row = 0x7f0a004d;
    public static final int user_feedback_row = 0x7f0a0060;
    public static final int user_focus_answer_count_txt = 0x7f0a004c;
    public static final int user_focus_question_count_txt = 0x7f0a004a;
    public static final int user_focus_question_row = 0x7f0a0049;
    public static final int user_focus_topic_row = 0x7f0a004b;
    public static final int user_heart_img = 0x7f0a0042;
    public static final int user_information_row = 0x7f0a003e;
    public static final int user_introduction_txt = 0x7f0a0044;
    public static final int user_name_edit = 0x7f0a004e;
    public static final int user_name_txt = 0x7f0a0092;
    public static final int user_question_row = 0x7f0a0045;
    public static final int user_sex_img = 0x7f0a0041;
    public static final int user_sign_edit = 0x7f0a0051;
    public static final int user_txt = 0x7f0a007a;
    public static final int view_image = 0x7f0a0023;
    public static final int write_answer_row = 0x7f0a008b;
    public static final int write_answer_txt = 0x7f0a008c;
    /**
     * The xlistview footer ids 0xbd to 0xbf and header ids 0xc0 to 0xc5 close the table.
     * header_arrow is 0xc4, after header_time 0xc3, though by name it sorts first.
     */
    public static final int xlistview_footer_content = 0x7f0a00bd;
    public static final int xlistview_footer_hint_textview = 0x7f0a00bf;
    public static final int xlistview_footer_progressbar = 0x7f0a00be;
    public static final int xlistview_header_arrow = 0x7f0a00c4;
    public static final int xlistview_header_content = 0x7f0a00c0;
    public static final int xlistview_header_hint_textview = 0x7f0a00c2;
    public static final int xlistview_header_progressbar = 0x7f0a00c5;
    public static final int xlistview_header_text = 0x7f0a00c1;
    public static final int xlistview_header_time = 0x7f0a00c3;
}
