package com.rennerix.data.generated;

import a.a.a.f;

import java.util.Date;

/**
 * Column properties of entity QuestionSummary.
 */
public class MyQuestionDao$Properties {
    /**
     * The first arguments match column positions 0 to 6 in createTable and the indices in b().
     * Only the key entry passes true.
     */
    public final static f idProperty = new f(0, Long.class, "id", true, "questionId");//primary key
    public final static f questionTopicProperty = new f(1, String.class, "questionTopic", false, "QUESTION_TOPIC");
    public final static f followNumProperty = new f(2, Integer.class, "followNum", false, "FOLLOW_NUM");
    public final static f answerNumProperty = new f(3, Integer.class, "answerNum", false, "ANSWER_NUM");
    public final static f createTimeProperty = new f(4, Date.class, "createTime", false, "CREATE_TIME");
    public final static f memberIdProperty = new f(5, Long.class, "memberId", false, "MEMBER_ID");
    public final static f sequenceProperty = new f(6, Integer.class, "sequence", false, "SEQUENCE");
}
