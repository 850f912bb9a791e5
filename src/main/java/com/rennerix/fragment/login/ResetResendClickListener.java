/*
 * On each resend tap, cancels running work through cancelLoad and starts a new ResetSendCodeTask,
 * kept on the fragment so a later cancelLoad can stop it.
 */
package com.rennerix.fragment.login;

import android.view.View;

final class ResetResendClickListener implements View.OnClickListener
{
    ResetResendClickListener(ResetVerifyFragment fragment)
    {
        owner = fragment;
    }

    ResetVerifyFragment owner;

    public void onClick(View view)
    {
        owner.cancelLoad();
        owner.sendTask = new ResetSendCodeTask(this);
        owner.sendTask.execute();
    }
}
