/*
 * Handles a Weibo button click by storing the clicked view as the fragment's social login button,
 * disabling it, and starting Weibo login.
 */
package com.rennerix.fragment.login;

import android.view.View;
import android.widget.TextView;

final class WeiboClickListener implements View.OnClickListener {
	final LoginFragment fragment;

	final View view;

	WeiboClickListener(LoginFragment fragment, View view) {
		this.fragment = fragment;
		this.view = view;
	}

	public final void onClick(View clicked) {

        fragment.socialLoginButton = (TextView) this.view;
		fragment.socialLoginButton.setEnabled(false);
        fragment.startWeiboLogin();
	}
}
