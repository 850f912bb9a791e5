package com.rennerix.fragment.login;

import android.view.View;

final class SignUpClickListener implements View.OnClickListener {
	
	final PhoneSignUpFragment fragment;

	SignUpClickListener(PhoneSignUpFragment fragment) {
		this.fragment = fragment;
	}

	public final void onClick(View view) {
		if (fragment.validateForm()) {
			fragment.cancelLoad();
			fragment.loginTask = new SignUpTask(this);
			fragment.loginTask.execute(new Void[0]);
		}
	}
}
