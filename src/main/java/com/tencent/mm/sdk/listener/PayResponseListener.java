/*
 * Callback that receives a pay response, typed as the SDK's base response.
 */
package com.tencent.mm.sdk.listener;

import com.tencent.mm.sdk.modelbase.BaseResp;

public interface PayResponseListener {
	public abstract void onResponse(final BaseResp response);
}
