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
        ApiResponse registerResponse = owner.owner.repository.getByThreeKeys(owner.owner.session.getMember().label, owner.owner.session.getMember().note, owner.owner.codeInput.getText().toString());
        if (registerResponse.isFlagged())
        {
            // Login runs only after the reset succeeded; its error message replaces the null
            // result on failure.
            ApiResponse firstResponse = owner.owner.repository.getByNames(owner.owner.session.getMember().label, owner.owner.session.getMember().note);
            if (firstResponse.isFlagged())
            {
                owner.owner.session.getMember().setMemberId(((MemberLoginResult)firstResponse.getData()).getMemberId());
                // The session id is stored through setLanguage.
                owner.owner.session.getMember().setLanguage(((MemberLoginResult)firstResponse.getData()).getSessionId());
                // Recorded like the other logins, so the next start restores this session.
                LoginHistory lh = new LoginHistory();
                lh.setMemberId(owner.owner.session.getMember().getMemberId());
                lh.setName(owner.owner.session.getMember().getLanguage());
                lh.setLoginType(1);
                lh.setLoginTime(new Date());
                lh.setAvatar("Owner");
                owner.owner.repository.saveProfile(lh);
                owner.owner.repository.syncAll();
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
                owner.owner.goBack();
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
