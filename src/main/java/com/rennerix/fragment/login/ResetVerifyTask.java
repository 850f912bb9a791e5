package com.rennerix.fragment.login;

import android.os.AsyncTask;

import com.rennerix.api.ApiResponse;
import com.rennerix.data.generated.LoginHistory;
import com.rennerix.data.model.MemberLoginResult;

import java.util.Date;

/**
 * Resets the password with the entered code, then logs in. Returns null on success, or the
 * server's error message.
 */
final class ResetVerifyTask extends AsyncTask
{
    ResetVerifyTask(ResetVerifyClickListener listener)
    {
        owner = listener;
    }

    ResetVerifyClickListener owner;

    protected Object doInBackground(Object[] noParams)
    {
        String result = null;
        ApiResponse registerResponse = owner.owner.settings.resetPassword(owner.owner.toaster.getUser().phoneNumber, owner.owner.toaster.getUser().password, owner.owner.codeInput.getText().toString());
        if (registerResponse.isSuccess())
        {
            // Login runs only after the reset succeeded; its error message replaces the null
            // result on failure.
            ApiResponse firstResponse = owner.owner.settings.login(owner.owner.toaster.getUser().phoneNumber, owner.owner.toaster.getUser().password);
            if (firstResponse.isSuccess())
            {
                owner.owner.toaster.getUser().setMemberId(((MemberLoginResult)firstResponse.getData()).getMemberId());
                // The session id is stored through setSessionId.
                owner.owner.toaster.getUser().setSessionId(((MemberLoginResult)firstResponse.getData()).getSessionId());
                // Recorded like the other logins, so the next start restores this session.
                LoginHistory lh = new LoginHistory();
                lh.setMemberId(owner.owner.toaster.getUser().getMemberId());
                lh.setSessionId(owner.owner.toaster.getUser().getSessionId());
                lh.setLoginType(1);
                lh.setLoginTime(new Date());
                lh.setPlatformName("Owner");
                owner.owner.settings.saveLoginHistory(lh);
                owner.owner.settings.bindBaiduPush();
            }
            else
            {
                result = firstResponse.getErrorMessage();
            }
        }
        else
        {
            result = registerResponse.getErrorMessage();
        }

        return result;
    }

    protected void onPostExecute(Object noResults)
    {
        String response = (String) noResults;

        owner.owner.hideLoading();

        if (!this.isCancelled())
        {
            // A null result means both calls succeeded.
            if (response == null)
            {
                owner.owner.retryLoad();
            }
            else
            {
                owner.owner.listener.showError(response);
            }
        }
    }

    protected void onPreExecute()
    {
        owner.owner.showLoading();
    }
}
