// Stand-in for Umeng's online-config SDK com.umeng.onlineconfig.OnlineConfigAgent (the part of
// MobclickAgent that analytics 6.0.1 no longer has; not served by any package registry). The app
// reads no online parameter, so updating them does nothing.
package com.umeng.onlineconfig;

import android.content.Context;

public final class OnlineConfigAgent {
  private static final OnlineConfigAgent INSTANCE = new OnlineConfigAgent();

  private OnlineConfigAgent() {
  }

  public static OnlineConfigAgent getInstance() {
    return INSTANCE;
  }

  public void updateOnlineConfig(Context context) {
  }
}
