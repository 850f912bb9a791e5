package com.rennerix.api;

import com.rennerix.data.generated.WechatUser;

/**
 * Persistence calls. open and openWithKey return ApiResponse2, not ApiResponse.
 */
public interface Store {
	void save(WechatUser model);

	void flush();

	ApiResponse2 open(String db);

	void clear();

	ApiResponse2 openWithKey(String db, String key);

	boolean isReady();

}
