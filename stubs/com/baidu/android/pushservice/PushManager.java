// Stand-in for Baidu Cloud Push's com.baidu.android.pushservice.PushManager (Baidu jar, not served by
// any package registry). startWork "binds" at once: it broadcasts the bind result, with a plain
// user id and channel id kept on the device, to the app's PushMessageReceiver.
package com.baidu.android.pushservice;

import java.util.UUID;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

public final class PushManager {
  private PushManager() {
  }

  public static void startWork(Context context, int loginType, String apiKey) {
    SharedPreferences prefs = context.getSharedPreferences("baidu_push_standin", Context.MODE_PRIVATE);
    String userId = prefs.getString("user_id", null);
    String channelId = prefs.getString("channel_id", null);
    if (userId == null || channelId == null) {
      userId = String.valueOf(Math.abs(UUID.randomUUID().getMostSignificantBits()));
      channelId = String.valueOf(Math.abs(UUID.randomUUID().getLeastSignificantBits()));
      prefs.edit().putString("user_id", userId).putString("channel_id", channelId).commit();
    }
    Intent intent = new Intent(PushConstants.ACTION_RECEIVE);
    intent.setPackage(context.getPackageName());
    intent.putExtra(PushConstants.EXTRA_METHOD, PushConstants.METHOD_BIND);
    intent.putExtra(PushConstants.EXTRA_ERROR_CODE, 0);
    intent.putExtra("app_id", apiKey);
    intent.putExtra("user_id", userId);
    intent.putExtra("channel_id", channelId);
    intent.putExtra("request_id", UUID.randomUUID().toString());
    context.sendBroadcast(intent);
  }
}
