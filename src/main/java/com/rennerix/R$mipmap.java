package com.rennerix;

/**
 * Type byte 0x03; distinct from drawable ic_launcher at 0x7f020040.
 */
public final class R$mipmap {
    public static final int ic_launcher = 0x7f030000;
}
