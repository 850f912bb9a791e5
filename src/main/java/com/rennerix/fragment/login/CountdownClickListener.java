package com.rennerix.fragment.login;

import android.view.View;
import android.widget.TextView;

final class CountdownClickListener implements View.OnClickListener {
	final PhoneSignUpFragment fragment;

	final View view;

	CountdownClickListener(PhoneSignUpFragment paramPhoneSignupFragment, View paramView) {
		this.fragment = paramPhoneSignupFragment;
		this.view = paramView;
	}

	public final void onClick(View paramView) {

		fragment.countdownView = (TextView) this.view;
		fragment.countdownView.setEnabled(false);
		fragment.countdownView.postDelayed(new ReenableRunnable(this), 2000);
		fragment.startWeChatLogin();
	}
}
