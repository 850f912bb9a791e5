package com.quanenix.wxapi.sdk.pay;

import android.os.Bundle;

import com.quanenix.wxapi.sdk.base.BaseResponse;

public final class PayResponse extends BaseResponse {
	public String prepayId;
	public String returnKey;
	public String extData;

	public PayResponse() {
	}

	/**
	 * Delegates to readBundle, so a response built this way is fully populated on return.
	 */
	public PayResponse(Bundle b) {
		readBundle(b);
	}

	@Override
	public final void readBundle(Bundle b) {
		// Base fields are read first; the pay fields then come from their own keys, and any key
		// missing from the Bundle leaves its field null.
		super.readBundle(b);
		this.prepayId = b.getString("_wxapi_payresp_prepayid");
		this.returnKey = b.getString("_wxapi_payresp_returnkey");
		this.extData = b.getString("_wxapi_payresp_extdata");
	}
}
