package com.rennerix.data.generated;

import java.util.Date;

/**
 * Login record. memberId and loginType are primitives, so an unset value reads as 0, not null.
 * Among the numbers, only id can be null.
 */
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

    public final void setName(String name) {
        this.name = name;
    }

    public final void setLoginTime(Date loginTime) {
        this.loginTime = loginTime;
    }

    public final long getMemberId() {
        return this.memberId;
    }

    public final void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public final int getLoginType() {
        return this.loginType;
    }

    public final String getName() {
        return this.name;
    }

    public final String getAvatar() {
        return this.avatar;
    }

    /**
     * mobile has no setter and can only be given through the constructor.
     */
    public final String getMobile() {
        return this.mobile;
    }

    public final Date getLoginTime() {
        return this.loginTime;
    }

    private Long id;
    private int loginType;
    private long memberId;
    private String name;
    private String avatar;
    private String mobile;
    private Date loginTime;

    public LoginHistory() {
    }

    /**
     * memberId comes before loginType here, the reverse of the field order. Swapping two int
     * arguments still compiles, so check the order at call sites.
     */
    public LoginHistory(Long id, long memberId, int loginType, String name, String avatar, String mobile, Date loginTime) {
        this.id = id;
        this.memberId = memberId;
        this.loginType = loginType;
        this.name = name;
        this.avatar = avatar;
        this.mobile = mobile;
        this.loginTime = loginTime;
    }
}
