/*
 * Receives the avatar chosen in the image source dialog and stores it on the edit fragment. A
 * picked bitmap is shown at once, compressed to a file URI and flagged as changed. A cropped or
 * picked URI only replaces avatarUri and leaves avatarChanged as it was.
 */
package com.rennerix.fragment.profile;

import android.graphics.Bitmap;
import android.net.Uri;

import com.rennerix.fragment.common.ImageSelectListener;

final class AvatarPickCallback
    implements ImageSelectListener
{

    final ProfileEditFragment outer;

    AvatarPickCallback(ProfileEditFragment profileeditfragment)
    {
        outer = profileeditfragment;
    }

    @Override
    public final void onBitmapPicked(Bitmap bitmap)
    {
        outer.avatarView.setImageBitmap(bitmap);
        outer.avatarUri = ProfileEditFragment.compressAvatar(bitmap);
        outer.avatarChanged = true;
    }

    @Override
    public final void onUriCropped(Uri uri)
    {
        outer.avatarUri = uri;
    }

    @Override
    public final void onUriPicked(Uri uri)
    {
        outer.avatarUri = uri;
    }
}
