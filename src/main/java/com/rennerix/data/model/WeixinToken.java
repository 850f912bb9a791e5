/*
 * Holds the reply of the OAuth code exchange: access and refresh tokens, lifetime, openid and
 * scope. All five fields are required and read in order, so the first missing one makes check
 * return false and leaves the later ones unset.
 */
package com.rennerix.data.model;

import com.rennerix.api.ResponseCheck;

import org.json.JSONException;
import org.json.JSONObject;

public class WeixinToken implements ResponseCheck
{
	private String accessToken;
	private String refreshToken;
	
	private Integer expiresIn;
	private String openId;
	private String scope;
	
	public String getAccessToken()
	{
		return accessToken;
	}
	
	public Integer getExpiresIn()
	{
		return expiresIn;
	}
	
	public String getRefreshToken()
	{
		return refreshToken;
	}
	
	public String getOpenId()
	{
		return openId;
	}
	
	@Override
	public boolean check(JSONObject json) 
	{
		boolean result = true;
		try {
			this.accessToken = json.getString("access_token");
			this.expiresIn = json.getInt("expires_in");
			this.refreshToken = json.getString("refresh_token");
			this.openId = json.getString("openid");
			this.scope = json.getString("scope");
		} catch (JSONException e) {
			result = false;
		}
		
		return result;
	}
}
