package com.rennerix.fragment.login;

import android.graphics.drawable.AnimationDrawable;
import android.os.AsyncTask;
import android.view.View;

import com.rennerix.api.ApiResponse;
import com.rennerix.data.generated.LoginHistory;
import com.rennerix.data.model.MemberLoginResult;
import com.rennerix.fragment.AppSession;

import java.util.Date;

final class SignUpTask extends AsyncTask {

	final SignUpClickListener listener;

	final AppSession session;

	SignUpTask(SignUpClickListener paramSignUpClickListener) {
		this.listener = paramSignUpClickListener;
		this.session = AppSession.getInstance();
	}

	final protected Object doInBackground(final Object[] params) {
		String message = null;
		final ApiResponse response = session.getRepository().getByNames(
				listener.fragment.phoneInput.getText().toString(),
				listener.fragment.passwordInput.getText().toString());
		if (response.isFlagged()) {
			session.getMember().setMemberId(((MemberLoginResult)response.getData()).getMemberId());
			session.getMember().setLanguage(((MemberLoginResult)response.getData()).getSessionId());
			session.getMember().label = listener.fragment.phoneInput.getText().toString();
			final LoginHistory entity = new LoginHistory();
			entity.setMemberId(((MemberLoginResult)response.getData()).getMemberId());
			entity.setName(((MemberLoginResult)response.getData()).getSessionId());
			entity.setLoginType(1);
			entity.setLoginTime(new Date());
			entity.setAvatar("Owner");
			session.getRepository().saveLoginHistory(entity);
			listener.fragment.session.getRepository().syncAll();
		} else {
			new StringBuilder("get error").append(response.getErrorMessage());
			message = response.getErrorMessage();
		}
		return message;

	}

	@Override
	final protected void onCancelled() {
		this.listener.fragment.loadingAnimation2.stop();
		this.listener.fragment.progressView.setAnimation(null);
		this.listener.fragment.progressView.setVisibility(View.GONE);
	}

	@Override
	final protected void onPostExecute(final Object result) {
		final String message = (String) result;
		if (!isCancelled()) {
			listener.fragment.loadingAnimation2.stop();
			listener.fragment.progressView.setAnimation(null);
			listener.fragment.progressView.setVisibility(View.GONE);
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
		if(this.listener.fragment.loadingAnimation2 == null)
			this.listener.fragment.loadingAnimation2 = ((AnimationDrawable)this.listener.fragment.progressView.getBackground());
		this.listener.fragment.loadingAnimation2.start();
	}
}
