// Stand-in for Baidu Cloud Push's com.baidu.android.pushservice.PushMessageReceiver (Baidu jar, not
// served by any package registry): turns the push service's bind broadcast into onBind.
package com.baidu.android.pushservice;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class PushMessageReceiver extends BroadcastReceiver {

  @Override
  public final void onReceive(Context context, Intent intent) {
    if (PushConstants.METHOD_BIND.equals(intent.getStringExtra(PushConstants.EXTRA_METHOD))) {
      onBind(context, intent.getIntExtra(PushConstants.EXTRA_ERROR_CODE, 0),
          intent.getStringExtra("app_id"), intent.getStringExtra("user_id"),
          intent.getStringExtra("channel_id"), intent.getStringExtra("request_id"));
    }
  }

  /** errorCode 0 = bound. */
  public abstract void onBind(Context context, int errorCode, String appid, String userId,
      String channelId, String requestId);
}
