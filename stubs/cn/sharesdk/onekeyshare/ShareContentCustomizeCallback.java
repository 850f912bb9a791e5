// Stand-in for ShareSDK's (Mob) cn.sharesdk.onekeyshare.ShareContentCustomizeCallback.
package cn.sharesdk.onekeyshare;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.Platform.ShareParams;

public interface ShareContentCustomizeCallback {
  void onShare(Platform platform, ShareParams paramsToShare);
}
