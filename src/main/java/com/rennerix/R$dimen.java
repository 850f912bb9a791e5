package com.rennerix;

/**
 * Dimension ids, type byte 0x07, entries 0x00 to 0x0f. An id is not a size; get pixels through
 * Resources, which scales by display density.
 */
public final class R$dimen {
    public static final int activity_horizontal_margin = 0x7f070000;
    public static final int activity_vertical_margin = 0x7f070001;
    public static final int double_line_height = 0x7f070006;
    public static final int focus_loading_size = 0x7f07000d;
    public static final int form_loading_size = 0x7f07000f;
    public static final int large_large_text_size = 0x7f070008;
    public static final int large_text_size = 0x7f070009;
    public static final int line_height = 0x7f070005;
    public static final int navbar_height = 0x7f070002;
    public static final int navbar_subtitle_width = 0x7f070003;
    public static final int row_space = 0x7f070007;
    public static final int small_small_text_size = 0x7f07000c;
    public static final int small_text_size = 0x7f07000b;
    public static final int submit_loading_size = 0x7f07000e;
    public static final int tabbar_height = 0x7f070004;
    public static final int text_size = 0x7f07000a;
}
