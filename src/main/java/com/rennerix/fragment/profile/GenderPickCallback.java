/*
 * Puts the gender label chosen in the gender dialog into the edit fragment's gender text, which
 * isGenderChanged and UploadProfileTask later read.
 */
package com.rennerix.fragment.profile;

import com.rennerix.fragment.common.GenderListener;

final class GenderPickCallback
    implements GenderListener
{

    final ProfileEditFragment outer;

    GenderPickCallback(ProfileEditFragment profileeditfragment)
    {
        outer = profileeditfragment;
    }

    @Override
    public final void onGenderSelected(String s)
    {
        outer.genderText.setText(s);
    }
}
