package com.rennerix.fragment.login;

import android.view.View;

final class VerifyClickListener implements View.OnClickListener
{
    VerifyClickListener(PhoneVerifyFragment paramPhoneVerifyFragment)
    {
        owner = paramPhoneVerifyFragment;
    }

    PhoneVerifyFragment owner;

    public void onClick(View arg0)
    {
        if (owner.validateForm())
        {
            // Cancels a running send or verify task before starting a new verify task.
            owner.cancelLoad();
            owner.verifyTask = new VerifyTask(this);
            owner.verifyTask.execute();
        }
    }
}
