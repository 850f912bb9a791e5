/*
 * Reads the required "memberId" field as an int; when it is missing or not a number, check returns
 * false and memberId stays 0.
 */
package com.rennerix.data.model;

import com.rennerix.api.ResponseCheck;

import org.json.JSONException;
import org.json.JSONObject;

public class MemberIdResult implements ResponseCheck
{
	private int memberId;

	@Override
	public boolean check(JSONObject json) 
	{
		boolean valid = true;
		try 
		{
			this.memberId = json.getInt("memberId");
		} catch (JSONException e) 
		{
			valid = false;
		}
		return valid;
	}
}
