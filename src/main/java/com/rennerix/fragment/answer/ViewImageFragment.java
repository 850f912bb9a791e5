/*
 * Shows the images in session.imageItems in a swipeable pager with an "n/total" title. requestData
 * takes the session list. loadPages wraps each image in a MediaItem with its own GifView and gives
 * them to ImagePagerAdapter. onDataLoaded opens on the first selected image and updates the title
 * on each page change. In pick mode, a confirmed delete removes the file, recycles the bitmap,
 * removes the item from the shared list and records its imageId in session.removedImageIds, then
 * rebuilds the pages or leaves when none remain.
 */
package com.rennerix.fragment.answer;

import android.app.Activity;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.umeng.analytics.MobclickAgent;
import com.rennerix.R;
import com.rennerix.fragment.LoadingFragment;
import com.rennerix.fragment.TitleBarStyle;
import com.rennerix.fragment.common.DialogCallback;
import com.rennerix.widgets.ImageItem;
import com.rennerix.widgets.gif.GifView;

import java.io.File;
import java.util.ArrayList;

/**
 * Pages through session.imageItems and shows the position as a title such as "2/5". In pick mode,
 * the right icon deletes the current image.
 */
public class ViewImageFragment extends LoadingFragment {

    /**
     * Chooses pick mode, which sets the title bar style, turns the right icon into delete and
     * skips a leading add-photo item.
     */
    boolean pickedPhotos;
    ViewPager viewPager;
    ImagePagerAdapter pagerAdapter;
    ArrayList<ImageItem> images;

    /**
     * Runs parallel to the pager: index i here is page i. Created in requestData and refilled by
     * loadPages.
     */
    ArrayList<MediaItem> pageItems;

    public ViewImageFragment(Boolean pickedPhotos) {
        this.pickedPhotos = pickedPhotos;
    }

    /**
     * Rebuilds every page from images, with a new GifView per page and loaded reset to false. In
     * pick mode, a leading add-photo item is skipped, so page i maps to images index i + 1.
     */
    final void loadPages() {
        pageItems.clear();
        int start = 0;
        // Reads images.get(0), so in pick mode the list must not be empty when this runs.
        if (pickedPhotos) {
            // skip the leading add-photo placeholder
            start = this.images.get(0).isAddButton ? 1 : 0;
        }

        for (int i = start; i < this.images.size(); i++) {
            GifView gifView = new GifView(getActivity());
            MediaItem mediaItem = new MediaItem();
            mediaItem.item = this.images.get(i);
            mediaItem.gifView = gifView;
            mediaItem.loaded = false;
            pageItems.add(mediaItem);
        }

        // A new adapter is built for each rebuild, so no state carries over from the previous
        // pages.
        pagerAdapter = new ImagePagerAdapter(this, pageItems);
        viewPager.setAdapter(pagerAdapter);
    }

    @Override
    protected void onDataLoaded() {
        loadPages();
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener(){

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageSelected(int position) {
                // Positions are zero-based, so page 0 of 5 reads "1/5".
                setTitle((position + 1) + "/" + pageItems.size());
            }
        });
        // Opens on the first item marked selected, or on page 0 if none is; with items 3 and 4
        // selected, pos is 3 and the title reads "4/total".
        int pos = 0;
        for (int i = 0; i < pageItems.size(); i++) {
            if (pageItems.get(i).item.selected) {
                pos = i;
                break;
            }
        }
        setTitle((pos + 1) + "/" + pageItems.size());
        viewPager.setCurrentItem(pos);
    }

    @Override
    public int requestData() {
        // Without imageItems, this returns 0 and does not call super.requestData.
        if (session.imageItems != null) {
            // Holds the session list itself, not a copy, so deletions below also change
            // session.imageItems.
            this.images = session.imageItems;
            this.pageItems = new ArrayList<>(images.size());
            return super.requestData();
        }
        return 0;
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.view_image_layout, container, false);
    }

    @Override
    public int getTitleRes() {
        return R.string.viewImageTitle;
    }

    @Override
    protected final void onActivityBound(Activity activity) {
        viewPager = (ViewPager)activity.findViewById(R.id.viewPager);
    }

    @Override
    public TitleBarStyle getTitleBarStyle() {
        return pickedPhotos ? TitleBarStyle.ImageTitleImage : TitleBarStyle.ImageTitleNone;
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("查看图片");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("查看图片");
    }

    @Override
    public boolean hidesTabbar() {
        return true;
    }

    @Override
    public int getRightIconRes() {
        return pickedPhotos ? R.drawable.icon_dialog_delete : super.getRightIconRes();
    }

    @Override
    public View.OnClickListener getRightClickListener() {
        return pickedPhotos ? deleteListener : super.getRightClickListener();
    }

    private View.OnClickListener deleteListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            listener.showDialog("你确定要删除该图片吗？", new DialogCallback() {
                @Override
                public void onConfirm() {
                    // The pager index is also the pageItems index, since loadPages adds one item
                    // per page.
                    int pos = viewPager.getCurrentItem();
                    MediaItem mediaItem = pageItems.get(pos);
                    ImageItem item = mediaItem.item;
                    if (item.uri != null) {
                        File file = new File(item.uri.getPath());
                        if (file.exists()) {
                            file.delete();
                        }
                    }
                    if (item.bitmap != null) {
                        item.bitmap.recycle();
                    }
                    // Removed by object rather than index, so a skipped add-photo item at the
                    // front does not shift the result.
                    images.remove(item);
                    if (item.imageId != null) {
                        // Only images that have an imageId are recorded here.
                        session.removedImageIds.add(item.imageId);
                    }
                    // Deleting the only page does not rebuild an empty pager. Instead it posts
                    // goBack after 100 ms.
                    if (pageItems.size() <= 1) {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                goBack();
                            }
                        }, 100);
                    } else {
                        // Rebuilds from images, which now holds one item fewer.
                        loadPages();
                        pagerAdapter.notifyDataSetChanged();
                        // If the deleted page was the last, pos is now past the end. For example,
                        // deleting page index 2 of 3 leaves 2 pages, so the pager moves to index 1
                        // and the title reads "2/2".
                        if (pos < pageItems.size()) {
                            viewPager.setCurrentItem(pos);
                            setTitle((pos + 1) + "/" + pageItems.size());
                        } else {
                            viewPager.setCurrentItem(pos - 1);
                            setTitle(pos + "/" + pageItems.size());
                        }
                    }
                }

                @Override
                public void onCancel() {

                }
            });
        }
    };


}
