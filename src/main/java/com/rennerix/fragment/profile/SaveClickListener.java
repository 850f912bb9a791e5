/*
 * Saves the profile when the form validates. Any running load or upload is cancelled first; then a
 * new UploadProfileTask gets four flags in a fixed order: avatar, nickname, gender, signature. The
 * task reads the flags by those indexes.
 */
package com.rennerix.fragment.profile;

import android.view.View;

final class SaveClickListener
    implements android.view.View.OnClickListener
{

    final ProfileEditFragment outer;

    SaveClickListener(ProfileEditFragment profileeditfragment)
    {
        outer = profileeditfragment;
    }

    @Override
    public final void onClick(View view)
    {
        if(outer.validateForm())
        {
            outer.cancelLoad();
            outer.uploadTask = new UploadProfileTask(outer);
            outer.uploadTask.execute(new Boolean[] {
                Boolean.valueOf(outer.avatarChanged), Boolean.valueOf(outer.isNicknameChanged()), Boolean.valueOf(outer.isGenderChanged()), Boolean.valueOf(outer.isSignatureChanged())
            });
        }
    }
}
