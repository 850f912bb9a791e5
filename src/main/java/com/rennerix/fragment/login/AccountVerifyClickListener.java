/*
 * Handles the registration screen's title-bar action: only when validateForm passes does it cancel
 * running tasks and start a new AccountVerifyTask kept on the fragment.
 */
package com.rennerix.fragment.login;

import android.view.View;

final class AccountVerifyClickListener implements View.OnClickListener
{
    AccountVerifyClickListener(AccountVerifyFragment fragment)
    {
        owner = fragment;
    }

    AccountVerifyFragment owner;

    public void onClick(View view)
    {
        if (owner.validateForm())
        {
            owner.cancelLoad();
            owner.verifyTask = new AccountVerifyTask(this);
            owner.verifyTask.execute();
        }
    }
}
