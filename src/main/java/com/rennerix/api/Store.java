package com.rennerix.api;

import com.rennerix.data.generated.WechatUser;

/**
 * WeChat sign-in calls and the saved WeChat user. fetchAccessToken and fetchUserInfo return
 * WeixinResponse, not ApiResponse.
 */
public interface Store {
	void saveUser(WechatUser user);

	void clearUser();

	WeixinResponse fetchAccessToken(String code);

	void reloadUser();

	WeixinResponse fetchUserInfo(String accessToken, String openId);

	boolean hasRecentUser();

}
