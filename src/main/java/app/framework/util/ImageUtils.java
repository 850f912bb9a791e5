/*
 * Decodes bitmaps with a 16-bit pixel format and works out a file's MIME type. Both decode entry
 * points go through decodeOptimized. getMimeType tries the platform file-name map, then a few
 * extension checks, then sniffing the file's leading bytes, and finally falls back to
 * application/octet-stream.
 */
package app.framework.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLConnection;
import java.util.Locale;

public final class ImageUtils {
    public static int getScreenWidth(Context context)
    {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static Bitmap decodeFile(File file) throws IOException
    {
        FileInputStream inputStream = new FileInputStream(file);
        Bitmap bmp = decodeOptimized(inputStream);
        inputStream.close();
        return bmp;
    }

    /**
     * The caller keeps ownership of the stream; it is not closed here.
     */
    public static Bitmap decodeStream(InputStream stream)
    {
        return decodeOptimized(stream);
    }

    public static String getMimeType(String filePath) {
        String param = URLConnection.getFileNameMap()
                .getContentTypeFor(filePath);
        if (param == null || param.length() <= 0)
        {
            String endwithsub = filePath.toLowerCase(Locale.getDefault());
            // The checks match the lowercased path's last characters with no dot, so a name such
            // as "photojpg" also counts as JPEG.
            if (endwithsub.endsWith("jpg") || endwithsub.endsWith("jepg"))
            {
                return "image/jpeg";
            }
            else if (endwithsub.endsWith("png"))
            {
                return "image/png";
            }
            else if (endwithsub.endsWith("gif"))
            {
                return "image/gif";
            }
            else
            {
                // Reached only for unrecognized names. Any failure, such as a missing file, is
                // printed and leaves param null, which gives the octet-stream fallback below.
                try
                {
                    FileInputStream in = new FileInputStream(filePath);
                    param = URLConnection.guessContentTypeFromStream(new java.io.BufferedInputStream(in));
                    in.close();
                }
                catch (Throwable e)
                {
                    e.printStackTrace();
                }
                if (param == null || param.length() <= 0)
                {
                    param = "application/octet-stream";
                }
            }
        }
        return param;
    }

    private static Bitmap decodeOptimized(InputStream inputStream)
    {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // RGB_565 stores 2 bytes per pixel with no alpha, so a 1000x1000 image takes about 2 MB
        // instead of the 4 MB used by ARGB_8888.
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        options.inPurgeable = true;
        options.inInputShareable = true;
        // A sample size of 1 keeps full resolution, and BitmapFactory returns null when the stream
        // cannot be decoded.
        options.inSampleSize = 1;
        return BitmapFactory.decodeStream(inputStream, null, options);
    }
}
