/*
 * Reads the required "memberId" field as a long for getMemberId; a missing or non-numeric value
 * makes check return false and leaves the id at 0.
 */
package com.rennerix.data.model;

import com.rennerix.api.ResponseCheck;

import org.json.JSONException;
import org.json.JSONObject;

public class MemberInfo implements ResponseCheck
{
	private long memberId;
	
	public long getMemberId()
	{
		return memberId;
	}
	
	@Override
	public boolean check(JSONObject json)
	{
		boolean valid = true;
		try {
			this.memberId = json.getLong("memberId");
		} catch (JSONException e) {
			valid = false;
		}
		
		return valid;
	}
}
