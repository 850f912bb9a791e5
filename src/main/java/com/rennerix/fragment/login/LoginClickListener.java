package com.rennerix.fragment.login;

import android.view.View;

final class LoginClickListener implements View.OnClickListener {
	final PhoneLoginFragment fragment;

	LoginClickListener(PhoneLoginFragment loginFragment) {
		fragment = loginFragment;
	}

	public final void onClick(View paramView) {
		if (fragment.validateForm()) {
			fragment.cancelLoad();
			fragment.loginTask = new LoginTask(this);
			fragment.loginTask.execute(new Void[0]);
		}
	}
}
