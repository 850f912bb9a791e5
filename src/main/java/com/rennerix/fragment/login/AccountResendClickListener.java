package com.rennerix.fragment.login;

import android.view.View;

final class AccountResendClickListener implements View.OnClickListener
{
    AccountResendClickListener(AccountVerifyFragment paramAccountVerifyFragment)
    {
        owner = paramAccountVerifyFragment;
    }

    AccountVerifyFragment owner;

    public void onClick(View arg0)
    {
        // Cancels running tasks first; storing sendTask lets cancelLoad stop it later.
        owner.cancelLoad();
        owner.sendTask = new AccountSendCodeTask(this);
        owner.sendTask.execute();
    }
}
