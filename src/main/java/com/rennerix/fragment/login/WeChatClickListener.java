package com.rennerix.fragment.login;

import android.view.View;
import android.widget.TextView;

final class WeChatClickListener implements View.OnClickListener {
	final LoginFragment fragment;

	final View view;

	WeChatClickListener(LoginFragment paramPhoneSignupFragment, View paramView) {
		this.fragment = paramPhoneSignupFragment;
		this.view = paramView;
	}

	public final void onClick(View paramView) {

		fragment.socialLoginButton = (TextView) this.view;
		fragment.socialLoginButton.setEnabled(false);
		fragment.socialLoginButton.postDelayed(new ReenableRunnable(this), 2000);
		fragment.startWeChatLogin();
	}
}
