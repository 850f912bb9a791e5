package com.rennerix;

/**
 * Drawable ids: package byte 0x7f, type byte 0x02, entry in the low 16 bits. Entries run 0x0000 to
 * 0x00d1, 210 drawables, numbered in name order. Each field is a compile-time constant, so callers
 * get the number copied into their own class files. A class compiled against an older table keeps
 * the older number until it is rebuilt.
 */
public final class R$drawable {
    /**
     * agree_bg is entry 0 because it sorts first. The number is an index, not the image, so it
     * means something only through Resources or a view that loads it.
     */
    public static final int agree_bg = 0x7f020000;
    public static final int alert_bg = 0x7f020001;
    public static final int answer_btn_bg = 0x7f020002;
    public static final int auth_follow_cb_chd = 0x7f020003;
    public static final int auth_follow_cb_unc = 0x7f020004;
    public static final int auth_title_back = 0x7f020005;
    public static final int bpush_gray_logo = 0x7f020006;
    public static final int bpush_list_item_bg = 0x7f020007;
    public static final int bpush_message_prompt = 0x7f020008;
    public static final int bpush_return_btn = 0x7f020009;
    public static final int bpush_top_bg = 0x7f02000a;
    public static final int btn_answer = 0x7f02000b;
    public static final int btn_back_nor = 0x7f02000c;
    public static final int btn_cancel_back = 0x7f02000d;
    public static final int btn_focus_disable = 0x7f02000e;
    public static final int btn_focus_enable = 0x7f02000f;
    public static final int btn_nologin_bg = 0x7f020010;
    public static final int btn_refresh_network = 0x7f020011;
    public static final int btn_topic = 0x7f020012;
    public static final int checkbox = 0x7f020013;
    public static final int clickable_text_bg = 0x7f020014;
    public static final int clickable_text_pressed = 0x7f020015;
    public static final int clickable_text_write_bg = 0x7f020016;
    public static final int costum_progress_bar = 0x7f020017;
    public static final int dialog_head_bg = 0x7f020018;
    public static final int dialog_tail_bg = 0x7f020019;
    public static final int disapprove_bg = 0x7f02001a;
    public static final int editbox_bg = 0x7f02001b;
    public static final int editbox_search_bg = 0x7f02001c;
    public static final int edittext_back = 0x7f02001d;
    public static final int extend_src = 0x7f02001e;
    public static final int focus_btn_bg = 0x7f02001f;
    public static final int focus_btn_fg = 0x7f020020;
    public static final int focus_txt_bg = 0x7f020021;
    public static final int gray_point = 0x7f020022;
    public static final int green_btn_bg = 0x7f020023;
    public static final int green_btn_disable = 0x7f020024;
    public static final int green_btn_enabled = 0x7f020025;
    public static final int green_btn_fg = 0x7f020026;
    public static final int green_btn_focus_fg = 0x7f020027;
    public static final int green_btn_pressed = 0x7f020028;
    public static final int group_bg = 0x7f020029;
    public static final int group_bottom_bg = 0x7f02002a;
    public static final int group_pressed = 0x7f02002b;
    public static final int group_top_bg = 0x7f02002c;
    public static final int group_topic_bg = 0x7f02002d;
    /**
     * The ic_ block runs 0x2e to 0x53, 38 entries. Name order puts a prefix before its longer
     * forms: ic_sex 0x4d, ic_sex_female 0x4e, ic_sex_male 0x4f. A new name sorting between
     * ic_sex_male and ic_share, numbered the same way, would move ic_share from 0x50 to 0x51, and
     * every later entry with it. So these numbers must never be stored or sent out; keep the
     * resource name instead.
     */
    public static final int ic_add_answer = 0x7f02002e;
    public static final int ic_add_image = 0x7f02002f;
    public static final int ic_agree = 0x7f020030;
    public static final int ic_agree_enable = 0x7f020031;
    public static final int ic_back = 0x7f020032;
    public static final int ic_big_add_image = 0x7f020033;
    public static final int ic_big_loading_image = 0x7f020034;
    public static final int ic_checked = 0x7f020035;
    public static final int ic_comment = 0x7f020036;
    public static final int ic_delete = 0x7f020037;
    public static final int ic_disapprove = 0x7f020038;
    public static final int ic_disapprove_enable = 0x7f020039;
    public static final int ic_error = 0x7f02003a;
    public static final int ic_extend = 0x7f02003b;
    public static final int ic_extend_desable = 0x7f02003c;
    public static final int ic_go = 0x7f02003d;
    public static final int ic_heart = 0x7f02003e;
    public static final int ic_index_flag_bg = 0x7f02003f;
    /**
     * Same name as the mipmap ic_launcher but a different type byte, 0x02 against 0x03, so the two
     * are separate resources with separate ids.
     */
    public static final int ic_launcher = 0x7f020040;
    public static final int ic_mblog = 0x7f020041;
    public static final int ic_message = 0x7f020042;
    public static final int ic_message_enable = 0x7f020043;
    public static final int ic_more = 0x7f020044;
    public static final int ic_name = 0x7f020045;
    public static final int ic_none_data = 0x7f020046;
    public static final int ic_none_network = 0x7f020047;
    public static final int ic_phone = 0x7f020048;
    public static final int ic_pwd = 0x7f020049;
    public static final int ic_red_flag = 0x7f02004a;
    public static final int ic_review_answer = 0x7f02004b;
    public static final int ic_setting = 0x7f02004c;
    public static final int ic_sex = 0x7f02004d;
    public static final int ic_sex_female = 0x7f02004e;
    public static final int ic_sex_male = 0x7f02004f;
    public static final int ic_share = 0x7f020050;
    public static final int ic_topic = 0x7f020051;
    public static final int ic_unchecked = 0x7f020052;
    public static final int ic_wechat = 0x7f020053;
    public static final int image_flag_bg = 0x7f020054;
    public static final int img_cancel = 0x7f020055;
    public static final int l1 = 0x7f020056;
    public static final int l10 = 0x7f020057;
    public static final int l11 = 0x7f020058;
    public static final int l12 = 0x7f020059;
    public static final int l2 = 0x7f02005a;
    public static final int l3 = 0x7f02005b;
    public static final int l4 = 0x7f02005c;
    public static final int l5 = 0x7f02005d;
    public static final int l6 = 0x7f02005e;
    public static final int l7 = 0x7f02005f;
    public static final int l8 = 0x7f020060;
    public static final int l9 = 0x7f020061;
    public static final int listview_bg = 0x7f020062;
    public static final int listview_black_bg = 0x7f020063;
    /**
     * logo_douban 0x64 through logo_youdao 0x82 are 31 consecutive entries. The run stays gap-free
     * only while no other drawable name sorts inside it.
     */
    public static final int logo_douban = 0x7f020064;
    public static final int logo_dropbox = 0x7f020065;
    public static final int logo_email = 0x7f020066;
    public static final int logo_evernote = 0x7f020067;
    public static final int logo_facebook = 0x7f020068;
    public static final int logo_flickr = 0x7f020069;
    public static final int logo_foursquare = 0x7f02006a;
    public static final int logo_googleplus = 0x7f02006b;
    public static final int logo_instagram = 0x7f02006c;
    public static final int logo_kaixin = 0x7f02006d;
    public static final int logo_linkedin = 0x7f02006e;
    public static final int logo_mingdao = 0x7f02006f;
    public static final int logo_neteasemicroblog = 0x7f020070;
    public static final int logo_pinterest = 0x7f020071;
    public static final int logo_qq = 0x7f020072;
    public static final int logo_qzone = 0x7f020073;
    public static final int logo_renren = 0x7f020074;
    public static final int logo_shortmessage = 0x7f020075;
    public static final int logo_sinaweibo = 0x7f020076;
    public static final int logo_sohumicroblog = 0x7f020077;
    public static final int logo_sohusuishenkan = 0x7f020078;
    public static final int logo_tencentweibo = 0x7f020079;
    public static final int logo_tumblr = 0x7f02007a;
    public static final int logo_twitter = 0x7f02007b;
    public static final int logo_vkontakte = 0x7f02007c;
    public static final int logo_wechat = 0x7f02007d;
    public static final int logo_wechatfavorite = 0x7f02007e;
    public static final int logo_wechatmoments = 0x7f02007f;
    public static final int logo_yixin = 0x7f020080;
    public static final int logo_yixinmoments = 0x7f020081;
    public static final int logo_youdao = 0x7f020082;
    public static final int main_title = 0x7f020083;
    public static final int navbar_left = 0x7f020084;
    public static final int navbar_seperator = 0x7f020085;
    public static final int pin = 0x7f020086;
    public static final int red_btn_bg = 0x7f020087;
    public static final int red_btn_disable = 0x7f020088;
    public static final int red_btn_enabled = 0x7f020089;
    public static final int red_btn_fg = 0x7f02008a;
    public static final int red_btn_pressed = 0x7f02008b;
    public static final int share_vp_back = 0x7f02008c;
    public static final int simple_notification_icon = 0x7f02008d;
    public static final int splash = 0x7f02008e;
    public static final int ssdk_auth_title_back = 0x7f02008f;
    public static final int ssdk_back_arr = 0x7f020090;
    public static final int ssdk_logo = 0x7f020091;
    public static final int ssdk_oks_ptr_ptr = 0x7f020092;
    public static final int ssdk_oks_shake_to_share_back = 0x7f020093;
    public static final int ssdk_oks_yaoyiyao = 0x7f020094;
    public static final int ssdk_title_div = 0x7f020095;
    public static final int sub_navbar_title_fg = 0x7f020096;
    /**
     * tabbar_1 to tabbar_5, with their _normal and _pressed forms, fill 0x97 to 0xa5, three per
     * tab in name order. tabbar_content_foreground follows at 0xa6 because the digit 5 sorts
     * before the letter c.
     */
    public static final int tabbar_1 = 0x7f020097;
    public static final int tabbar_1_normal = 0x7f020098;
    public static final int tabbar_1_pressed = 0x7f020099;
    public static final int tabbar_2 = 0x7f02009a;
    public static final int tabbar_2_normal = 0x7f02009b;
    public static final int tabbar_2_pressed = 0x7f02009c;
    public static final int tabbar_3 = 0x7f02009d;
    public static final int tabbar_3_normal = 0x7f02009e;
    public static final int tabbar_3_pressed = 0x7f02009f;
    public static final int tabbar_4 = 0x7f0200a0;
    public static final int tabbar_4_normal = 0x7f0200a1;
    public static final int tabbar_4_pressed = 0x7f0200a2;
    public static final int tabbar_5 = 0x7f0200a3;
    public static final int tabbar_5_normal = 0x7f0200a4;
    public static final int tabbar_5_pressed = 0x7f0200a5;
    /**
     * Shares its name with color tabbar_content_foreground (0x7f06000d). The type byte keeps the
     * two ids apart, so code must use the R$drawable or R$color field that matches the call.
     */
    public static final int tabbar_content_foreground = 0x7f0200a6;
    public static final int title_back = 0x7f0200a7;
    public static final int title_down_pressed = 0x7f0200a8;
    public static final int title_shadow = 0x7f0200a9;
    public static final int title_up_pressed = 0x7f0200aa;
    public static final int topic_btn_bg = 0x7f0200ab;
    /**
     * The umeng_common_ gradients take 0xac to 0xae, and the umeng_fb_ set takes 0xaf to 0xcd, 31
     * entries. Renaming any of them changes its field name and every reference to it.
     */
    public static final int umeng_common_gradient_green = 0x7f0200ac;
    public static final int umeng_common_gradient_orange = 0x7f0200ad;
    public static final int umeng_common_gradient_red = 0x7f0200ae;
    public static final int umeng_fb_arrow_right = 0x7f0200af;
    public static final int umeng_fb_back_normal = 0x7f0200b0;
    public static final int umeng_fb_back_selected = 0x7f0200b1;
    public static final int umeng_fb_back_selector = 0x7f0200b2;
    public static final int umeng_fb_bar_bg = 0x7f0200b3;
    public static final int umeng_fb_btn_bg_selector = 0x7f0200b4;
    public static final int umeng_fb_conversation_bg = 0x7f0200b5;
    public static final int umeng_fb_gradient_green = 0x7f0200b6;
    public static final int umeng_fb_gradient_orange = 0x7f0200b7;
    public static final int umeng_fb_gray_frame = 0x7f0200b8;
    public static final int umeng_fb_list_item = 0x7f0200b9;
    public static final int umeng_fb_list_item_pressed = 0x7f0200ba;
    public static final int umeng_fb_list_item_selector = 0x7f0200bb;
    public static final int umeng_fb_logo = 0x7f0200bc;
    public static final int umeng_fb_point_new = 0x7f0200bd;
    public static final int umeng_fb_point_normal = 0x7f0200be;
    public static final int umeng_fb_reply_left_bg = 0x7f0200bf;
    public static final int umeng_fb_reply_right_bg = 0x7f0200c0;
    public static final int umeng_fb_see_list_normal = 0x7f0200c1;
    public static final int umeng_fb_see_list_pressed = 0x7f0200c2;
    public static final int umeng_fb_see_list_selector = 0x7f0200c3;
    public static final int umeng_fb_statusbar_icon = 0x7f0200c4;
    public static final int umeng_fb_submit_selector = 0x7f0200c5;
    public static final int umeng_fb_tick_normal = 0x7f0200c6;
    public static final int umeng_fb_tick_selected = 0x7f0200c7;
    public static final int umeng_fb_tick_selector = 0x7f0200c8;
    public static final int umeng_fb_top_banner = 0x7f0200c9;
    public static final int umeng_fb_user_bubble = 0x7f0200ca;
    public static final int umeng_fb_write_normal = 0x7f0200cb;
    public static final int umeng_fb_write_pressed = 0x7f0200cc;
    public static final int umeng_fb_write_selector = 0x7f0200cd;
    public static final int user_default_image = 0x7f0200ce;
    public static final int view_certificate_bg = 0x7f0200cf;
    public static final int white_point = 0x7f0200d0;
    /**
     * Last entry, 0xd1; one past it, 0x7f0200d2, is not a drawable in this table.
     */
    public static final int xlistview_arrow = 0x7f0200d1;
}
