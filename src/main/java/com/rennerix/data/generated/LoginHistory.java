/*
 * Plain bean for one login record: id, member, login type, session, platform name, phone number
 * and time. memberId and loginType are primitives, so an unset one reads as 0 rather than null,
 * while id is a Long that stays null until set. DaoSession registers it with loginHistoryDao.
 */
package com.rennerix.data.generated;

import java.util.Date;

public class LoginHistory {
    public final Long getId() {
        return this.id;
    }

    public final void setLoginType(int loginType) {
        this.loginType = loginType;
    }

    public final void setMemberId(long memberId) {
        this.memberId = memberId;
    }

    public final void setId(Long id) {
        this.id = id;
    }

    public final void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public final void setLoginTime(Date loginTime) {
        this.loginTime = loginTime;
    }

    public final long getMemberId() {
        return this.memberId;
    }

    public final void setPlatformName(String platformName) {
        this.platformName = platformName;
    }

    public final int getLoginType() {
        return this.loginType;
    }

    public final String getSessionId() {
        return this.sessionId;
    }

    public final String getPlatformName() {
        return this.platformName;
    }

    /**
     * phoneNumber has no setter and can only be given through the constructor.
     */
    public final String getPhoneNumber() {
        return this.phoneNumber;
    }

    public final Date getLoginTime() {
        return this.loginTime;
    }

    private Long id;
    private int loginType;
    private long memberId;
    private String sessionId;
    private String platformName;
    private String phoneNumber;
    /**
     * The Date is kept as the object passed in, and the setter and getter hand over that same
     * reference.
     */
    private Date loginTime;

    public LoginHistory() {
    }

    /**
     * memberId comes before loginType here, the reverse of the field order. An int value fits
     * either slot, so swapping two int arguments still compiles.
     */
    public LoginHistory(Long id, long memberId, int loginType, String sessionId, String platformName, String phoneNumber, Date loginTime) {
        this.id = id;
        this.memberId = memberId;
        this.loginType = loginType;
        this.sessionId = sessionId;
        this.platformName = platformName;
        this.phoneNumber = phoneNumber;
        this.loginTime = loginTime;
    }
}
