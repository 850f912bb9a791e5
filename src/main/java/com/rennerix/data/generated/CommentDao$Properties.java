package com.rennerix.data.generated;

import java.util.Date;

/**
 * Leading numbers and names must match CommentDao.createTable. Sequence at 7 is the last column
 * and is bound at position 8.
 */
public class CommentDao$Properties {
    public final static a.a.a.f Id = new a.a.a.f(0, Long.class, "id", true, "commentId");
    public final static a.a.a.f MemberId = new a.a.a.f(1, Long.class, "memberId", false, "MEMBER_ID");
    public final static a.a.a.f NickName = new a.a.a.f(2, String.class, "nickName", false, "NICK_NAME");
    public final static a.a.a.f Content = new a.a.a.f(3, String.class, "content", false, "CONTENT");
    public final static a.a.a.f CreateTime = new a.a.a.f(4, Date.class, "createTime", false, "CREATE_TIME");
    public final static a.a.a.f AvatarUrl = new a.a.a.f(5, String.class, "avatarUrl", false, "AVATAR_URL");
    public final static a.a.a.f QuestionId = new a.a.a.f(6, Long.class, "questionId", false, "QUESTION_ID");
    public final static a.a.a.f Sequence = new a.a.a.f(7, Integer.class, "sequence", false, "SEQUENCE");
}
