/*
 * Loads images from content URIs at a target size and keeps a JPEG copy in the image loader's disk
 * cache. loadBitmap first reads only the bounds, picks a sample size with computeSampleSize, and
 * decodes again at reduced resolution. scaleBitmap then crops or fits the result to the exact box.
 * ScaleMode.FIT keeps the whole picture inside the box, and ScaleMode.CROP fills the box and trims
 * the overflow.
 */
package com.rennerix.util;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.net.Uri;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;

public final class BitmapUtils {
    /**
     * FIT divides along the side that overflows the box more, and CROP along the other side. For a
     * 4000x3000 source in a 1000x1000 box, FIT gives 4000/1000 = 4 and CROP gives 3000/1000 = 3.
     * Integer division can give 0 for small images, which BitmapFactory treats as 1.
     */
    public static int computeSampleSize(final int width, final int height, final int maxWidth, final int maxHeight, final int scaleMode) {
        return scaleMode == ScaleMode.FIT ? ((float) width / height) > ((float) maxWidth / maxHeight) ? width / maxWidth : height / maxHeight
                : ((float) width / height) > ((float) maxWidth / maxHeight) ? height / maxHeight : width / maxWidth;
    }

    /** Decodes the stream and closes it, which BitmapFactory leaves to its caller. */
    public static Bitmap decodeAndClose(final InputStream in, final BitmapFactory.Options options) {
        try {
            return BitmapFactory.decodeStream(in, null, options);
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
            } catch (IOException e) {
            }
        }
    }

    public static Bitmap loadBitmap(final ContentResolver resolver, final Uri uri, final int maxWidth, final int maxHeight, final int scaleMode) throws FileNotFoundException {
        // decoded images are cached on disk under the MD5 of the uri
        final String name = DeviceIds.md5Hex(uri.toString());
        final File cacheDir = ImageLoader.getInstance().getDiskCache().getDirectory();
        final File imageFile = new File(cacheDir, name);
        Bitmap result = null;
        // A cache hit is decoded as saved, with no sampling or scaling. The key is the URI alone,
        // so later calls with another size or mode get the image saved by the first call.
        if (imageFile.exists()) {
            new StringBuilder("get image from disk cache,").append(imageFile.getPath());
            result = BitmapFactory.decodeFile(imageFile.getPath());
        } else {
            final BitmapFactory.Options options = new BitmapFactory.Options();
            // The first pass fills outWidth and outHeight without allocating pixels. The stream is
            // consumed, so the second decode opens the URI again.
            options.inJustDecodeBounds = true;

            decodeAndClose(resolver.openInputStream(uri), options);
            options.inSampleSize = computeSampleSize(options.outWidth, options.outHeight, maxWidth, maxHeight, scaleMode);
            options.inJustDecodeBounds = false;

            result = decodeAndClose(resolver.openInputStream(uri), options);
            // Sampling only shrinks by a whole factor, so anything not already exactly maxWidth by
            // maxHeight is redrawn. The unscaled bitmap is recycled once the copy exists.
            if (null != result && (result.getWidth() != maxWidth || result.getHeight() != maxHeight)) {
                final Bitmap temp = scaleBitmap(result, maxWidth, maxHeight, scaleMode);
                result.recycle();
                result = temp;
            }
            if (null != result) {
                try {
                    final BufferedOutputStream stream = new BufferedOutputStream(new FileOutputStream(imageFile));
                    // The cached copy is JPEG at quality 50, so later hits return that lossy
                    // version. A write failure is printed and the bitmap is still returned.
                    result.compress(Bitmap.CompressFormat.JPEG, 50, stream);
                    stream.flush();
                    stream.close();
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }

            }
        }
        return result;
    }

    public static Bitmap scaleBitmap(final Bitmap bitmap, final int maxWidth, final int maxHeight, final int scaleMode) {
        final int width = bitmap.getWidth();
        final int height = bitmap.getHeight();
        Rect srcRect;
        // CROP cuts a centered region with the box's aspect ratio. For 400x200 into 100x100: k =
        // 1, r = 2, so newWidth = 200, x = 100, and the source rect is (100, 0, 300, 200).
        if (scaleMode == ScaleMode.CROP) {
            final float k = (float) maxWidth / maxHeight;
            final float r = (float) width / height;
            if (r > k) {
                final int newWidth = (int) (k * height);
                final int x = (width - newWidth) / 2;
                srcRect = new Rect(x, 0, x + newWidth, height);
            } else {
                final int newHeight = (int) (width / k);
                final int y = (height - newHeight) / 2;
                srcRect = new Rect(0, y, width, y + newHeight);
            }
        } else {
            // Any mode other than CROP draws from the whole bitmap.
            srcRect = new Rect(0, 0, width, height);
        }

        final int realWidth = bitmap.getWidth();
        final int realHeight = bitmap.getHeight();
        Rect dstRect;
        // FIT shrinks the output to the source's ratio, so 400x200 into 100x100 gives a 100x50
        // bitmap. Any mode other than FIT stretches to the full box.
        if (scaleMode == ScaleMode.FIT) {
            final float r = (float) realWidth / realHeight;
            if (r > (float) maxWidth / maxHeight) {
                dstRect = new Rect(0, 0, maxWidth, (int) (maxWidth / r));
            } else {
                dstRect = new Rect(0, 0, (int) (r * maxHeight), maxHeight);
            }
        } else {
            dstRect = new Rect(0, 0, maxWidth, maxHeight);
        }

        final Bitmap result = Bitmap.createBitmap(dstRect.width(), dstRect.height(), Bitmap.Config.ARGB_8888);
        final Canvas canvas = new Canvas(result);
        // Bitmap filtering smooths the resampling when the source rect is drawn into a
        // different-sized destination.
        final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        canvas.drawBitmap(bitmap, srcRect, dstRect, paint);
        return result;
    }
}
