package com.rennerix.data.generated;

import java.util.Date;

public class LoginHistoryDao$Properties {
    public final static a.a.a.f Id = new a.a.a.f(0, Long.class, "id", true, "_id");
    /**
     * Primitive long and int here match the NOT NULL MEMBER_ID and ACTION_TYPE columns. The other
     * fields are boxed and nullable.
     */
    public final static a.a.a.f MemberId = new a.a.a.f(1, long.class, "memberId", false, "MEMBER_ID");
    public final static a.a.a.f ActionType = new a.a.a.f(2, int.class, "actionType", false, "ACTION_TYPE");
    public final static a.a.a.f SessionId = new a.a.a.f(3, String.class, "sessionId", false, "SESSION_ID");
    public final static a.a.a.f PlatformName = new a.a.a.f(4, String.class, "platformName", false, "PLATFORM_NAME");
    public final static a.a.a.f PhoneNumber = new a.a.a.f(5, String.class, "phoneNumber", false, "PHONE_NUMBER");
    public final static a.a.a.f CreateTime = new a.a.a.f(6, Date.class, "createTime", false, "CREATE_TIME");
}
