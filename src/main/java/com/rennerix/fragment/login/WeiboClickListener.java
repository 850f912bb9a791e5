package com.rennerix.fragment.login;

import android.view.View;
import android.widget.TextView;

final class WeiboClickListener implements View.OnClickListener {
	final PhoneSignUpFragment fragment;

	final View view;

	WeiboClickListener(PhoneSignUpFragment paramPhoneSignupFragment, View paramView) {
		this.fragment = paramPhoneSignupFragment;
		this.view = paramView;
	}

	public final void onClick(View paramView) {

        fragment.countdownView = (TextView) this.view;
		fragment.countdownView.setEnabled(false);
        fragment.startWeiboLogin();
	}
}
