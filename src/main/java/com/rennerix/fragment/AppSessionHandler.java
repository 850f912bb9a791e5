/*
 * Shows a fixed connectivity tip through the session's callback, if one is set, when a message's
 * what is 1. Other messages are ignored.
 */
package com.rennerix.fragment;

import android.os.Handler;
import android.os.Message;

final class AppSessionHandler extends Handler
{
	final AppSession session;

	AppSessionHandler(final AppSession appSession)
	{
		super();
		session = appSession;
	}

	@Override
	public final void handleMessage(final Message message)
	{
		// 判断消息类型
		if (message.what == 1)
		{
			// 显示提示
			if (session.callback != null)
				session.callback.showTip("当前网络或服务器无法访问，请确认网络连接或过会再试");
		}
	}
}
