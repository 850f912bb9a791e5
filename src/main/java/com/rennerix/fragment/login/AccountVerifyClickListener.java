package com.rennerix.fragment.login;

import android.view.View;

final class AccountVerifyClickListener implements View.OnClickListener
{
    AccountVerifyClickListener(AccountVerifyFragment paramAccountVerifyFragment)
    {
        owner = paramAccountVerifyFragment;
    }

    AccountVerifyFragment owner;

    public void onClick(View arg0)
    {
        if (owner.validateForm())
        {
            // Cancels a running send or verify task before starting a new verify task.
            owner.cancelLoad();
            owner.verifyTask = new AccountVerifyTask(this);
            owner.verifyTask.execute();
        }
    }
}
