package com.rennerix.fragment.profile;

import android.view.View;

final class ProfileEditBackListener
    implements android.view.View.OnClickListener
{

    final ProfileEditFragment outer;

    ProfileEditBackListener(ProfileEditFragment profileeditfragment)
    {
        outer = profileeditfragment;
    }

    @Override
    public final void onClick(View view)
    {
        // Asks for confirmation only when the avatar, nickname, gender or signature was edited.
        // Otherwise it calls goBack directly, the same step as confirming.
        if(outer.avatarChanged || outer.isNicknameChanged() || outer.isGenderChanged() || outer.isSignatureChanged())
            outer.listener.showDialog("你确定要放弃编辑吗？", new DiscardDialogCallback(this));
        else
            outer.goBack();
    }
}
