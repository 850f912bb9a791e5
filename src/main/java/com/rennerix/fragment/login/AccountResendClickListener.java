/*
 * Starts a new registration-code request on each resend tap, first cancelling any running send or
 * verify task through cancelLoad, and keeps the new task on the fragment.
 */
package com.rennerix.fragment.login;

import android.view.View;

final class AccountResendClickListener implements View.OnClickListener
{
    AccountResendClickListener(AccountVerifyFragment fragment)
    {
        owner = fragment;
    }

    AccountVerifyFragment owner;

    public void onClick(View view)
    {
        owner.cancelLoad();
        owner.sendTask = new AccountSendCodeTask(this);
        owner.sendTask.execute();
    }
}
