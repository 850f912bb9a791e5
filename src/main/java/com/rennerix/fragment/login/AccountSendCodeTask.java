/*
 * Requests a registration code for the session member's phone in the background. onPreExecute
 * locks resend and starts the progress animation, and onPostExecute or onCancelled stops it. On
 * success a new 60-second countdown starts through the fragment's handler; on failure the server
 * message is shown and resend unlocks.
 */
package com.rennerix.fragment.login;

import android.graphics.drawable.AnimationDrawable;
import android.os.AsyncTask;
import android.os.Message;
import android.view.View;

import com.rennerix.api.ApiResponse;
import com.rennerix.data.generated.MemberProfile;

/**
 * Requests a registration code. Unlike ResetSendCodeTask it returns the whole ApiResponse, and
 * onPostExecute checks isSuccess.
 */
final class AccountSendCodeTask extends AsyncTask
{
    AccountSendCodeTask(AccountResendClickListener listener)
    {
        owner = listener;
    }

    private AccountResendClickListener owner;

    protected Object doInBackground(Object[] noParams)
    {
        MemberProfile u = owner.owner.session.getMember();
        return owner.owner.repository.sendSignUpCode(u.phoneNumber);
    }

    protected void onCancelled()
    {
        owner.owner.progressAnimation.stop();
        owner.owner.progressView.setAnimation(null);
        owner.owner.progressView.setVisibility(View.GONE);
        // Cancellation unlocks resend at once, with no countdown.
        owner.owner.resendButton.setEnabled(true);
    }

    protected void onPostExecute(Object noResults)
    {
        ApiResponse response = (ApiResponse) noResults;

        // AsyncTask calls onCancelled instead of this method for a cancelled task, so this check
        // is a second guard.
        if (!this.isCancelled())
        {
            owner.owner.progressAnimation.stop();
            owner.owner.progressView.setAnimation(null);
            owner.owner.progressView.setVisibility(View.GONE);

            if (response.isSuccess())
            {
                // Counter and label are reset together, and the first tick one second later shows
                // 59. The button stays disabled from onPreExecute until the handler reaches zero.
                owner.owner.countdownSeconds = 60;
                owner.owner.resendButton.setText("重新获取验证码（60秒）");
                Message message = owner.owner.countdownHandler.obtainMessage(1);
                owner.owner.countdownHandler.sendMessageDelayed(message, 1000);
            }
            else
            {
                owner.owner.listener.showTip(response.getErrorMessage());
                owner.owner.resendButton.setEnabled(true);
            }
        }
    }

    protected void onPreExecute()
    {
        owner.owner.listener.hideKeyboard();

        owner.owner.resendButton.setEnabled(false);
        owner.owner.progressView.setVisibility(View.VISIBLE);
        // The drawable is read from the progress view's background once and cached on the
        // fragment, so every later stop acts on the same animation.
        if (owner.owner.progressAnimation == null)
        {
            owner.owner.progressAnimation = (AnimationDrawable) owner.owner.progressView.getBackground();
        }
        owner.owner.progressAnimation.start();
    }
}
