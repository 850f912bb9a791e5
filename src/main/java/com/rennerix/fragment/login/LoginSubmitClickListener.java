/*
 * Submits the login only when validateForm passes, first cancelling any running task so the new
 * LoginSubmitTask is the only one.
 */
package com.rennerix.fragment.login;

import android.view.View;

final class LoginSubmitClickListener implements View.OnClickListener {
	
	final LoginFragment fragment;

	LoginSubmitClickListener(LoginFragment fragment) {
		this.fragment = fragment;
	}

	public final void onClick(View view) {
		if (fragment.validateForm()) {
			fragment.cancelLoad();
			fragment.loginTask = new LoginSubmitTask(this);
			fragment.loginTask.execute(new Void[0]);
		}
	}
}
