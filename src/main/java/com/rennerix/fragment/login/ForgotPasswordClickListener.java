/*
 * Opens the reset-password page through the owning LoginFragment's listener; LoginFragment
 * attaches it in onActivityBound.
 */
package com.rennerix.fragment.login;

import android.view.View;
import com.rennerix.fragment.PageIds;

final class ForgotPasswordClickListener implements View.OnClickListener {
	final LoginFragment fragment;

	ForgotPasswordClickListener(LoginFragment loginFragment) {
		fragment = loginFragment;
	}

	public final void onClick(View view) {
		fragment.listener.showPage(PageIds.RESET_PASSWORD);
	}
}
