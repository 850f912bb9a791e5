package com.rennerix.data.generated;

import java.util.Date;

/**
 * Leading numbers and names follow the column order in MyAnswerDao.createTable; keep them aligned
 * when columns change.
 */
public class MyAnswerDao$Properties {
    public final static a.a.a.f Id = new a.a.a.f(0, Long.class, "id", true, "_id");
    /**
     * Primitive long for QuestionId and AnswerId matches their NOT NULL columns. All other entries
     * are boxed.
     */
    public final static a.a.a.f QuestionId = new a.a.a.f(1, long.class, "questionId", false, "QUESTION_ID");
    public final static a.a.a.f QuestionTopic = new a.a.a.f(2, String.class, "questionTopic", false, "QUESTION_TOPIC");
    public final static a.a.a.f AnswerId = new a.a.a.f(3, long.class, "answerId", false, "ANSWER_ID");
    public final static a.a.a.f AnswerContent = new a.a.a.f(4, String.class, "answerContent", false, "ANSWER_CONTENT");
    public final static a.a.a.f SupportNum = new a.a.a.f(5, Integer.class, "supportNum", false, "SUPPORT_NUM");
    public final static a.a.a.f CreateTime = new a.a.a.f(6, Date.class, "createTime", false, "CREATE_TIME");
    public final static a.a.a.f MemberId = new a.a.a.f(7, Long.class, "memberId", false, "MEMBER_ID");
    public final static a.a.a.f Sequence = new a.a.a.f(8, Integer.class, "sequence", false, "SEQUENCE");
}
