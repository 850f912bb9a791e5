package com.quanenix.wxapi.sdk.listener;

import com.quanenix.wxapi.sdk.base.BaseResponse;

public interface PayResponseListener {
	/**
	 * The parameter is the base type, so reading pay fields needs a type check and cast to
	 * PayResponse.
	 */
	public abstract void onResponse(final BaseResponse response);
}
