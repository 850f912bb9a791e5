package com.rennerix.fragment.login;

import android.view.View;

final class ResendClickListener implements View.OnClickListener
{
    ResendClickListener(PhoneVerifyFragment paramPhoneVerifyFragment)
    {
        owner = paramPhoneVerifyFragment;
    }

    PhoneVerifyFragment owner;

    public void onClick(View arg0)
    {
        // Cancels running tasks first; storing sendTask lets cancelLoad stop it later.
        owner.cancelLoad();
        owner.sendTask = new SendCodeTask(this);
        owner.sendTask.execute();
    }
}
