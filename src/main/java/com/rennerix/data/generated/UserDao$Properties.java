package com.rennerix.data.generated;

/**
 * Column properties of entity User.
 */
public class UserDao$Properties {
    /**
     * Entries follow createTable order. Index 0 is the 'memberId' key, and index 13 is
     * 'PUSH_STATUS'. A reordered column must move here, in createTable, in the bind positions and
     * in the cursor reads of b.
     */
    public final static a.a.a.f id = new a.a.a.f(0, Long.class, "id", true, "memberId");
    public final static a.a.a.f nickName = new a.a.a.f(1, String.class, "nickName", false, "NICK_NAME");
    public final static a.a.a.f memberIntroduction = new a.a.a.f(2, String.class, "memberIntroduction", false, "MEMBER_INTRODUCTION");
    public final static a.a.a.f avatarUrl = new a.a.a.f(3, String.class, "avatarUrl", false, "AVATAR_URL");
    /**
     * Short.class matches the Short getter and the getShort read in UserDao. The other counts and
     * flags use Integer.
     */
    public final static a.a.a.f sex = new a.a.a.f(4, Short.class, "sex", false, "SEX");
    public final static a.a.a.f supportNum = new a.a.a.f(5, Integer.class, "supportNum", false, "SUPPORT_NUM");
    public final static a.a.a.f askNum = new a.a.a.f(6, Integer.class, "askNum", false, "ASK_NUM");
    public final static a.a.a.f answerNum = new a.a.a.f(7, Integer.class, "answerNum", false, "ANSWER_NUM");
    public final static a.a.a.f followQuestionNum = new a.a.a.f(8, Integer.class, "followQuestionNum", false, "FOLLOW_QUESTION_NUM");
    public final static a.a.a.f followTopicNum = new a.a.a.f(9, Integer.class, "followTopicNum", false, "FOLLOW_TOPIC_NUM");
    public final static a.a.a.f sessionId = new a.a.a.f(10, String.class, "sessionId", false, "SESSION_ID");
    public final static a.a.a.f hasMyNews = new a.a.a.f(11, Integer.class, "hasMyNews", false, "HAS_MY_NEWS");
    public final static a.a.a.f newFlag = new a.a.a.f(12, Integer.class, "newFlag", false, "NEW_FLAG");
    public final static a.a.a.f pushStatus = new a.a.a.f(13, Integer.class, "pushStatus", false, "PUSH_STATUS");
}
