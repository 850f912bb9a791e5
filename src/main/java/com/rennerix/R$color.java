package com.rennerix;

/**
 * Color ids, type byte 0x06, entries 0x0000 to 0x0022, not in name order. These are resource ids,
 * not ARGB values. Used directly as a color, 0x7f06000c would be read as alpha 0x7f with the low
 * bytes as RGB, not as the resource's color. Resolve it through Resources first.
 */
public final class R$color {
    public static final int button_disable_foreground = 0x7f06000c;
    public static final int button_foreground = 0x7f06000b;
    public static final int choice_listview_bg = 0x7f060020;
    public static final int content_background = 0x7f060001;
    public static final int content_foreground = 0x7f060002;
    public static final int content_foreground_badge = 0x7f060006;
    public static final int content_foreground_blue = 0x7f060005;
    public static final int content_foreground_disable = 0x7f060007;
    public static final int content_foreground_focused = 0x7f060004;
    public static final int content_foreground_highlight = 0x7f060008;
    public static final int content_foreground_hint = 0x7f060003;
    public static final int content_selected = 0x7f060009;
    public static final int dark_slate_gray = 0x7f06001c;
    public static final int gray_1 = 0x7f06001e;
    public static final int gray_2 = 0x7f06001d;
    public static final int green_button_bg = 0x7f060013;
    public static final int green_button_disable_bg = 0x7f060014;
    public static final int green_button_disable_fg = 0x7f060016;
    public static final int green_button_fg = 0x7f060015;
    public static final int green_button_focus_fg = 0x7f060017;
    public static final int line_background = 0x7f06000a;
    public static final int listview_selected = 0x7f06001f;
    public static final int navbar_background = 0x7f060011;
    public static final int navbar_title_foreground = 0x7f060012;
    public static final int red_button_bg = 0x7f060018;
    public static final int red_button_disable_bg = 0x7f060019;
    public static final int red_button_disable_fg = 0x7f06001b;
    public static final int red_button_fg = 0x7f06001a;
    public static final int tabbar_background = 0x7f06000f;
    public static final int tabbar_content_foreground = 0x7f06000d;
    public static final int tabbar_content_foreground_focus = 0x7f06000e;
    public static final int tabbar_seperator = 0x7f060010;
    public static final int umeng_fb_color_btn_normal = 0x7f060022;
    public static final int umeng_fb_color_btn_pressed = 0x7f060021;
    /**
     * window_background is entry 0 of this type.
     */
    public static final int window_background = 0x7f060000;
}
