/*
 * Validates the reset form on click, then replaces any running request with a new
 * ResetRequestTask.
 */
package com.rennerix.fragment.login;

import android.view.View;

final class ResetRequestClickListener implements View.OnClickListener {
	final ResetPasswordFragment fragment;

	ResetRequestClickListener(ResetPasswordFragment loginFragment) {
		fragment = loginFragment;
	}

	public final void onClick(View view) {
		if (fragment.validateForm()) {
			// Stops an earlier request that is still running before the new one is stored where
			// cancelLoad can reach it.
			fragment.cancelLoad();
			fragment.resetTask = new ResetRequestTask(this);
			fragment.resetTask.execute(new Void[0]);
		}
	}
}
