package com.rennerix.fragment.answer;

import com.rennerix.widgets.ImageItem;
import com.rennerix.widgets.gif.GifView;

/**
 * Links an ImageItem to its loaded flag and its GifView.
 */
final class MediaItem {
    public boolean loaded;

    public ImageItem item;

    public GifView gifView;
}
