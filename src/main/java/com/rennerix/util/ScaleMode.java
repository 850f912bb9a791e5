/*
 * Integer constants for the two scaling modes that BitmapUtils checks.
 */
package com.rennerix.util;

public final class ScaleMode {
    public static final int CROP = 1;
    public static final int FIT = 2;
    private static final int[] VALUES = { CROP, FIT };

    protected ScaleMode() {}

}
