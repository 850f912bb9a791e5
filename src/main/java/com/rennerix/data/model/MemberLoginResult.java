/*
 * Adds login fields to BaseResult parsing: once flag and msg parse, memberId and sessionId are
 * read only when the status is SUCCESS.
 */
package com.rennerix.data.model;

import com.rennerix.api.ApiInfo;
import com.rennerix.api.ResponseCheck;

import org.json.JSONException;
import org.json.JSONObject;

@ApiInfo
public class MemberLoginResult extends BaseResult implements ResponseCheck
{
	private long memberId;
	private String sessionId;
	
	public long getMemberId()
	{
		return memberId;
	}
	
	public String getSessionId()
	{
		return sessionId;
	}
	
	@Override
	public boolean check(JSONObject json)
	{
		boolean valid = super.check(json);
		if (valid)
		{
			try {
				// For example, flag 1 skips both reads and returns true with memberId 0 and
				// sessionId null, while flag 0 without "sessionId" returns false.
				if (this.getStatus() == ResultStatus.SUCCESS)
				{
					this.memberId = json.getLong("memberId");
					this.sessionId = json.getString("sessionId");
				}
			} catch (JSONException e) {
				valid = false;
			}
		}
		
		return valid;
	}
}
