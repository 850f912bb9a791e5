package com.rennerix.fragment.login;

final class ReenableRunnable implements Runnable {
	final CountdownClickListener listener;
        
    ReenableRunnable(CountdownClickListener countdownListener) {
        listener = countdownListener;
	}

	@Override
	public final void run() {
		listener.fragment.countdownView.setEnabled(true);
	}
}
