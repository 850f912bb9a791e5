// Stand-in for ShareSDK's (Mob) cn.sharesdk.framework.ShareSDK, which no package registry serves.
// Only the members the app calls; the platforms work without any set-up.
package cn.sharesdk.framework;

import android.content.Context;

public final class ShareSDK {
  private ShareSDK() {
  }

  public static void initSDK(Context context) {
  }

  public static void stopSDK(Context context) {
  }
}
