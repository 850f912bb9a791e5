package com.rennerix;

/**
 * A tip waiting behind the one MainActivity.showTip is fading out. Nothing creates one: the
 * marker field in showTip stays null.
 */
interface TipMarker {
}
