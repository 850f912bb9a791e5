// Stand-in for Baidu Cloud Push's com.baidu.android.pushservice.PushConstants (Baidu jar, not
// served by any package registry): the names of the broadcast the push service sends the app.
package com.baidu.android.pushservice;

public final class PushConstants {
  public static final String ACTION_RECEIVE = "com.baidu.android.pushservice.action.RECEIVE";
  public static final String EXTRA_METHOD = "method";
  public static final String METHOD_BIND = "method_bind";
  public static final String EXTRA_ERROR_CODE = "error_msg";

  private PushConstants() {
  }
}
