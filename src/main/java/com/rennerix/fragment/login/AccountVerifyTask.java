/*
 * Registers the session member with the entered code in the background. It returns null on
 * success, or the server's error message otherwise. On success the new ids are copied onto the
 * session member, a login history entry is saved and push is bound.
 */
package com.rennerix.fragment.login;

import android.os.AsyncTask;

import com.rennerix.api.ApiResponse;
import com.rennerix.data.generated.LoginHistory;
import com.rennerix.data.generated.MemberProfile;
import com.rennerix.data.model.MemberLoginResult;

import java.util.Date;

final class AccountVerifyTask extends AsyncTask
{
    AccountVerifyTask(AccountVerifyClickListener listener)
    {
        owner = listener;
    }

    AccountVerifyClickListener owner;

    protected Object doInBackground(Object[] noParams)
    {
        MemberProfile u = owner.owner.session.getMember();
        String result = null;
        // Phone, password, sex and nickname come from the session member; only the code comes from
        // the screen.
        ApiResponse registerResponse = owner.owner.repository.signUp(u.phoneNumber, u.password, u.getSex(), u.getNickName(), owner.owner.codeInput.getText().toString());
        if (registerResponse.isSuccess())
        {
            u.setMemberId(((MemberLoginResult)registerResponse.getData()).getMemberId());
            u.setSessionId(((MemberLoginResult)registerResponse.getData()).getSessionId());
            LoginHistory lh = new LoginHistory();
            lh.setMemberId(u.getMemberId());
            lh.setSessionId(u.getSessionId());
            // Fixed login type 1 and fixed platform name, as in ResetVerifyTask.
            lh.setLoginType(1);
            lh.setLoginTime(new Date());
            lh.setPlatformName("Owner");
            owner.owner.repository.saveLoginHistory(lh);
            owner.owner.repository.bindBaiduPush();
        }
        else
        {
            result = registerResponse.getErrorMessage();
        }

        return result;
    }

    protected void onCancelled()
    {
        owner.owner.hideLoading();
        // Cancellation restores the action so the user can retry.
        owner.owner.setRightEnabled(true);
    }

    protected void onPostExecute(Object noResults)
    {
        String response = (String) noResults;

        if (!this.isCancelled())
        {
            owner.owner.hideLoading();
            owner.owner.setRightEnabled(true);

            // Null means registration succeeded; any string is shown as a tip and the user stays
            // on the screen.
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
        owner.owner.setRightEnabled(false);
        owner.owner.showLoading();
    }
}
