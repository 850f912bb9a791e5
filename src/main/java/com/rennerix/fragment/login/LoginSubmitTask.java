/*
 * Runs one login attempt off the UI thread. onPreExecute hides the keyboard, disables submit and
 * starts the progress animation. doInBackground logs in with the current phone and password text
 * and returns null on success or the server's error message. onPostExecute stops the progress and
 * either goes back or shows the message and re-enables submit.
 */
package com.rennerix.fragment.login;

import android.graphics.drawable.AnimationDrawable;
import android.os.AsyncTask;
import android.view.View;

import com.rennerix.api.ApiResponse;
import com.rennerix.data.generated.LoginHistory;
import com.rennerix.data.model.MemberLoginResult;
import com.rennerix.fragment.AppSession;

import java.util.Date;

final class LoginSubmitTask extends AsyncTask {

	final LoginSubmitClickListener listener;

	final AppSession session;

	LoginSubmitTask(LoginSubmitClickListener clickListener) {
		this.listener = clickListener;
		this.session = AppSession.getInstance();
	}

	final protected Object doInBackground(final Object[] params) {
		String message = null;
		final ApiResponse response = session.getRepository().login(
				listener.fragment.phoneInput.getText().toString(),
				listener.fragment.passwordInput.getText().toString());
		// On success the ids and phone go to the shared member, then a login-history row with the
		// current time is saved and push binding runs.
		if (response.isSuccess()) {
			session.getMember().setMemberId(((MemberLoginResult)response.getData()).getMemberId());
			session.getMember().setSessionId(((MemberLoginResult)response.getData()).getSessionId());
			session.getMember().phoneNumber = listener.fragment.phoneInput.getText().toString();
			final LoginHistory entity = new LoginHistory();
			entity.setMemberId(((MemberLoginResult)response.getData()).getMemberId());
			entity.setSessionId(((MemberLoginResult)response.getData()).getSessionId());
			entity.setLoginType(1);
			entity.setLoginTime(new Date());
			entity.setPlatformName("Owner");
			session.getRepository().saveLoginHistory(entity);
			listener.fragment.session.getRepository().bindBaiduPush();
		} else {
			new StringBuilder("get error").append(response.getErrorMessage());
			message = response.getErrorMessage();
		}
		return message;

	}

	@Override
	final protected void onCancelled() {
		this.listener.fragment.progressAnimation.stop();
		this.listener.fragment.progressView.setAnimation(null);
		this.listener.fragment.progressView.setVisibility(View.GONE);
	}

	@Override
	final protected void onPostExecute(final Object result) {
		final String message = (String) result;
		if (!isCancelled()) {
			listener.fragment.progressAnimation.stop();
			listener.fragment.progressView.setAnimation(null);
			listener.fragment.progressView.setVisibility(View.GONE);
			// A null message means success, so the page closes; the stored phone prefills the form
			// next time.
			if (message == null) {
				this.listener.fragment.goBack();
			} else {
				listener.fragment.listener.showTip(message);
				listener.fragment.submitButton.setEnabled(true);
			}
		}
		
	}

	@Override
	final protected void onPreExecute() {
		listener.fragment.listener.hideKeyboard();
		this.listener.fragment.submitButton.setEnabled(false);
		this.listener.fragment.progressView.setVisibility(View.VISIBLE);
		// The drawable is taken from the progress view's background on first use and reused by
		// later tasks.
		if(this.listener.fragment.progressAnimation == null)
			this.listener.fragment.progressAnimation = (AnimationDrawable)this.listener.fragment.progressView.getBackground();
		this.listener.fragment.progressAnimation.start();
	}
}
