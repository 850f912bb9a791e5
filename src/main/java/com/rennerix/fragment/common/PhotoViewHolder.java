package com.rennerix.fragment.common;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Caches a grid cell's image and index views across recycled cells.
 */
final class PhotoViewHolder {

    protected ImageView photoView;
    protected TextView indexView;

}
