/*
 * Supplies a title resource id and a TitleBarStyle for a title bar.
 */
package com.rennerix.fragment;

public interface TitleBarProvider {
	
	int getTitleRes();

	TitleBarStyle getTitleBarStyle();
}
