/*
 * Re-enables the fragment's social login button, reached through the given WeChat click listener,
 * when run.
 */
package com.rennerix.fragment.login;

final class ReenableRunnable implements Runnable {
	final WeChatClickListener listener;
        
    ReenableRunnable(WeChatClickListener weChatListener) {
        listener = weChatListener;
	}

	@Override
	public final void run() {
		listener.fragment.socialLoginButton.setEnabled(true);
	}
}
