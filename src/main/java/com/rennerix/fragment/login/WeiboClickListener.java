package com.rennerix.fragment.login;

import android.view.View;
import android.widget.TextView;

final class WeiboClickListener implements View.OnClickListener {
	final LoginFragment fragment;

	final View view;

	WeiboClickListener(LoginFragment fragment, View paramView) {
		this.fragment = fragment;
		this.view = paramView;
	}

	public final void onClick(View paramView) {

        fragment.socialLoginButton = (TextView) this.view;
		fragment.socialLoginButton.setEnabled(false);
        fragment.startWeiboLogin();
	}
}
