package com.tencent.mm.sdk.modelpay;

import android.os.Bundle;

import com.tencent.mm.sdk.modelbase.BaseResp;

public final class PayResponse extends BaseResp {
	public String prepayId;
	public String returnKey;
	public String extData;

	public PayResponse() {
	}

	/**
	 * Delegates to fromBundle, so a response built this way is fully populated on return.
	 */
	public PayResponse(Bundle b) {
		fromBundle(b);
	}

	/** The SDK's command type of a pay response. */
	@Override
	public final int getType() {
		return 5;
	}

	@Override
	public final void fromBundle(Bundle b) {
		// Base fields are read first; the pay fields then come from their own keys, and any key
		// missing from the Bundle leaves its field null.
		super.fromBundle(b);
		this.prepayId = b.getString("_wxapi_payresp_prepayid");
		this.returnKey = b.getString("_wxapi_payresp_returnkey");
		this.extData = b.getString("_wxapi_payresp_extdata");
	}
}
