package com.rennerix;

/**
 * Animation ids: package byte 0x7f, type byte 0x05, entries 0x0000 to 0x000e in name order. Store
 * names, never these numbers, since added entries can renumber others.
 */
public final class R$anim {
    public static final int cycle_7 = 0x7f050000;
    public static final int progress_round = 0x7f050001;
    public static final int shake_icon_horizontal = 0x7f050002;
    public static final int shake_icon_vertical = 0x7f050003;
    public static final int shake_show_hide = 0x7f050004;
    public static final int slide_in_up = 0x7f050005;
    public static final int slide_left_in = 0x7f050006;
    public static final int slide_left_out = 0x7f050007;
    public static final int slide_out_down = 0x7f050008;
    public static final int slide_right_in = 0x7f050009;
    public static final int slide_right_out = 0x7f05000a;
    public static final int umeng_fb_slide_in_from_left = 0x7f05000b;
    public static final int umeng_fb_slide_in_from_right = 0x7f05000c;
    public static final int umeng_fb_slide_out_from_left = 0x7f05000d;
    public static final int umeng_fb_slide_out_from_right = 0x7f05000e;
}
