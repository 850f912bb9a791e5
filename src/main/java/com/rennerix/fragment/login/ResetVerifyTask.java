/*
 * Resets the password for the session member's phone to the password held on the session member,
 * using the entered code, then logs in with the same credentials in the background. It returns
 * null only when both calls succeed; otherwise it returns the failing call's error message.
 * onPostExecute hides the loading overlay and then either goes back or shows that message.
 */
package com.rennerix.fragment.login;

import android.os.AsyncTask;

import com.rennerix.api.ApiResponse;
import com.rennerix.data.generated.LoginHistory;
import com.rennerix.data.model.MemberLoginResult;

import java.util.Date;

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
        ApiResponse resetResponse = owner.owner.repository.resetPassword(owner.owner.session.getMember().phoneNumber, owner.owner.session.getMember().password, owner.owner.codeInput.getText().toString());
        if (resetResponse.isSuccess())
        {
            // Login is tried only after a successful reset, with the same phone and password.
            ApiResponse loginResponse = owner.owner.repository.login(owner.owner.session.getMember().phoneNumber, owner.owner.session.getMember().password);
            if (loginResponse.isSuccess())
            {
                // The new ids are written onto the shared session member before the history entry
                // copies them.
                owner.owner.session.getMember().setMemberId(((MemberLoginResult)loginResponse.getData()).getMemberId());
                owner.owner.session.getMember().setSessionId(((MemberLoginResult)loginResponse.getData()).getSessionId());
                // Recorded like the other logins, so the next start restores this session.
                LoginHistory lh = new LoginHistory();
                lh.setMemberId(owner.owner.session.getMember().getMemberId());
                lh.setSessionId(owner.owner.session.getMember().getSessionId());
                lh.setLoginType(1);
                lh.setLoginTime(new Date());
                lh.setPlatformName("Owner");
                owner.owner.repository.saveLoginHistory(lh);
                owner.owner.repository.bindBaiduPush();
            }
            else
            {
                // A login failure after a successful reset still returns a message, so the user
                // stays on this screen.
                result = loginResponse.getErrorMessage();
            }
        }
        else
        {
            result = resetResponse.getErrorMessage();
        }

        return result;
    }

    protected void onPostExecute(Object noResults)
    {
        String response = (String) noResults;

        // The overlay is hidden before the cancellation check.
        owner.owner.hideLoading();

        if (!this.isCancelled())
        {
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
