package com.rennerix.fragment.login;

import android.view.View;

final class ForgotPasswordClickListener implements View.OnClickListener {
	final LoginFragment fragment;

	ForgotPasswordClickListener(LoginFragment paramPhoneSignupFragment) {
		fragment = paramPhoneSignupFragment;
	}

	public final void onClick(View paramView) {
		fragment.listener.showPage(10002);
	}
}
