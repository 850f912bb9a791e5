package com.rennerix.fragment.login;

import android.view.View;
import com.rennerix.fragment.PageIds;

final class ForgotPasswordClickListener implements View.OnClickListener {
	final LoginFragment fragment;

	ForgotPasswordClickListener(LoginFragment paramPhoneSignupFragment) {
		fragment = paramPhoneSignupFragment;
	}

	public final void onClick(View paramView) {
		fragment.listener.showPage(PageIds.RESET_PASSWORD);
	}
}
