package com.rennerix;

/**
 * Layout ids, type byte 0x04, entries 0x0000 to 0x003c, 61 layouts, numbered in name order.
 * Passing one where a view id is expected compiles, since both are plain ints, but it refers to a
 * different resource.
 */
public final class R$layout {
    public static final int activity_main = 0x7f040000;
    public static final int activity_splash = 0x7f040001;
    public static final int bpush_download_progress = 0x7f040002;
    public static final int bpush_media_list = 0x7f040003;
    public static final int bpush_media_list_item = 0x7f040004;
    public static final int dummy_navbar = 0x7f040005;
    public static final int dummy_tabbar = 0x7f040006;
    public static final int fragment_alert = 0x7f040007;
    public static final int fragment_answer_add = 0x7f040008;
    public static final int fragment_comment = 0x7f040009;
    public static final int fragment_focus_list = 0x7f04000a;
    public static final int fragment_image_choice = 0x7f04000b;
    public static final int fragment_image_view = 0x7f04000c;
    public static final int fragment_login = 0x7f04000d;
    public static final int fragment_login_alert = 0x7f04000e;
    /**
     * fragment_login_reset_password_1 (0x0f) and _2 (0x10) differ only by their digit and sort
     * next to each other. A third step named _3, numbered the same way, would push fragment_navbar
     * and everything after it up by one.
     */
    public static final int fragment_login_reset_password_1 = 0x7f04000f;
    public static final int fragment_login_reset_password_2 = 0x7f040010;
    public static final int fragment_navbar = 0x7f040011;
    public static final int fragment_news_list = 0x7f040012;
    public static final int fragment_news_search = 0x7f040013;
    public static final int fragment_none_data = 0x7f040014;
    public static final int fragment_none_network = 0x7f040015;
    public static final int fragment_profile_home = 0x7f040016;
    public static final int fragment_profile_information = 0x7f040017;
    public static final int fragment_profile_list = 0x7f040018;
    public static final int fragment_question_add = 0x7f040019;
    public static final int fragment_question_detail_add = 0x7f04001a;
    public static final int fragment_register = 0x7f04001b;
    public static final int fragment_register_confirm = 0x7f04001c;
    public static final int fragment_setting_dashboard = 0x7f04001d;
    public static final int fragment_sex_choice = 0x7f04001e;
    public static final int fragment_tabbar = 0x7f04001f;
    public static final int fragment_topic_details = 0x7f040020;
    public static final int fragment_topic_list = 0x7f040021;
    public static final int fragment_view_answer = 0x7f040022;
    public static final int fragment_view_question = 0x7f040023;
    public static final int griditem_image = 0x7f040024;
    /**
     * The listitem_ layouts fill 0x25 to 0x33, 15 entries.
     */
    public static final int listitem_comment = 0x7f040025;
    public static final int listitem_focus = 0x7f040026;
    public static final int listitem_news_body = 0x7f040027;
    public static final int listitem_news_head = 0x7f040028;
    public static final int listitem_news_search = 0x7f040029;
    public static final int listitem_profile_answer = 0x7f04002a;
    public static final int listitem_profile_followed_question = 0x7f04002b;
    public static final int listitem_profile_followed_topic = 0x7f04002c;
    public static final int listitem_profile_message = 0x7f04002d;
    public static final int listitem_profile_question = 0x7f04002e;
    public static final int listitem_topic = 0x7f04002f;
    public static final int listitem_topic_details = 0x7f040030;
    public static final int listitem_topic_group = 0x7f040031;
    public static final int listitem_topic_node = 0x7f040032;
    public static final int listitem_view_question = 0x7f040033;
    public static final int notification_custom_builder = 0x7f040034;
    public static final int umeng_common_download_notification = 0x7f040035;
    public static final int umeng_fb_activity_contact = 0x7f040036;
    public static final int umeng_fb_activity_conversation = 0x7f040037;
    public static final int umeng_fb_list_header = 0x7f040038;
    public static final int umeng_fb_list_item = 0x7f040039;
    public static final int umeng_fb_new_reply_alert_dialog = 0x7f04003a;
    /**
     * xlistview_footer 0x3b and xlistview_header 0x3c are the last entries.
     */
    public static final int xlistview_footer = 0x7f04003b;
    public static final int xlistview_header = 0x7f04003c;
}
