/*
 * Keeps a static reference to the application object, set in onCreate, and holds the view callback
 * that the activity sets on resume and clears on pause.
 */
package com.rennerix;

import com.baidu.frontia.FrontiaApplication;
import com.rennerix.fragment.ViewCallback;

public class MainApplication extends FrontiaApplication {
	private static MainApplication instance;
	private ViewCallback listener;

	public static MainApplication getInstance() {
		return instance;
	}

	public final void setListener(ViewCallback listener) {
		this.listener = listener;
	}

	public final ViewCallback getListener() {
		return listener;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
	}

	@Override
	public void onTerminate() {
	}
}
