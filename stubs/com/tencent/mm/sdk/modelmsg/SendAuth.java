// Stand-in for the WeChat SDK's (old libammsdk, not served by any package registry)
// com.tencent.mm.sdk.modelmsg.SendAuth: the OAuth login request and its response.
package com.tencent.mm.sdk.modelmsg;

import android.os.Bundle;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;

public final class SendAuth {
  public static final int COMMAND_SENDAUTH = 1;

  private SendAuth() {
  }

  public static class Req extends BaseReq {
    public String scope;
    public String state;
  }

  public static class Resp extends BaseResp {
    /** The authorization code to exchange for an access token. */
    public String code;

    public Resp() {
    }

    public Resp(Bundle bundle) {
      fromBundle(bundle);
    }

    @Override
    public int getType() {
      return COMMAND_SENDAUTH;
    }

    @Override
    public void toBundle(Bundle bundle) {
      super.toBundle(bundle);
      bundle.putString("_wxapi_sendauth_resp_token", code);
    }

    @Override
    public void fromBundle(Bundle bundle) {
      super.fromBundle(bundle);
      code = bundle.getString("_wxapi_sendauth_resp_token");
    }
  }
}
