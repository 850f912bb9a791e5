package com.rennerix.data.generated;

import a.a.a.f;

import java.util.Date;

/**
 * Column properties of entity QuestionFollow.
 */
public class MyFollowedQuestionDao$Properties {
    /**
     * The first arguments match column positions 0 to 4. The key entry's name, questionId, must
     * match createTable.
     */
    public final static f idProperty = new f(0, Long.class, "id", true, "questionId");//primary key
    public final static f questionTopicProperty = new f(1, String.class, "questionTopic", false, "QUESTION_TOPIC");
    public final static f followTimeProperty = new f(2, Date.class, "followTime", false, "FOLLOW_TIME");
    public final static f memberIdProperty = new f(3, Long.class, "memberId", false, "MEMBER_ID");
    public final static f sequenceProperty = new f(4, Integer.class, "sequence", false, "SEQUENCE");
}
