package com.rennerix;

/**
 * A tip waiting behind the one MainActivity.showTitle is fading out. Nothing creates one: the
 * marker field in showTitle stays null.
 */
interface TipMarker {
}
