// Stand-in for the WeChat SDK's BaseResp (old libammsdk, not served by any package registry) under
// the package the app's com.quanenix.wxapi.sdk classes use.
package com.quanenix.wxapi.sdk.base;

import android.os.Bundle;

public abstract class BaseResponse {
	public int errCode;
	public String errStr;
	public String transaction;
	public String openId;

	public void readBundle(Bundle b) {
		this.errCode = b.getInt("_wxapi_baseresp_errcode");
		this.errStr = b.getString("_wxapi_baseresp_errstr");
		this.transaction = b.getString("_wxapi_baseresp_transaction");
		this.openId = b.getString("_wxapi_baseresp_openId");
	}
}
