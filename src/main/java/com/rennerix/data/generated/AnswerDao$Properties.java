package com.rennerix.data.generated;

import java.util.Date;

/**
 * Each entry's leading number and trailing name match a column's index and name in
 * AnswerDao.createTable. Keep them aligned whenever columns move.
 */
public class AnswerDao$Properties {
    /**
     * Only this entry passes true, and its column answerId is the table's INTEGER PRIMARY KEY.
     */
    public final static a.a.a.f Id = new a.a.a.f(0, Long.class, "id", true, "answerId");
    public final static a.a.a.f QuestionId = new a.a.a.f(1, Long.class, "questionId", false, "QUESTION_ID");
    public final static a.a.a.f QuestionName = new a.a.a.f(2, String.class, "questionName", false, "QUESTION_NAME");
    public final static a.a.a.f QuestionDescription = new a.a.a.f(3, String.class, "questionDescription", false, "QUESTION_DESCRIPTION");
    public final static a.a.a.f MemberId = new a.a.a.f(4, Long.class, "memberId", false, "MEMBER_ID");
    public final static a.a.a.f NickName = new a.a.a.f(5, String.class, "nickName", false, "NICK_NAME");
    public final static a.a.a.f MemberIntroduction = new a.a.a.f(6, String.class, "memberIntroduction", false, "MEMBER_INTRODUCTION");
    public final static a.a.a.f AnswerContent = new a.a.a.f(7, String.class, "answerContent", false, "ANSWER_CONTENT");
    public final static a.a.a.f SupportNum = new a.a.a.f(8, Integer.class, "supportNum", false, "SUPPORT_NUM");
    public final static a.a.a.f ShareUrl = new a.a.a.f(9, String.class, "shareUrl", false, "SHARE_URL");
    public final static a.a.a.f AvatarUrl = new a.a.a.f(10, String.class, "avatarUrl", false, "AVATAR_URL");
    public final static a.a.a.f WarningFlag = new a.a.a.f(11, Integer.class, "warningFlag", false, "WARNING_FLAG");
    public final static a.a.a.f SupportFlag = new a.a.a.f(12, Integer.class, "supportFlag", false, "SUPPORT_FLAG");
    /**
     * This entry is typed as Date, but the column holds epoch milliseconds as INTEGER.
     */
    public final static a.a.a.f CreateTime = new a.a.a.f(13, Date.class, "createTime", false, "CREATE_TIME");
}
