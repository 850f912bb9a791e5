/*
 * Adds nothing to UploadTokenResult: check delegates straight to it and parses the same fields.
 */
package com.rennerix.data.model;

import com.rennerix.api.ResponseCheck;

import org.json.JSONObject;

public class DefaultUploadTokenResult extends UploadTokenResult implements ResponseCheck
{
	@Override
	public boolean check(JSONObject json)
	{
		return super.check(json);
	}
}
