/*
 * Receives a picked image as a Uri or Bitmap, or a cropped Uri.
 */
package com.rennerix.fragment.common;

import android.graphics.Bitmap;
import android.net.Uri;

public interface ImageSelectListener {

    void onUriPicked(Uri uri);

    void onBitmapPicked(Bitmap bitmap);

    void onUriCropped(Uri uri);

}
