package com.rennerix;

/**
 * Each array lists attribute ids in ascending order, and each index constant is a position in that
 * array. For example, roundWidth 0x7f010004 is index 0 and roundHeight is index 1.
 */
public final class R$styleable {
    public static final int[] ButtonBarContainerTheme = {
        0x7f010000, 0x7f010001
    };
    public static final int ButtonBarContainerTheme_buttonBarButtonStyle = 1;
    public static final int ButtonBarContainerTheme_buttonBarStyle = 0;
    public static final int[] FixedAspectRatioFrameLayout = {
        0x7f010006
    };
    public static final int FixedAspectRatioFrameLayout_aspectRatio = 0;
    /**
     * Package byte 0x01 marks platform attributes, not this app's.
     */
    public static final int[] FlowLayout = {
        0x01010114, 0x01010115
    };
    public static final int FlowLayout_android_horizontalSpacing = 0;
    public static final int FlowLayout_android_verticalSpacing = 1;
    public static final int[] RoundAngleImageView = {
        0x7f010004, 0x7f010005
    };
    public static final int RoundAngleImageView_roundHeight = 1;
    public static final int RoundAngleImageView_roundWidth = 0;
    public static final int[] XListView = {
        0x7f010002, 0x7f010003
    };
    public static final int XListView_layout_foot_margin = 1;
    public static final int XListView_layout_head_margin = 0;
}
