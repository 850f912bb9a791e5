// Stand-in for ShareSDK's (Mob) cn.sharesdk.framework.utils.UIHandler: hands a message to a
// callback on the main thread.
package cn.sharesdk.framework.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public final class UIHandler {
  private UIHandler() {
  }

  public static boolean sendMessage(Message msg, Handler.Callback callback) {
    return new Handler(Looper.getMainLooper(), callback).sendMessage(msg);
  }

  public static boolean sendEmptyMessage(int what, Handler.Callback callback) {
    return new Handler(Looper.getMainLooper(), callback).sendEmptyMessage(what);
  }
}
