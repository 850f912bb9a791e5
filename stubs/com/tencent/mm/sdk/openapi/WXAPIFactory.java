// Stand-in for the WeChat SDK's (old libammsdk, not served by any package registry)
// com.tencent.mm.sdk.openapi.WXAPIFactory. There is no WeChat app: a login request (SendAuth.Req)
// is answered at once, the way WeChat answers it, by starting the app's <package>.wxapi.WXEntryActivity
// with a SendAuth.Resp that carries a plain authorization code. The stand-in "WeChat app" is signed in
// as one user for this install, and its codes name that user, so logging in again gives the same account.
package com.tencent.mm.sdk.openapi;

import java.util.UUID;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;

public final class WXAPIFactory {
  private WXAPIFactory() {
  }

  public static IWXAPI createWXAPI(Context context, String appId) {
    return new StandInApi(context);
  }

  private static final class StandInApi implements IWXAPI {
    private final Context context;

    StandInApi(Context context) {
      this.context = context;
    }

    @Override
    public boolean isWXAppInstalled() {
      return true;
    }

    @Override
    public boolean registerApp(String appId) {
      return true;
    }

    @Override
    public boolean sendReq(BaseReq req) {
      if (!(req instanceof SendAuth.Req)) {
        return false;
      }
      SendAuth.Resp resp = new SendAuth.Resp();
      resp.errCode = BaseResp.ErrCode.ERR_OK;
      SharedPreferences prefs = context.getSharedPreferences("wxapi_standin", Context.MODE_PRIVATE);
      if (!prefs.contains("user")) {
        prefs.edit().putString("user", UUID.randomUUID().toString()).commit();
      }
      resp.code = "standin-" + prefs.getString("user", "");
      Bundle bundle = new Bundle();
      resp.toBundle(bundle);
      Intent intent = new Intent();
      intent.setClassName(context.getPackageName(), context.getPackageName() + ".wxapi.WXEntryActivity");
      intent.putExtras(bundle);
      if (!(context instanceof Activity)) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      }
      context.startActivity(intent);
      return true;
    }

    @Override
    public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
      Bundle bundle = intent == null ? null : intent.getExtras();
      if (bundle == null || bundle.getInt("_wxapi_command_type", 0) != SendAuth.COMMAND_SENDAUTH) {
        return false;
      }
      handler.onResp(new SendAuth.Resp(bundle));
      return true;
    }
  }
}
