package com.rennerix.fragment.profile;

import com.rennerix.fragment.common.DialogCallback;

/**
 * Answers the discard prompt: confirming calls goBack, and cancelling returns focus to the
 * nickname field.
 */
final class DiscardDialogCallback
    implements DialogCallback
{

    final ProfileEditBackListener outer;

    DiscardDialogCallback(ProfileEditBackListener profileeditbacklistener)
    {
        outer = profileeditbacklistener;
    }

    @Override
    public final void onCancel()
    {
        outer.outer.nicknameInput.requestFocus();
    }

    @Override
    public final void onConfirm()
    {
        outer.outer.goBack();
    }
}
