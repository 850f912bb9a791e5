package com.rennerix;

/**
 * Attribute ids, type byte 0x01; the R$styleable arrays list these same numbers.
 */
public final class R$attr {
    public static final int aspectRatio = 0x7f010006;
    public static final int buttonBarButtonStyle = 0x7f010001;
    public static final int buttonBarStyle = 0x7f010000;
    public static final int layout_foot_margin = 0x7f010003;
    public static final int layout_head_margin = 0x7f010002;
    public static final int roundHeight = 0x7f010005;
    public static final int roundWidth = 0x7f010004;
}
