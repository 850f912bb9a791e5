package com.rennerix.fragment.login;

import android.view.View;

final class SignUpBackListener implements View.OnClickListener {
	final PhoneSignUpFragment fragment;

	SignUpBackListener(PhoneSignUpFragment paramPhoneSignupFragment) {
		fragment = paramPhoneSignupFragment;
	}

	public final void onClick(View paramView) {
		fragment.listener.showPage(10002);
	}
}
