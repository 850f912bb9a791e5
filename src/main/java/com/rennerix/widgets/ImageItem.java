package com.rennerix.widgets;

import android.graphics.Bitmap;
import android.net.Uri;

/**
 * One image of a photo grid or an image pager: a photo picked on the device (uri, with its decoded
 * thumbnail in bitmap), an image already on the server (url and imageId), or the grid's add cell
 * (isAddButton).
 */
public class ImageItem {

    public Uri uri;
    public Bitmap bitmap;
    public String url;
    public Long imageId;
    public boolean selected;
    public boolean isAddButton;

    public Long getImageId() {
        return imageId;
    }

    /**
     * The server image scaled and cropped to size x size px, in the image host's (qiniu) imageView2
     * form; a host without that processing ignores the query and sends the image itself.
     */
    public String getThumbnailUrl(int size) {
        return url + "?imageView2/1/w/" + size + "/h/" + size;
    }
}
