package com.rennerix.widgets.gif;

/**
 * How a GifView shows a GIF while it is being loaded: WAIT_FINISH shows nothing until it can
 * play; SYNC_DECODER and COVER show the first frame at once, then play.
 */
public enum GifImageType {
	WAIT_FINISH,
	SYNC_DECODER,
	COVER
}
