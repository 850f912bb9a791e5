/*
 * Collects picked photos into a grid for an abstract subclass. requestData seeds photos from
 * session.imageItems, and onActivityBound finds the views and builds the adapter over that same
 * list. loadPhoto and onDataLoaded both use these views, so onActivityBound has to run before
 * either of them. onDataLoaded puts an add-button entry at the front of the list and wires the
 * grid. Picked or cropped Uris arrive through ImageSelectListener, and loadPhoto decodes each one
 * to a thumbnail and appends it. Tapping a photo hands the list to another page through the
 * session, and onLeave clears both the list and the session reference.
 */
package com.rennerix.fragment.common;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;

import com.rennerix.R;
import com.rennerix.fragment.LoadingFragment;
import com.rennerix.fragment.PageIds;
import com.rennerix.util.BitmapUtils;
import com.rennerix.util.ScaleMode;
import com.rennerix.widgets.ImageItem;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Grid of up to nine entries: an add-button cell plus the picked photos. The list is shared
 * through session.imageItems with the page opened on a photo tap.
 */
public abstract class PhotoPickerFragment extends LoadingFragment implements AdapterView.OnItemClickListener, ImageSelectListener {

    /**
     * Bitmap for the add-button entry. It is decoded from a resource, or taken from a lone add
     * entry just before the list is emptied.
     */
    private Bitmap addIcon;
    private PhotoGridAdapter photoAdapter;
    private View addButton;
    /**
     * The adapter wraps this same list object, so edits here appear after notifyDataSetChanged.
     */
    public ArrayList<ImageItem> photos = new ArrayList<ImageItem>(9);
    public GridView photoGrid;
    public View hintView;

    private void loadPhoto(Uri uri) {
        try {
            // session.thumbnailSize is passed as both size arguments, with ScaleMode.CROP.
            Bitmap bitmap = BitmapUtils.loadBitmap(getActivity().getContentResolver(), uri, session.thumbnailSize, session.thumbnailSize, ScaleMode.CROP);
            if (bitmap == null) {
                listener.showTip("无法读取当前选择的图片");
            }
            else {
                ImageItem image = new ImageItem();
                image.uri = uri;
                image.bitmap = bitmap;

                hintView.setVisibility(View.GONE);
                photoGrid.setVisibility(View.VISIBLE);

                // the first entry is the add button; when the grid is full the first slot gives way
                if (photos.size() == 0) {
                    ImageItem addImage = new ImageItem();
                    addImage.isAddButton = true;
                    addImage.bitmap = addIcon;
                    photos.add(addImage);
                }
                else if (photos.size() == 9) {
                    // Example: the add entry plus eight photos (size 9) loses the add entry here,
                    // and the new photo makes nine photos. A later pick at nine then drops the
                    // oldest photo.
                    photos.remove(0);
                }

                photos.add(image);
                photoAdapter.notifyDataSetChanged();
                updateSubmitState();
            }
        }
        catch (Exception e) {
            listener.showTip("无法读取当前选择的图片");
        }
    }

    @Override
    public final int getSoftInputMode() {
        return WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE;
    }

    @Override
    protected void onDataLoaded() {
        setRightEnabled(false);
        if (photos.size() == 0) {
            addIcon = BitmapFactory.decodeResource(getResources(), R.drawable.button_addpic);
        }
        else {
            ImageItem firstImage = photos.get(0);
            // A restored list with no leading add entry gets one only while it holds fewer than
            // nine items; a full list of nine photos stays without it.
            if (!firstImage.isAddButton && photos.size() < 9) {
                addIcon = BitmapFactory.decodeResource(getResources(), R.drawable.button_addpic);
                ImageItem addImage = new ImageItem();
                addImage.isAddButton = true;
                addImage.bitmap = addIcon;
                photos.add(0, addImage);
            }
            // Size 1 here means the only entry is the add button. The list is emptied but keeps
            // that bitmap, so the grid hides and loadPhoto re-adds the entry on the first pick.
            if (photos.size() == 1) {
                addIcon = photos.get(0).bitmap;
                photos.clear();
            }
        }

        photoGrid.setAdapter(photoAdapter);
        photoGrid.setOnItemClickListener(this);
        // More than one entry means at least one photo, so the grid replaces the hint; otherwise
        // only the grid is hidden.
        if (photos.size() > 1) {
            hintView.setVisibility(View.GONE);
        }
        else {
            photoGrid.setVisibility(View.GONE);
        }
        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // Same dialog and listener as tapping the add entry inside the grid.
                ImageSourceDialog.show(getFragmentManager(), false, PhotoPickerFragment.this);
            }
        });
    }

    @Override
    public int requestData() {
        if (session.imageItems != null) {
            // Entries handed back through the session are copied in before the base load runs.
            photos.addAll(session.imageItems);
        }
        return super.requestData();
    }

    @Override
    public void onLeave() {
        // session.imageItems may be this same list object, set by onItemClick, so clearing it also
        // empties what the session held before the reference is dropped.
        photos.clear();
        session.imageItems = null;
        super.onLeave();
    }

    @Override
    public final boolean hidesTabbar() {
        return true;
    }

    @Override
    public final int getLeftTextRes() {
        return R.string.go_back;
    }

    @Override
    public int getTitleRes() {
        return 2131230782;
    }

    @Override
    protected void onActivityBound(Activity activity) {
        hintView = activity.findViewById(R.id.layout_hint);
        photoGrid = (GridView) activity.findViewById(R.id.grid_photo);
        // Built over the photos list itself, not a copy.
        photoAdapter = new PhotoGridAdapter(activity, photos);
        addButton = activity.findViewById(R.id.layout_addphoto);
    }

    /**
     * Hook run after each photo is added; it does nothing here.
     */
    protected void updateSubmitState() {
    }

    @Override
    public final void onBitmapPicked(Bitmap bitmap) {
    }

    @Override
    public final void onUriPicked(Uri uri) {
        loadPhoto(uri);
        // Runs even when loadPhoto showed the error tip.
        setReturning(true);
    }

    @Override
    public final void onUriCropped(Uri uri) {
        loadPhoto(uri);
        setReturning(true);
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        // position indexes photos directly, because the adapter shows that same list.
        if (photos.get(position).isAddButton) {
            ImageSourceDialog.show(getFragmentManager(), false, this);
        }
        else {
            // Only the tapped photo stays marked. The same list object, add button included, is
            // handed over through session.imageItems.
            Iterator iterator = photos.iterator();
            while (iterator.hasNext()) {
                ImageItem item = (ImageItem) iterator.next();
                item.selected = false;
            }
            photos.get(position).selected = true;
            session.imageItems = photos;
            listener.showPage(PageIds.VIEW_PICKED_PHOTOS);
        }
    }

}
