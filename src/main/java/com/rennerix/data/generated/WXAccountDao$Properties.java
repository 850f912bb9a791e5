package com.rennerix.data.generated;

import java.util.Date;

/**
 * Column metadata for WXACCOUNT. The first argument is the cursor column index and must match
 * WXAccountDao's column order. Only idProperty is flagged as the key, and it maps to _id.
 */
public class WXAccountDao$Properties {
    public static final a.a.a.f idProperty = new a.a.a.f(0, Long.class, "id", true, "_id");
    public static final a.a.a.f unionIdProperty = new a.a.a.f(1, String.class, "unionId", false, "UNION_ID");
    public static final a.a.a.f openIdProperty = new a.a.a.f(2, String.class, "openId", false, "OPEN_ID");
    public static final a.a.a.f nickNameProperty = new a.a.a.f(3, String.class, "nickName", false, "NICK_NAME");
    public static final a.a.a.f sexProperty = new a.a.a.f(4, String.class, "sex", false, "SEX");
    public static final a.a.a.f avatarUrlProperty = new a.a.a.f(5, String.class, "avatarUrl", false, "AVATAR_URL");
    public static final a.a.a.f accessTokenProperty = new a.a.a.f(6, String.class, "accessToken", false, "ACCESS_TOKEN");
    public static final a.a.a.f expiresInProperty = new a.a.a.f(7, Integer.class, "expiresIn", false, "EXPIRES_IN");
    public static final a.a.a.f refreshTokenProperty = new a.a.a.f(8, String.class, "refreshToken", false, "REFRESH_TOKEN");
    /**
     * Declared as Date, but WXAccountDao stores it as INTEGER milliseconds.
     */
    public static final a.a.a.f createTimeProperty = new a.a.a.f(9, Date.class, "createTime", false, "CREATE_TIME");
}
