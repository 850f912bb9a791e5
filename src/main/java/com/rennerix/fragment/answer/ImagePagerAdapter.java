/*
 * Supplies a pager with one GifView per MediaItem in the given list, loading each item's image
 * only the first time its page is instantiated. The views live on the MediaItem objects, so the
 * adapter only attaches them to the container and detaches them again. isViewFromObject compares
 * by identity because instantiateItem returns the view itself as the page key. Loading goes
 * through loadImage, which sends .gif urls to the GifView's own decoder and all other urls to the
 * shared ImageLoader.
 */
package com.rennerix.fragment.answer;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.rennerix.widgets.gif.GifImageType;
import com.rennerix.widgets.gif.GifView;

import java.util.ArrayList;

final public class ImagePagerAdapter extends PagerAdapter {
    /**
     * Read only for its pickedPhotos flag, which picks between the uri and url sources.
     */
    final ViewImageFragment fragment;
    private final ImageLoader imageLoader;
    /**
     * Raw list; every element is cast to MediaItem, so any other type fails with
     * ClassCastException.
     */
    private final ArrayList items;

    public ImagePagerAdapter(ViewImageFragment fragment, ArrayList items) {
        this.fragment = fragment;
        this.items = items;
        this.imageLoader = ImageLoader.getInstance();
    }

    /**
     * The extension test ignores case under a fixed locale, so "A.GIF" plays as an animated GIF
     * while "a.png" goes to the ImageLoader.
     */
    private void loadImage(final String url, GifView gifView) {
        if (url.toLowerCase(java.util.Locale.ROOT).endsWith(".gif")) {
            gifView.setGifImageType(GifImageType.COVER);
            gifView.setGifImage(url);
        } else {
            imageLoader.displayImage(url, gifView);
        }
    }

    @Override
    public final int getCount() {
        return items.size();
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        MediaItem page = (MediaItem) items.get(position);
        GifView gifView = page.gifView;

        // The loaded flag makes sure each item's image is loaded only once. Later calls to
        // instantiateItem just attach the view again.
        if (!page.loaded) {
            page.loaded = true;
            if (fragment.pickedPhotos) {
                // In pick mode, an item with no url is loaded from its uri. Otherwise url is
                // used.
                if (page.item.url == null) {
                    imageLoader.displayImage(page.item.uri.toString(), gifView);
                } else {
                    loadImage(page.item.url, gifView);
                }
            } else {
                loadImage(page.item.url, gifView);
            }
        }

        container.addView(gifView);
        return gifView;
    }

    @Override
    public final boolean isViewFromObject(View view, Object obj) {
        return view == obj;
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        // Looks the view up by position rather than using the passed object, and removes the same
        // view that instantiateItem added.
        try {
            MediaItem page = (MediaItem) items.get(position);
            GifView gifView = page.gifView;
            container.removeView(gifView);
        } catch (Exception e) {
        }
    }
}
