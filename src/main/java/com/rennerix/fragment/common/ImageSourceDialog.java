/*
 * The entry point is show, which stores the crop flag and listener on a new instance before
 * displaying it. onCreateDialog wires both buttons to onClick. onClick starts the gallery or the
 * camera under its own request code. onActivityResult dispatches on that code: gallery and camera
 * results go through picked, and crop results go straight to the listener. cameraUri, crop and
 * listener are the state carried from the click to the later result.
 */
package com.rennerix.fragment.common;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.Window;

import com.rennerix.R;
import com.rennerix.util.BitmapUtils;
import com.rennerix.util.ScaleMode;

import java.io.File;
import java.io.InputStream;

/**
 * Asks where a photo comes from (gallery or camera), starts that activity and reports the result
 * to the ImageSelectListener: onUriPicked with the photo's Uri, or, when crop is asked for, the
 * square crop as onBitmapPicked (onUriCropped when the crop activity answers with a Uri). The
 * dialog stays added until the result arrives, so the activity result reaches it.
 */
public final class ImageSourceDialog extends DialogFragment implements View.OnClickListener {

    /**
     * Request codes tell the three activities apart in onActivityResult; REQUEST_CROP is only sent
     * from picked.
     */
    static final int REQUEST_GALLERY = 1;
    static final int REQUEST_CAMERA = 2;
    static final int REQUEST_CROP = 3;
    /** Side of the square crop in px. */
    static final int CROP_SIZE = 140;

    /**
     * show is the only place in this class that assigns listener and crop.
     */
    ImageSelectListener listener;
    boolean crop;
    /** Where the camera writes the photo it takes. */
    Uri cameraUri;

    /**
     * The fields are set before dialog.show, so onCreateDialog and every later result see them.
     */
    public static void show(FragmentManager fm, boolean crop, ImageSelectListener listener) {
        ImageSourceDialog dialog = new ImageSourceDialog();
        dialog.crop = crop;
        dialog.listener = listener;
        dialog.show(fm, "image_source");
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The layout's from_photo and take_photo views both route to onClick, which tells them
        // apart by id.
        View view = getActivity().getLayoutInflater().inflate(R.layout.fragment_image_choice, null, false);
        view.findViewById(R.id.from_photo).setOnClickListener(this);
        view.findViewById(R.id.take_photo).setOnClickListener(this);
        dialog.setContentView(view);
        return dialog;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.from_photo) {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            startActivityForResult(intent, REQUEST_GALLERY);
        } else if (v.getId() == R.id.take_photo) {
            // The external cache is used when available, otherwise the internal cache. The current
            // time in the name gives each capture its own file.
            File dir = getActivity().getExternalCacheDir() != null ? getActivity().getExternalCacheDir() : getActivity().getCacheDir();
            cameraUri = Uri.fromFile(new File(dir, "photo_" + System.currentTimeMillis() + ".jpg"));
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // With EXTRA_OUTPUT the camera writes the photo to cameraUri, which is why the
            // REQUEST_CAMERA branch ignores data.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
            startActivityForResult(intent, REQUEST_CAMERA);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelling in any of the three activities closes the dialog without calling the
        // listener.
        if (resultCode != Activity.RESULT_OK) {
            dismiss();
            return;
        }
        switch (requestCode) {
        case REQUEST_GALLERY:
            if (data != null && data.getData() != null) {
                picked(data.getData());
            } else {
                dismiss();
            }
            break;
        case REQUEST_CAMERA:
            picked(cameraUri);
            break;
        case REQUEST_CROP:
            // A Bitmap in the "data" extra wins over a returned Uri. With neither, the dialog
            // closes without a callback.
            Bitmap bitmap = data == null ? null : (Bitmap) data.getParcelableExtra("data");
            if (bitmap != null) {
                listener.onBitmapPicked(bitmap);
            } else if (data != null && data.getData() != null) {
                listener.onUriCropped(data.getData());
            }
            dismiss();
            break;
        default:
            break;
        }
    }

    /**
     * Without crop the Uri goes straight to the listener. With crop the system crop activity is
     * asked for a square; where none is installed the square is cut here.
     */
    private void picked(Uri uri) {
        if (!crop) {
            listener.onUriPicked(uri);
            dismiss();
            return;
        }
        // The extras ask for a 1:1 crop sized CROP_SIZE by CROP_SIZE (140 by 140) and returned as
        // data.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", CROP_SIZE);
        intent.putExtra("outputY", CROP_SIZE);
        intent.putExtra("return-data", true);
        // The early return leaves the dialog added, so the REQUEST_CROP result comes back to
        // onActivityResult.
        if (intent.resolveActivity(getActivity().getPackageManager()) != null) {
            startActivityForResult(intent, REQUEST_CROP);
            return;
        }
        // The fallback: a null Bitmap from cropSquare means the listener is not called.
        Bitmap bitmap = cropSquare(uri);
        if (bitmap != null) {
            listener.onBitmapPicked(bitmap);
        }
        dismiss();
    }

    private Bitmap cropSquare(Uri uri) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // The first decode only fills outWidth and outHeight, so no pixels are allocated.
            options.inJustDecodeBounds = true;
            InputStream in = getActivity().getContentResolver().openInputStream(uri);
            BitmapFactory.decodeStream(in, null, options);
            in.close();
            // The sample size comes from the real dimensions against the 140 by 140 target in CROP
            // mode, which keeps the full decode small.
            options.inSampleSize = BitmapUtils.computeSampleSize(options.outWidth, options.outHeight, CROP_SIZE, CROP_SIZE, ScaleMode.CROP);
            options.inJustDecodeBounds = false;
            in = getActivity().getContentResolver().openInputStream(uri);
            Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
            in.close();
            // The sampled bitmap is then scaled by BitmapUtils to the CROP_SIZE square in CROP
            // mode.
            return bitmap == null ? null : BitmapUtils.scaleBitmap(bitmap, CROP_SIZE, CROP_SIZE, ScaleMode.CROP);
        } catch (Exception e) {
            // Any failure, such as an unreadable Uri, ends as null and is handled by picked.
            return null;
        }
    }
}
