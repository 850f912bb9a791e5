package com.rennerix.data.generated;

import a.a.a.f;

import java.util.Date;

/**
 * Column properties of entity TypedAnswerFeed.
 */
public class MyFollowItemDao$Properties {
    /**
     * Each first argument equals that column's position in createTable and its cursor index in
     * b(). Each last argument is the column name exactly as created. Only the key entry passes
     * true.
     */
    public final static f idProperty = new f(0, Long.class, "id", true, "_id");//primary key
    public final static f typeProperty = new f(1, Integer.class, "type", false, "TYPE");//type
    public final static f questionIdProperty = new f(2, Long.class, "questionId", false, "QUESTION_ID");
    public final static f questionTopicProperty = new f(3, String.class, "questionTopic", false, "QUESTION_TOPIC");
    public final static f answerIdProperty = new f(4, Long.class, "answerId", false, "ANSWER_ID");
    public final static f answerContentProperty = new f(5, String.class, "answerContent", false, "ANSWER_CONTENT");
    public final static f supportNumProperty = new f(6, Integer.class, "supportNum", false, "SUPPORT_NUM");
    public final static f createTimeProperty = new f(7, Date.class, "createTime", false, "CREATE_TIME");
    public final static f nickNameProperty = new f(8, String.class, "nickName", false, "NICK_NAME");
    public final static f memberIdProperty = new f(9, Long.class, "memberId", false, "MEMBER_ID");
    public final static f topicIdProperty = new f(10, Long.class, "topicId", false, "TOPIC_ID");
    public final static f topicNameProperty = new f(11, String.class, "topicName", false, "TOPIC_NAME");
    public final static f sequenceProperty = new f(12, Integer.class, "sequence", false, "SEQUENCE");
}
