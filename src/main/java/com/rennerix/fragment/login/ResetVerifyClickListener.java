/*
 * Verify action on the reset screen: only when validateForm passes does it cancel running tasks
 * and start a new ResetVerifyTask kept on the fragment.
 */
package com.rennerix.fragment.login;

import android.view.View;

final class ResetVerifyClickListener implements View.OnClickListener
{
    ResetVerifyClickListener(ResetVerifyFragment fragment)
    {
        owner = fragment;
    }

    ResetVerifyFragment owner;

    public void onClick(View view)
    {
        if (owner.validateForm())
        {
            owner.cancelLoad();
            owner.verifyTask = new ResetVerifyTask(this);
            owner.verifyTask.execute();
        }
    }
}
