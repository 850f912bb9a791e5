package com.rennerix;

/**
 * Style ids, type byte 0x09, 20 entries 0x00 to 0x13. Style ButtonBar (0x7f090003) and attribute
 * buttonBarStyle (0x7f010000) are different ids: one names a style, the other a theme attribute.
 */
public final class R$style {
    public static final int AppBaseTheme = 0x7f090000;
    public static final int AppTheme = 0x7f090001;
    public static final int ButtonBar = 0x7f090003;
    public static final int ButtonBarButton = 0x7f090004;
    public static final int FullscreenTheme = 0x7f090002;
    public static final int button = 0x7f090010;
    public static final int dialog_style = 0x7f090005;
    public static final int edit_text = 0x7f09000e;
    public static final int edit_text_round = 0x7f09000f;
    public static final int green_button = 0x7f090011;
    public static final int green_button_focused = 0x7f090012;
    public static final int large_text = 0x7f090006;
    public static final int large_text_focused = 0x7f090007;
    public static final int red_button = 0x7f090013;
    public static final int small_small_text = 0x7f09000d;
    public static final int small_text = 0x7f09000b;
    public static final int small_text_focused = 0x7f09000c;
    public static final int text = 0x7f090008;
    public static final int text_blue = 0x7f09000a;
    public static final int text_focused = 0x7f090009;
}
