/*
 * Sends a reset code to the typed phone number in the background and returns null on success or
 * the server's error message. onPreExecute hides the keyboard, disables submit and starts the
 * progress animation. onPostExecute stops that animation for any result that was not cancelled. On
 * success it saves the phone and password into the session member and shows the verify page. On
 * failure it re-enables submit and shows the error.
 */
package com.rennerix.fragment.login;

import android.graphics.drawable.AnimationDrawable;
import android.os.AsyncTask;
import android.view.View;

import com.rennerix.api.ApiResponse;
import com.rennerix.fragment.AppSession;
import com.rennerix.fragment.PageIds;

final class ResetRequestTask extends AsyncTask {

	final ResetRequestClickListener listener;

	final AppSession session;

	ResetRequestTask(ResetRequestClickListener clickListener) {
		this.listener = clickListener;
		this.session = AppSession.getInstance();
	}

	final protected Object doInBackground(final Object[] params) {
		// The code goes to the number in the input field, not to the one stored in the session.
		final ApiResponse response = listener.fragment.repository.sendResetCode(listener.fragment.phoneInput
				.getText().toString());
		if (response.isSuccess()) {
			return null;
		}
		return response.getErrorMessage();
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
		// A cancelled task changes nothing here; onCancelled has already hidden the indicator.
		if (!isCancelled()) {
			listener.fragment.progressAnimation.stop();
			listener.fragment.progressView.setAnimation(null);
			listener.fragment.progressView.setVisibility(View.GONE);
			if (message == null) {
				// Both values are saved in the session member, which is where the verify step
				// reads the phone and password from.
				listener.fragment.session.getMember().phoneNumber = this.listener.fragment.phoneInput.getText()
						.toString();
				listener.fragment.session.getMember().password = this.listener.fragment.passwordInput
						.getText().toString();
				listener.fragment.listener.showPage(PageIds.RESET_VERIFY_FRAGMENT);
			} else {
				// Submit is re-enabled only on failure; on success the page changes instead.
				this.listener.fragment.submitButton.setEnabled(true);
				listener.fragment.listener.showTip(message);
			}
		}
		
	}

	@Override
	final protected void onPreExecute() {
		listener.fragment.listener.hideKeyboard();
		this.listener.fragment.submitButton.setEnabled(false);
		this.listener.fragment.progressView.setVisibility(View.VISIBLE);
		// The progress view's background must be an AnimationDrawable; it is fetched once and then
		// cached on the fragment.
		if(this.listener.fragment.progressAnimation == null){
			this.listener.fragment.progressAnimation = (AnimationDrawable)this.listener.fragment.progressView.getBackground();
		}
			this.listener.fragment.progressAnimation.start();
	}

}
