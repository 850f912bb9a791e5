package com.rennerix.push;

import android.content.Context;

import com.baidu.android.pushservice.PushMessageReceiver;
import com.rennerix.util.PrefUtils;

/**
 * Receives the push service's bind result and keeps its user id and channel id in the prefs
 * "userId"/"channelId", from where DataRepository.bindBaiduPush binds them to the signed-in member.
 */
public class PushReceiver extends PushMessageReceiver {

	@Override
	public void onBind(Context context, int errorCode, String appid, String userId,
			String channelId, String requestId) {
		// 0 means bound; anything else leaves the prefs as they were.
		if (errorCode == 0) {
			PrefUtils.setPref(context, "userId", userId);
			PrefUtils.setPref(context, "channelId", channelId);
		}
	}
}
