/*
 * Holds a third-party login user's profile together with the tokens and registration date that
 * belong to it. check() fills only the profile strings from a JSON object. The tokens, expiresIn,
 * id and registerDate come only from the constructor or setters. isRegisteredRecently depends on
 * registerDate being set, and check() never sets it.
 */
package com.rennerix.data.generated;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

import com.rennerix.api.ResponseCheck;

public class WechatUser implements ResponseCheck
{
	private Long id;
	private String unionid;
	private String openid;
	private String nickname;
	private String sex;
	private String avatarUrl;
	private String accessToken;
	/**
	 * Never set by check(), so it is null until the constructor or setExpiresIn assigns it.
	 */
	private Integer expiresIn;
	private String refreshToken;
	private Date registerDate;

	public WechatUser()
	{
	}

	public WechatUser(Long id, String unionid, String openid, String nickname,
			String sex, String avatarUrl, String accessToken, Integer expiresIn,
			String refreshToken, Date registerDate)
	{
		this.id = id;
		this.unionid = unionid;
		this.openid = openid;
		this.nickname = nickname;
		this.sex = sex;
		this.avatarUrl = avatarUrl;
		this.accessToken = accessToken;
		this.expiresIn = expiresIn;
		this.refreshToken = refreshToken;
		this.registerDate = registerDate;
	}

	public final Long getId()
	{
		return id;
	}

	public final void setId(Long id)
	{
		this.id = id;
	}

	/**
	 * The avatar is read from the "headimgurl" key. id, accessToken, expiresIn, refreshToken and
	 * registerDate are not read here and keep their values. A missing key still counts as success.
	 */
	@Override
	public final boolean check(JSONObject jsonObject)
	{
		// Stays true when keys are missing. Only a present key that getString rejects makes it
		// false, and the fields read before that key keep their new values.
		boolean checkSuccess = true;
		try
		{
			if (jsonObject.has("unionid"))
				unionid = jsonObject.getString("unionid");
			if (jsonObject.has("openid"))
				openid = jsonObject.getString("openid");
			if (jsonObject.has("nickname"))
				nickname = jsonObject.getString("nickname");
			if (jsonObject.has("sex"))
				sex = jsonObject.getString("sex");
			if (jsonObject.has("headimgurl"))
				avatarUrl = jsonObject.getString("headimgurl");
		}
		catch (JSONException e)
		{
			checkSuccess = false;
		}
		return checkSuccess;
	}

	public final String getUnionid()
	{
		return unionid;
	}

	public final String getOpenid()
	{
		return openid;
	}

	public final String getNickname()
	{
		return nickname;
	}

	public final String getSex()
	{
		return sex;
	}

	public final String getAvatarUrl()
	{
		return avatarUrl;
	}

	public final String getAccessToken()
	{
		return accessToken;
	}

	public final Integer getExpiresIn()
	{
		return expiresIn;
	}

	public final void setExpiresIn(Integer expiresIn)
	{
		this.expiresIn = expiresIn;
	}

	public final String getRefreshToken()
	{
		return refreshToken;
	}

	public final void setRefreshToken(String refreshToken)
	{
		this.refreshToken = refreshToken;
	}

	public final Date getRegisterDate()
	{
		return registerDate;
	}

	public final void setRegisterDate(Date registerDate)
	{
		this.registerDate = registerDate;
	}

	public final boolean isRegisteredRecently()
	{
		Date now = new Date();
		// registerDate must already be set through the constructor or setRegisterDate. Integer
		// division drops the milliseconds, so 1999 ms counts as 1 second.
		long seconds = (now.getTime() - this.registerDate.getTime()) / 1000;

		// 注册时间在30天以内
		boolean recently = seconds < 2592000L;
		return recently;
	}

	public final void setAccessToken(String accessToken)
	{
		this.accessToken = accessToken;
	}
}
