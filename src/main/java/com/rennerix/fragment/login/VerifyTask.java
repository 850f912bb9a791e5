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
final class VerifyTask extends AsyncTask
{
    VerifyTask(VerifyClickListener paramVerifyClickListener)
    {
        owner = paramVerifyClickListener;
    }

    VerifyClickListener owner;

    protected Object doInBackground(Object[] noParams)
    {
        String result = null;
        ApiResponse registerResponse = owner.owner.settings.getByThreeKeys(owner.owner.toaster.getUser().label, owner.owner.toaster.getUser().note, owner.owner.codeInput.getText().toString());
        if (registerResponse.isFlagged())
        {
            // Login runs only after the reset succeeded; its error message replaces the null
            // result on failure.
            ApiResponse firstResponse = owner.owner.settings.getByNames(owner.owner.toaster.getUser().label, owner.owner.toaster.getUser().note);
            if (firstResponse.isFlagged())
            {
                owner.owner.toaster.getUser().setMemberId(((MemberLoginResult)firstResponse.getData()).getMemberId());
                // The session id is stored through setLanguage.
                owner.owner.toaster.getUser().setLanguage(((MemberLoginResult)firstResponse.getData()).getSessionId());
                // Recorded like the other logins, so the next start restores this session.
                LoginHistory lh = new LoginHistory();
                lh.setMemberId(owner.owner.toaster.getUser().getMemberId());
                lh.setName(owner.owner.toaster.getUser().getLanguage());
                lh.setLoginType(1);
                lh.setLoginTime(new Date());
                lh.setAvatar("Owner");
                owner.owner.settings.saveProfile(lh);
                owner.owner.settings.syncAll();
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
                owner.owner.listener.showTip(response);
            }
        }
    }

    protected void onPreExecute()
    {
        owner.owner.showLoading();
    }
}
